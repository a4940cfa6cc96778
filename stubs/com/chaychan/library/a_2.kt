// Stand-in for the bottom-bar library's tab item view (library not served): an icon over an optional title,
// built through its builder a_3; the icon follows the selected state.
package com.chaychan.library

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tab: shows [selectedIconRes] while selected, [normalIconRes] otherwise. The title is shown
 * only when it is not empty.
 */
class a_2 private constructor(
    context: Context,
    val normalIconRes: Int,
    val selectedIconRes: Int,
    val title: String,
    /** The unread (badge) number set through the builder's A; stored only, nothing draws it. */
    val unreadNum: Int
) : LinearLayout(context) {

    private val icon = ImageView(context)

    init {
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        icon.setImageResource(normalIconRes)
        addView(icon, LinearLayout.LayoutParams(wrap, wrap))
        val text = TextView(context)
        text.text = title
        text.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        addView(text, LinearLayout.LayoutParams(wrap, wrap))
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        icon.setImageResource(if (selected) selectedIconRes else normalIconRes)
    }

    /** Builder: `a_3(context).A(unreadNum).x(normalIconRes, selectedIconRes, title)`. */
    class a_3(private val context: Context) {
        private var unreadNum = 0

        /** Sets the unread (badge) number of the item. */
        fun A(unreadNum: Int): a_3 {
            this.unreadNum = unreadNum
            return this
        }

        /** Builds the item with its normal and selected icons and its title. */
        fun x(normalIconRes: Int, selectedIconRes: Int, title: String): a_2 {
            return a_2(context, normalIconRes, selectedIconRes, title, unreadNum)
        }
    }
}
