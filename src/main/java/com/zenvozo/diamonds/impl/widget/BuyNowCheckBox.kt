/*
 * Renders a buy-now toggle whose frame, cart image, checkbox and label all follow one boolean
 * state. Both input paths, setChecked and a tap on the checkbox itself, lead into
 * setCheckBuyNowSelected. That method notifies onCheckedChangeListener first and then restyles the
 * views. setChecked must be called once before frame clicks or checkbox taps do anything.
 */
package com.zenvozo.diamonds.impl.widget

import android.content.Context
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import app.diamonds.binding.BuyNowCheckBoxBinding
import android.view.LayoutInflater
import com.zenvozo.base.presentation.R
import androidx.core.content.ContextCompat

class BuyNowCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = BuyNowCheckBoxBinding.inflate(LayoutInflater.from(context), this@BuyNowCheckBox, true)
    /**
     * Called with the new state whenever the buy now selection changes.
     */
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Setting checkbox.isChecked below fires the checkbox listener installed by setChecked when
     * the value actually changes. This method therefore re-enters once with the same value, and
     * that second pass stops because the checkbox no longer changes.
     */
    private fun setCheckBuyNowSelected(isChecked: Boolean) {
        onCheckedChangeListener?.invoke(isChecked)
        binding.run {
            cartImage.isSelected = isChecked
            root.isSelected = isChecked
            checkbox.isChecked = isChecked
            val spannableText = SpannableStringBuilder()
            spannableText.append(context.getString(R.string.only)).append(" ")
            // Marks where the coloured word begins, just after the "only" text and its space.
            val start = spannableText.length
            spannableText.append(context.getString(R.string.buy_now_title_buy))
            // The span covers only the buy word. Because its end is exclusive, the "now" text
            // appended right after does not take the golden colour.
            spannableText.setSpan(
                ForegroundColorSpan(ContextWrapper(context).getColor(R.color.golden_yellow)),
                start,
                spannableText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableText.append(context.getString(R.string.now))
                .append(" ").append(context.getString(R.string.buy_now_title_diamonds))
            checkbox.buttonTintList =
                ContextCompat.getColorStateList(context, if (isChecked) R.color.white else R.color.blue)
            checkboxText.text = spannableText
            checkboxText.setTextColor(
                ContextWrapper(context).getColor(if (isChecked) R.color.white else R.color.blue)
            )
        }
    }

    /**
     * Each call replaces the frame's click listener with one that toggles away from the checkbox's
     * current state. A click on the frame therefore flips the state currently shown.
     */
    fun setChecked(value: Boolean) {
        setCheckBuyNowSelected(value)
        setOnClickListener {
            setChecked(binding.checkbox.isChecked.not())
        }
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            setCheckBuyNowSelected(isChecked)
        }
    }
}
