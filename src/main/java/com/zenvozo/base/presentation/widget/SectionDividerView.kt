/*
 * A collapsible section header with a title and an optional start drawable, both taken from XML
 * attributes. It tracks an expanded flag, and a click flips it, notifies onExpandChanged, and
 * animates the arrow's scaleY between 1 and -1 over 300 ms. Clicks do nothing until
 * setupClickListener runs, directly or through attachClickListener or setExpandedWithListener.
 * onExpandChanged is set only through setExpandedWithListener.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvozo.base.presentation.R
import app.ui.binding.CollapsibleHeaderBinding as ViewSectionDividerBinding
import timber.log.Timber
import app.ui.appendRequiredAsterisk
import app.ui.setVisibleOrInvisible

class SectionDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSectionDividerBinding
    private var expanded: Boolean = false

    private var onExpandChanged: ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.view_section_divider, this)
        // inflate has already attached the layout to this view, so binding against this finds its
        // children.
        binding = ViewSectionDividerBinding.bind(this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.SectionDividerView)
        binding.titleText.text = a.getString(R.styleable.SectionDividerView_text)

        // 0 means the attribute is absent, so no drawable is set.
        val drawableStart = a.getResourceId(R.styleable.SectionDividerView_drawableStart, 0)
        if (drawableStart != 0) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
            // Converts 8dp to pixels; at a density of 2.75 this gives 22.
            binding.titleText.compoundDrawablePadding =
                (8 * context.resources.displayMetrics.density).toInt()
        }
        a.recycle()
    }

    fun setupClickListener() {
        binding.root.setOnClickListener {
            if (!expanded) {
                // When expanding, the arrow animates to scaleY -1; when collapsing, it animates
                // back to 1.
                expanded = true
                onExpandChanged?.invoke(true)
                binding.collapsedArrow.animate().scaleY(-1F).setDuration(300)
            } else {
                expanded = false
                onExpandChanged?.invoke(false)
                binding.collapsedArrow.animate().scaleY(1F).setDuration(300)
            }
        }
    }

    fun applyTitleStyle() {
        binding.titleText.appendRequiredAsterisk()
    }
    fun setExpanded(expanded:Boolean) {
        // Here true animates to scaleY 1 and false to -1, and the listener is called synchronously
        // with the new state.
        binding.collapsedArrow.animate().scaleY(if(expanded) 1F else -1F).setDuration(300)
        this.expanded = expanded
        onExpandChanged?.invoke(expanded)
    }

    fun setExpandedWithListener(expanded: Boolean, action: ((Boolean) -> Unit)) {
        // This only makes the arrow visible and stores the flag and action; it neither animates
        // nor calls the action immediately.
        binding.collapsedArrow.setVisibleOrInvisible(true)
        this.expanded = expanded
        onExpandChanged = action

        attachClickListener()
    }

    // Installs the toggling click listener, so the first click already toggles
    fun attachClickListener() {
        // Any exception while installing the listener is logged at debug level and not rethrown.
        try {
            setupClickListener()
        } catch (e: Exception) {
            Timber.d(e)
        }

    }

    companion object
}
