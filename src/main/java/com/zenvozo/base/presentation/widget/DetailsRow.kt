/*
 * Shows a title and value pair inflated from a layout, with both first read from XML attributes.
 * Setting value hides the whole row when the value is null, empty or a single dash, and
 * isVisibleRow reports the result. setOnValueClickListener styles the value text and attaches a
 * click handler to it.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.DetailsRowBinding
import com.zenvozo.base.presentation.R
import app.ui.setUnderlinedText

class DetailsRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Assigned in initAttributes during init; the title and value setters use it, so they must not
     * run before that.
     */
    private lateinit var binding: DetailsRowBinding


    var title: String? = null
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var value: String? = null
        set(value) {
            // Visibility is decided from the incoming value before it is stored, so "-" hides the
            // row while "0" shows it.
            visibility = if (value.isNullOrEmpty() || value == "-") View.GONE else View.VISIBLE
            field = value
            binding.valueText.text = value
        }

    init {
        initAttributes(attrs, defStyle)
    }

    fun isVisibleRow(): Boolean = visibility == View.VISIBLE

    fun setOnValueClickListener(listener: View.OnClickListener?) {
        val textColor = if (listener != null) {
            ContextCompat.getColor(context, R.color.blue_light)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }

        // value must be non-null here or !! throws. setUnderlinedText is called whether or not a
        // listener is given, and only the color differs between the two cases.
        binding.valueText.setUnderlinedText(value!!)
        binding.valueText.setTextColor(textColor)
        binding.valueText.setOnClickListener(listener)
    }


    private fun initAttributes(
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        binding = DetailsRowBinding.inflate(LayoutInflater.from(context), this)
        val t = context.obtainStyledAttributes(
            attrs,
            R.styleable.DetailsRow,
            defStyle, 0
        )
        title = t.getString(R.styleable.DetailsRow_title)
        // This goes through the setter, so a missing value attribute hides the row from the start.
        value = t.getString(R.styleable.DetailsRow_value)
        t.recycle()
    }
}
