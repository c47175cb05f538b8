/*
 * An EditText with an end icon button, inflated from a view binding and set up once from XML
 * attributes in init. Typing switches the end icon between a default and an after-action drawable.
 * Focus swaps the container background between default and highlighted. Tapping the button clears
 * the text. Programmatic text changes go through setText, which checks them against the maxLength
 * attribute; clearText and setPlainText both route through it.
 */
package com.zenvozo.base.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.zenvozo.base.presentation.R
import app.ui.setAlphaByEnabled
import app.ui.setEnabledState
import app.ui.setLetterDigitFilter
import app.ui.setMaxLengthFilter
import app.ui.setOnDebouncedClickListener as setOnClickWithDebounce
import app.ui.binding.EditTextWithEndButtonBinding

/**
 * Input field with an end button that changes state based on focus and input text.
 * Supports customizable background, end button icons, and text length constraints.
 *
 * Features:
 * - Focus-aware background changes.
 * - Dynamic end button icon based on text input.
 * - Customizable text input constraints like max length and input type.
 * - Ability to clear text and reset to default state.
 *
 * @constructor Initializes the view with optional attributes and default style.
 */
class EditTextWithEndButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {

    private val binding: EditTextWithEndButtonBinding =
        EditTextWithEndButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the android:maxLength value, or -1 when the attribute is absent; -1 means no limit in
     * init, setText and applyLengthFilter.
     */
    private val maxLength: Int

    init {
        // Each drawable attribute falls back to a bundled resource when not set in XML. The
        // focusable flags default to true, the IME action to done, the input type to plain text
        // and lines to 1.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EditTextWithEndButton, defStyle, 0
        )
        val drawableEndDefault: Drawable? =
            typedArray.getDrawable(R.styleable.EditTextWithEndButton_drawableEndDefault)
                ?: AppCompatResources.getDrawable(getContext(), R.drawable.ic_pen_nobel_32)
        val drawableEndAfterAction: Drawable? =
            typedArray.getDrawable(R.styleable.EditTextWithEndButton_drawableEndAfterAction)
                ?: AppCompatResources.getDrawable(getContext(), R.drawable.ic_close_nobel_32)
        val backgroundDefault: Drawable? =
            typedArray.getDrawable(R.styleable.EditTextWithEndButton_backgroundDefault)
                ?: AppCompatResources.getDrawable(getContext(), R.drawable.bg_edit_text)
        val backgroundHighlighted: Drawable? =
            typedArray.getDrawable(R.styleable.EditTextWithEndButton_backgroundHighlighted)
                ?: AppCompatResources.getDrawable(getContext(), R.drawable.bg_highlighted)
        val drawableEndTint = typedArray.getColor(
            R.styleable.EditTextWithEndButton_drawableEndTint, ContextCompat.getColor(context, R.color.link_water)
        )

        val focusable =
            typedArray.getBoolean(R.styleable.EditTextWithEndButton_android_focusable, true)
        val focusableInTouchMode = typedArray.getBoolean(
            R.styleable.EditTextWithEndButton_android_focusableInTouchMode, true
        )
        val hint = typedArray.getString(R.styleable.EditTextWithEndButton_android_hint)
        val imeOptions =
            typedArray.getInt(R.styleable.EditTextWithEndButton_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        val inputType =
            typedArray.getInt(R.styleable.EditTextWithEndButton_android_inputType, InputType.TYPE_CLASS_TEXT)
        maxLength = typedArray.getInt(R.styleable.EditTextWithEndButton_android_maxLength, -1)
        val lines = typedArray.getInt(R.styleable.EditTextWithEndButton_android_lines, 1)

        binding.searchEditText.apply {
            this.isFocusable = focusable
            this.isFocusableInTouchMode = focusableInTouchMode
            this.hint = hint
            this.imeOptions = imeOptions
            this.inputType = inputType
            // Assigning filters replaces any the EditText already had; for example, maxLength 10
            // leaves a single LengthFilter(10). With -1 the existing filters are kept.
            if (maxLength >= 0) {
                val parentFilters: Array<InputFilter> =
                    arrayOf(InputFilter.LengthFilter(maxLength))
                this.filters = parentFilters
            }
            this.setLines(lines)
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                // Runs on every edit, including programmatic ones, so clearing the text always
                // brings back the default icon.
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    binding.endButton.apply {
                        val drawableEnd = if (text.isNotEmpty()) {
                            drawableEndAfterAction
                        } else {
                            drawableEndDefault
                        }
                        setImageDrawable(drawableEnd)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // The highlight goes on endContainer, not on the EditText, and follows only the
            // EditText's focus.
            this.setOnFocusChangeListener { _, hasFocus ->
                val backgroundDrawable = if (hasFocus) {
                    backgroundHighlighted
                } else {
                    backgroundDefault

                }
                binding.endContainer.background = backgroundDrawable
            }

        }
        binding.endButton.apply {
            this.setImageDrawable(drawableEndDefault)
            // The button clears the text whichever icon is showing; setText always accepts the
            // empty string.
            this.setOnClickWithDebounce {
                clearText()
            }
            // The tint is set on the ImageView, so it also covers the icons the text watcher swaps
            // in later.
            this.imageTintList = ColorStateList.valueOf(drawableEndTint)
        }
        typedArray.recycle()
    }
    /**
     * Returns a String snapshot, so later edits don't change a value already read.
     */
    val text: CharSequence get() = binding.searchEditText.text.toString()
    fun addTextWatcher(textWatcher: TextWatcher) = binding.searchEditText.addTextChangedListener(textWatcher)
    /**
     * Removing first keeps the watcher from being registered twice and moves it behind the
     * internal icon watcher.
     */
    fun reattachTextWatcher(textWatcher: TextWatcher) {
        binding.searchEditText.apply {
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
    }

    fun clearText() = setText("")

    fun applyLengthFilter() {
        binding.searchEditText.apply {
            if (maxLength >= 0) setMaxLengthFilter(
                maxLength
            ) else setLetterDigitFilter()
        }
    }

    fun setEnabledState(enabled: Boolean?) {
        binding.searchEditText.setEnabledState(enabled)
        binding.endButton.setEnabledState(enabled)
        this@EditTextWithEndButton.setAlphaByEnabled(enabled)
    }

    /**
     * Taps on the EditText are forwarded to the root with performClick, so the field and the rest
     * of the row run the same debounced handler.
     */
    fun setOnClickWithDebounce(onClick: (View) -> Unit) {
        binding.root.setOnClickWithDebounce(work = onClick)
        with(binding) {
            searchEditText.setOnClickListener { root.performClick() }
        }
    }

    /**
     * When the field was focused, the focus listener runs twice here and ends on the highlighted
     * background.
     */
    fun setPlainText(text: String) = with(binding.searchEditText) {
        val hasFocus = hasFocus()
        if (hasFocus) clearFocus()
        this@EditTextWithEndButton.setText(text)
        if (hasFocus) requestFocus()
    }

    fun setSelection(index: Int) = binding.searchEditText.setSelection(index)

    /**
     * Rejects the whole string rather than truncating it. With maxLength 5, "abcdef" leaves the
     * text unchanged while "abc" is set; with -1 any text is set.
     */
    fun setText(text: String) = with(binding.searchEditText) {
        val currentTextLength = text.length
        val canDoAction = currentTextLength <= maxLength || maxLength == -1
        if (canDoAction) this.setText(text)
    }
}
