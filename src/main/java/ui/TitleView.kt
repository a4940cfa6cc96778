package ui

import android.widget.TextView

/**
 * Screen titles sit at the top of the window, so they are kept below the status bar.
 */
fun TextView.setupTitleView() {
    // The inset is added to the title's own top padding, not set in its place.
    StatusBarHelper.applyTopInset(this)
}
