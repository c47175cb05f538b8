/*
 * Shows two text labels from styled attributes as a two-way toggle, with the chosen label marked
 * selected. Every change of choice goes through the selectedItem setter, which tells
 * onSelectItemChangedListener and then syncs the labels' selected states. Taps only count while
 * the click listener is attached, which follows isEnabled at setup and each later setEnabled call.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TextToggleBinding
import com.zenvozo.base.presentation.R
import app.ui.getLayoutInflater as layoutInflater

class TextToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var leftItem: String
    private lateinit var rightItem: String
    /**
     * Holds the text of the chosen side; any non-null assignment notifies, even when the value is
     * unchanged.
     */
    private var selectedItem: String? = null
        set(value) {
            field = value
            if (value != null) {
                notifyListener()
                updateSelectedState()
            }
        }

    var onSelectItemChangedListener: ((selectedItem: ToggleItem, selectedValue: String?) -> Unit)? =
        null

    /**
     * Declared before the init block so the labels exist when initFromAttributes writes to them.
     */
    private val binding = TextToggleBinding.inflate(layoutInflater(), this)

    init {
        initFromAttributes(attrs)
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        val defaultSelectedPosition =
            context.obtainStyledAttributes(attrs, R.styleable.TextToggleView).run {
                leftItem = getString(R.styleable.TextToggleView_textLeft).orEmpty()
                rightItem = getString(R.styleable.TextToggleView_textRight).orEmpty()
                // 0 picks the left label; any other value picks the right one.
                val defaultSelected = getInteger(R.styleable.TextToggleView_defaultSelected, 0)
                recycle()
                defaultSelected
            }
        require(::leftItem.isInitialized && ::rightItem.isInitialized) { "Toggle values are not defined!" }

        binding.leftText.text = leftItem
        binding.leftText.setOnClickListener(if (isEnabled) this else null)
        binding.rightText.text = rightItem
        binding.rightText.setOnClickListener(if (isEnabled) this else null)

        // The listener property is still null during construction, so this first assignment
        // notifies no one.
        selectedItem = if (defaultSelectedPosition == 0) leftItem else rightItem
    }

    fun notifyListener() {
        onSelectItemChangedListener?.invoke(getSelectedItem(), selectedItem)
    }

    fun updateSelectedState() {
        // Matches by label text, so it follows whatever text the labels hold at the time.
        binding.leftText.isSelected = binding.leftText.text == selectedItem
        binding.rightText.isSelected = binding.rightText.text == selectedItem
    }

    fun setSelectedItem(item: ToggleItem) {
        // Unlike a tap, this notifies the listener even when the same side is set again.
        selectedItem = when (item) {
            ToggleItem.LEFT -> leftItem
            ToggleItem.RIGHT -> rightItem
        }
        updateSelectedState()
    }

    /**
     * Any value other than the left label counts as RIGHT.
     */
    fun getSelectedItem() =
        if (selectedItem == leftItem) ToggleItem.LEFT else ToggleItem.RIGHT

    override fun onClick(v: View?) {
        val value = (v as TextView).text.toString()
        // Tapping the label that is already selected does nothing.
        if (selectedItem != value) {
            selectedItem = value
            updateSelectedState()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only attaches or detaches the tap handler on both labels.
        binding.leftText.setOnClickListener(if (enabled) this else null)
        binding.rightText.setOnClickListener(if (enabled) this else null)
    }

    enum class ToggleItem {
        LEFT,
        RIGHT,
    }

    /** A listener told of the toggled item; it stands as the callback onSelectItemChangedListener takes. */
    interface OnSelectItemChangedListener : (ToggleItem, String?) -> Unit {
        fun onChanged(newItem: ToggleItem)

        /**
         * The selected text value is dropped; only the side reaches onChanged.
         */
        override fun invoke(selectedItem: ToggleItem, selectedValue: String?) = onChanged(selectedItem)
    }
}
