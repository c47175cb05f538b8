/*
 * Shows pages in a ViewPager that wraps around, with a row of indicator dots beneath it. The
 * adapter reports two more pages than it has: position 0 holds a copy of the last real page and
 * position size + 1 a copy of the first. When a swipe settles on either copy, the pager jumps
 * without animation to the matching real page, so swiping past either end feels continuous.
 * setAdapter creates one dot per real page, and every page selection repaints the dots by mapping
 * the pager position back to a real index.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvozo.base.presentation.R

class CyclicViewPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var mViewPager: ViewPager
    private lateinit var mDotsContainer: LinearLayout
    /**
     * Number of real pages, that is the adapter count minus the two wrap copies; it stays 0 until
     * setAdapter runs.
     */
    private var pageCount: Int = 0
    private val DOT_DEFAULT_RES = R.drawable.dot_default
    private val DOT_SELECTED_RES = R.drawable.dot_selected

    init {
        setupViews()
    }

    private fun setupViews() {
        mViewPager = ViewPager(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // The 20dp bottom margin leaves room under the pages for the dot row, which is
                // pinned to the bottom with a 4dp margin.
                bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f,
                    context.resources.displayMetrics
                ).toInt()
            }
        }
        addView(mViewPager)
        mDotsContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f,
                    context.resources.displayMetrics
                ).toInt()
            }
            gravity = Gravity.CENTER
        }
        addView(mDotsContainer)
    }

    var currentItem: Int
        get() = mViewPager.currentItem
        set(value) {
            mViewPager.currentItem = value
        }

    val viewPager: ViewPager
        get() = mViewPager

    fun setAdapter(adapter: CyclicPagerAdapter) {
        // adapter.count is size + 2, so an adapter built with size 3 gives pageCount 3.
        pageCount = adapter.count - 2
        // The dots must exist before any page is selected, because onPageSelected looks them up by
        // id.
        addDotViews()

        // After this the pager is at position 0, which holds the copy of the last real page; a
        // caller that wants the first real page must set currentItem to 1.
        mViewPager.adapter = adapter

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Every dot is reset first, so only one ends up selected.
                for (i in 0 until pageCount) {
                    mDotsContainer
                        .findViewById<ImageView>(i + 100)
                        .setImageResource(DOT_DEFAULT_RES)
                }

                // Edge pages are copies of the last and first real pages
                when {
                    // Position 0 maps to the last dot; with pageCount 3 that is id 102.
                    position == 0 ->
                        mDotsContainer
                            .findViewById<ImageView>(pageCount + 100 - 1)
                            .setImageResource(DOT_SELECTED_RES)
                    // Position pageCount + 1 (4 when pageCount is 3) maps to the first dot, id
                    // 100, and any other position p maps to id 100 + p - 1.
                    position == pageCount + 1 ->
                        mDotsContainer.findViewById<ImageView>(100).setImageResource(
                            DOT_SELECTED_RES
                        )
                    else ->
                        mDotsContainer
                            .findViewById<ImageView>(position + 100 - 1)
                            .setImageResource(DOT_SELECTED_RES)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once scrolling settles on an edge copy, jump to the matching real page
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // setCurrentItem with smoothScroll false skips the animation, but it still
                    // triggers onPageSelected, which selects the same dot again because the copy
                    // and the real page share an index.
                    when {
                        mViewPager.currentItem == pageCount + 1 ->
                            mViewPager.setCurrentItem(1, false)
                        mViewPager.currentItem == 0 ->
                            mViewPager.setCurrentItem(pageCount, false)
                    }
                }
            }
        })
    }

    private fun addDotViews() {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // A 4dp margin on every side of each dot, converted to pixels with the display density.
        val dpToPixels = 4f
        val dpToPixelsInt = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpToPixels,
            context.resources.displayMetrics
        ).toInt()

        layoutParams.topMargin = dpToPixelsInt
        layoutParams.bottomMargin = dpToPixelsInt
        layoutParams.leftMargin = dpToPixelsInt
        layoutParams.rightMargin = dpToPixelsInt

        // Dot views get ids starting at 100 so they can be looked up by page index
        for (i in 0 until pageCount) {
            val imageView = ImageView(context)
            imageView.setImageResource(DOT_DEFAULT_RES)

            // All dots share this one LayoutParams instance.
            imageView.layoutParams = layoutParams
            imageView.id = i + 100
            mDotsContainer.addView(imageView)
        }
    }

    /**
     * The value is passed straight to the inner pager, and the two wrap copies count as pages
     * toward this limit.
     */
    fun setOffscreenPageLimit(limit: Int) {
        mViewPager.offscreenPageLimit = limit
    }

    /**
     * Subclasses build views only for real indices 0 until size; the shift from pager positions to
     * real indices happens in this class.
     */
    abstract class CyclicPagerAdapter(val size: Int) : PagerAdapter() {

        abstract fun createView(position: Int): View

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The object is the view returned by instantiateItem, because isViewFromObject treats
            // the page object as the view itself.
            container.removeView(obj as View)
        }

        // Two extra pages wrap around: a copy of the last page first and of the first page last
        override fun getCount(): Int {
            return size + 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val newPosition = when {
                // With size 3, pager positions 0, 1, 2, 3, 4 map to real indices 2, 0, 1, 2, 0.
                position == 0 -> size - 1
                position == size + 1 -> 0
                else -> position - 1
            }

            // createView runs on each instantiation, so each wrap copy is a separate view built
            // for the same real index.
            val view: View = createView(newPosition)

            container.addView(view)

            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
