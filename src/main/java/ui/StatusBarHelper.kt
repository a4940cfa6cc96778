package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/**
 * Keeps content below the status bar.
 */
object StatusBarHelper {

    // Each view's top padding before any inset, so applying again does not add the inset twice.
    private val basePaddingTop = WeakHashMap<View, Int>()

    /**
     * Sets the view's top padding to its own padding plus the status bar's top inset, on every
     * insets dispatch.
     */
    fun applyTopInset(view: View) {
        val baseTop = basePaddingTop.getOrPut(view) { view.paddingTop }
        // Replaces any listener set on this view before.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, baseTop + top, v.paddingRight, v.paddingBottom)
            insets
        }
        // Asks for a dispatch now; otherwise the padding waits for the next insets change.
        ViewCompat.requestApplyInsets(view)
    }
}
