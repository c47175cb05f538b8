/*
 * Wraps an inflated checkbox-and-text layout in a clickable frame, and clicking anywhere on the
 * frame toggles the checked state. isChecked is backed by an observable delegate that copies every
 * assignment onto the inner checkbox view. checkedChangeListener fires only on user clicks,
 * through handleClick. A second delegate shows or hides the info button as its callback is
 * assigned, and title, initial state and a start drawable come from XML attributes read once in
 * init.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.BoxedCheckboxBinding
import com.zenvozo.base.presentation.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BoxedCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame. It is
     * declared before the delegates and the init block because they use it, and Kotlin runs
     * initializers in declaration order.
     */
    private val binding: BoxedCheckboxBinding = BoxedCheckboxBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigning this, including from init, only updates the inner checkbox and does not call
     * checkedChangeListener, so changes made in code do not notify the listener.
     */
    var isChecked: Boolean by CheckedDelegate(false)

    var checkedChangeListener: ((Boolean) -> Unit)? = null

    val text: CharSequence
        get() = binding.checkboxText.text

    fun setText(text: String) {
        binding.checkboxText.text = text
    }

    /**
     * ObservableProperty does not call afterChange for its initial value, so until the first
     * assignment the info button keeps whatever visibility the layout gives it.
     */
    var onInfoIconClickListener: (() -> Unit)? by InfoIconDelegate(null)

    init {
        val t = context.obtainStyledAttributes(attrs, R.styleable.BoxedCheckbox, defStyle, 0)
        binding.checkboxText.text = t.getString(R.styleable.BoxedCheckbox_checkboxTitle)
        isChecked = t.getBoolean(R.styleable.BoxedCheckbox_checked, false)

        val startDrawable = t.getDrawable(R.styleable.BoxedCheckbox_startDrawable)

        // The start drawable is fetched before recycle because the typed array must not be read
        // afterwards.
        t.recycle()

        val outValue = TypedValue()
        // With resolveRefs true this yields the resource id of the theme's selectable background,
        // which is set below as the foreground over the whole row.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)

        setOnClickListener(::handleClick)

        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        binding.checkboxText
            .setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null, null, null)
    }

    /**
     * The state is toggled before the listener is called, so a listener that reads isChecked sees
     * the same value it was passed.
     */
    private fun handleClick(view: View) {
        isChecked = !isChecked
        checkedChangeListener?.invoke(isChecked)
    }

    private class InfoIconClickListener(private val listener: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            listener.invoke()
        }
    }


    private inner class CheckedDelegate(defaultValue: Boolean) :
        ObservableProperty<Boolean>(defaultValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            binding.checkBox.isChecked = newValue
        }
    }

    private inner class InfoIconDelegate(defaultValue: (() -> Unit)?) :
        ObservableProperty<(() -> Unit)?>(defaultValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: (() -> Unit)?,
            newValue: (() -> Unit)?
        ) {
            // The info icon is shown only while a click listener is set
            binding.infoButton.visibility = newValue?.let {
                // Each non-null assignment replaces the button's click listener, while null hides
                // the button without detaching the previous listener.
                binding.infoButton.setOnClickListener(InfoIconClickListener(it))
                View.VISIBLE
            } ?: View.GONE
        }
    }


}
