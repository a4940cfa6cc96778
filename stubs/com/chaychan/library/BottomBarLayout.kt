// Stand-in for the bottom-bar library's BottomBarLayout (library not served): a horizontal row of a_2 tabs
// that follows a ViewPager and moves it when a tab is tapped.
package com.chaychan.library

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class BottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val items = mutableListOf<a_2>()
    private var pager: ViewPager? = null

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Adds [item] as the next tab, all tabs sharing the width equally. Its index is the pager page
     * it selects.
     */
    fun i(item: a_2) {
        val index = items.size
        items.add(item)
        addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        item.setOnClickListener { pager?.currentItem = index }
        item.isSelected = pager?.currentItem == index
    }

    /**
     * The tab of the pager's current page shows its selected icon, the others their normal icon,
     * now and on every page change.
     */
    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        items.forEachIndexed { index, item -> item.isSelected = index == position }
    }
}
