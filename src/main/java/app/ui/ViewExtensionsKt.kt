/*
 * Extension helpers for Android views, text and dialogs: they toggle enabled state, visibility and
 * margins; build styled or HTML text with spans; restrict EditText input; load images through
 * Glide; fill TabLayout tabs with inflated custom views; and show date pickers and a "feature
 * locked" alert. Most helpers are independent, but several call each other: setEnabledAndAlpha
 * chains the enabled and alpha setters, the margin helpers back setLastItemBottomMargin, and the
 * two filter setters share createInputFilter. Each helper works only on the view or context it is
 * called on and keeps no state outside its own listeners.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.material.tabs.TabLayout
import com.zenvozo.base.presentation.R

import com.zenvozo.core.utils.KeyboardUtils

import app.util.ClipboardUtils
import app.util.DateUtils

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
fun EditText.makeScrollable() {
    // The listener handles only touches that arrive while the field has focus; unfocused touches
    // fall through to the EditText's normal handling.
    setOnTouchListener { v, event -> handleScrollableTouch(this, v, event) }
}

/**
 * On API 28+ the platform TypefaceSpan accepts a Typeface directly; older levels take the
 * TypefaceSpan2 branch.
 */
fun Typeface.createTypefaceMetricSpan(): MetricAffectingSpan {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        createTypefaceSpan(this)
    } else {
        TypefaceSpan2(this)
    }
}

/**
 * The ImageView only supplies the Glide context; the loaded drawable goes to customTarget, so the
 * caller decides where it is shown.
 */
fun ImageView.loadImageInto(url: String, customTarget : CustomTarget<Drawable>, @DrawableRes placeholder: Int=0, @DrawableRes error: Int=0) {
    Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .into(customTarget)
}

fun View.setEnabledState(isEnabled : Boolean?) {
    // A null value counts as disabled, so the view is enabled only for an explicit true.
    this.isEnabled = isEnabled == true
}

fun View.setAlphaByEnabled(isEnabled : Boolean?) {
    // Null or false dims the view to 30% opacity; only true gives full opacity.
    val alpha = if (isEnabled == true) 1.0f
    else 0.3f
    this.alpha = alpha
}

fun View.setEnabledAndAlpha(isEnabled : Boolean?) {
    setEnabledState(isEnabled)
    setAlphaByEnabled(isEnabled)
}

/**
 * The alpha is on the 0–255 scale that ColorStateList.withAlpha expects; with the default 0.4 a
 * disabled button gets 255 * 0.4 = 102. Text, hint and link colours are all dimmed together.
 */
fun Button.setButtonEnabledWithAlpha(isEnabled: Boolean, disabledAlpha: Float = 0.4f) {
    setEnabledState(isEnabled)
    val alpha = if (isEnabled) {
        255
    } else {
        (255 * disabledAlpha).toInt()
    }
    this.setTextColor(textColors.withAlpha(alpha))
    this.setHintTextColor(hintTextColors.withAlpha(alpha))
    this.setLinkTextColor(linkTextColors.withAlpha(alpha))
}

fun Context.applyFontSpan(text: String, indexFrom: Int, indexTo: Int, fontRes: Int) : SpannableString {
    val span = SpannableString(text)
    val typeface = Typeface.create(ResourcesCompat.getFont(this, fontRes), Typeface.NORMAL)
    // indexFrom and indexTo must lie inside text, or setSpan throws; INCLUSIVE_EXCLUSIVE makes
    // text inserted at indexFrom take the font while text inserted at indexTo does not.
    span.setSpan(typeface.createTypefaceMetricSpan(), indexFrom, indexTo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return span
}

fun Int.pxToDp(context: Context): Dp {
    // Divides by screen density, e.g. 100 px at density 2.0 gives 50.dp.
    return (this / context.resources.displayMetrics.density).dp
}

fun Int.dpToPx(context: Context): Int {
    // Multiplies by density and truncates, e.g. 15 dp at density 2.625 is 39.375, which becomes 39
    // px.
    return (this * context.resources.displayMetrics.density).toInt()
}

fun Context.dpToPx(dp: Int): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * The group must already have a LayoutTransition (for example from animateLayoutChanges); CHANGING
 * is only switched on when asked because LayoutTransition leaves it off by default.
 */
fun ViewGroup.enableLayoutTransition(includeChanging : Boolean = false) {
    layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
    layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    if (includeChanging) {
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }
}

/**
 * Mirrors enableLayoutTransition and likewise needs an existing LayoutTransition.
 */
fun ViewGroup.disableLayoutTransition(includeChanging : Boolean = false) {
    layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
    layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
    layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
    layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    if (includeChanging) {
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING)
    }
}

fun View.setVisibleOrGone(isVisible : Boolean?) {
    // A null value leaves the current visibility untouched instead of hiding the view.
    if (isVisible != null) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

fun View.setVisibleOrInvisible(isVisible : Boolean?) {
    if (isVisible != null) {
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}

fun View.setBottomMargin(bottomMargin : Int) {
    val params = layoutParams
    // Views whose params carry no margins are left unchanged; requestLayout is needed because the
    // params object is changed in place.
    if (params is ViewGroup.MarginLayoutParams) {
        val cParams = params
        cParams.setMargins(cParams.leftMargin, cParams.topMargin, cParams.rightMargin, bottomMargin)
        requestLayout()
    }
}

fun View.setLeftMargin(leftMargin : Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        val cParams = params
        cParams.setMargins(leftMargin, cParams.topMargin, cParams.rightMargin, cParams.bottomMargin)
        requestLayout()
    }
}

fun View.setLeftMarginDp(leftMargin : Float) {
    // The cast throws ClassCastException when the params are not MarginLayoutParams; reassigning
    // layoutParams makes the view lay itself out again.
    val cParams = layoutParams as ViewGroup.MarginLayoutParams
    cParams.setMargins(leftMargin.roundToInt(), cParams.topMargin, cParams.rightMargin, cParams.bottomMargin)
    layoutParams = cParams
}

fun View.setRightMarginDp(rightMargin : Float) {
    val cParams = layoutParams as ViewGroup.MarginLayoutParams
    cParams.setMargins(cParams.leftMargin, cParams.topMargin, rightMargin.roundToInt(), cParams.bottomMargin)
    layoutParams = cParams
}

fun View.setRightMargin(rightMargin : Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        val cParams = params
        cParams.setMargins(cParams.leftMargin, cParams.topMargin, rightMargin, cParams.bottomMargin)
        requestLayout()
    }
}

/**
 * While the field has focus, the parent is told not to steal the gesture so the EditText can
 * scroll its own text; a scroll event hands control back to the parent and is consumed. Returning
 * false otherwise lets the EditText still process the touch itself.
 */
private fun handleScrollableTouch(editText: EditText, v: View, event: MotionEvent): Boolean {
    if (editText.hasFocus()) {
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_SCROLL -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
    }
    return false
}

@SuppressLint("InflateParams")
fun TabLayout.createIndicationTab(position: Int, title: String, @DrawableRes icon: Int): View {
    val customView =
        LayoutInflater.from(context).inflate(R.layout.view_indication_tab, null) as ConstraintLayout

    customView.findViewById<TextView>(R.id.tab).text = title
    customView.findViewById<ImageView>(R.id.iv_tab_icon).background = AppCompatResources.getDrawable(context, icon)
    val tabIndication = customView.findViewById<ImageView>(R.id.iv_tab_indication)
    tabIndication.visibility = View.GONE
    this.getTabAt(position)?.customView = customView
    return tabIndication
}

/**
 * Same as createTextTab, without returning the view; the icon is drawn above the title.
 */
fun TabLayout.setupTextTab(position: Int, title: String, @DrawableRes icon: Int) {
    val customView =
        LayoutInflater.from(context).inflate(R.layout.view_tab, null) as TextView

    customView.text = title
    customView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    this.getTabAt(position)?.customView = customView
}

@SuppressLint("InflateParams")
fun TabLayout.createTextTab(position: Int, title: String, @DrawableRes icon: Int): TextView {
    val customView =
        LayoutInflater.from(context).inflate(R.layout.view_tab, null) as TextView

    customView.text = title
    customView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    this.getTabAt(position)?.customView = customView
    return customView
}

fun ImageView.loadImageWithoutCache(url : String) {
    // Disk caching is turned off for this request, so each load goes back to the source.
    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into(this)
}

/**
 * centerCropTransform scales the image to fill the view and crops the overflow.
 */
fun ImageView.loadImageWithTransform(url: String, placeholder: Int, errorDrawable: Int) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(errorDrawable)
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}

fun ImageView.loadImage(url: String, placeholder: Int = 0, errorDrawable: Int = 0) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(errorDrawable)
        .into(this)
}

fun ImageView.loadCroppedImage(url: String, placeholder: Int = 0, errorDrawable: Int = 0) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(errorDrawable)
        .centerCrop()
        .fitCenter()
        .into(this)
}

fun ImageView.loadResourceImage(resId: Int) {
    Glide.with(context)
        .load(resId)
        .into(this)
}

fun ImageView.loadCroppedResourceImage(resId: Int, placeholder: Int = 0, errorDrawable: Int = 0) {
    Glide.with(context)
        .load(resId)
        .placeholder(placeholder)
        .error(errorDrawable)
        .centerCrop()
        .fitCenter()
        .into(this)
}

fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this.context)
}

fun ImageView.loadFileImage(file: File, width: Int, height: Int) {
    // override makes Glide decode the file at width x height pixels, not at the view's measured
    // size.
    Glide.with(context)
        .load(file)
        .apply(RequestOptions().override(width, height))
        .into(this)
}

fun TextView.appendRequiredAsterisk() {
    // The call is skipped when the text already ends with '*'. The colour span starts at index
    // 1, so only the asterisk is red, not the space before it.
    if (text.lastOrNull() == '*') return
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(SpannableString(text))
    val spannable = SpannableString(" *")
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_dark)),
        1,
        spannable.length,
        0
    )
    spannableStringBuilder.append(spannable)
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

fun TextView.prependRequiredAsterisk() {
    if (text.firstOrNull() == '*') return
    val spannableStringBuilder = SpannableStringBuilder()
    val spannableString = SpannableString(text)
    val spannable = SpannableString("*")
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_dark)),
        0,
        spannable.length,
        0
    )
    spannableStringBuilder.append(spannable)
    spannableStringBuilder.append(spannableString)
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

/**
 * Keeps only the text before the first '*', e.g. "Name *" becomes "Name " with the space kept; any
 * spans are dropped because the result is a plain String.
 */
fun TextView.removeAsterisk() {
    val asteriskIndex = text.indexOf("*")
    if(asteriskIndex >= 0) {
        text = text.subSequence(0, asteriskIndex).toString()
    }
}

/**
 * The assigned array replaces every filter already on the field; the character filter runs first,
 * then the length limit. For example, with maxLength 5, pasting "ab-cdef" is first reduced to
 * "abcdef" and then cut to the room left.
 */
fun EditText.setMaxLengthFilter(maxLength: Int) {
    val currentFilters = ArrayList<InputFilter>()
    val maxLengthFilter = InputFilter.LengthFilter(maxLength)
    val lettersDigitsSpaceFilter = createInputFilter(letters = true, digits = true, spaces = false)
    currentFilters.add(lettersDigitsSpaceFilter)
    currentFilters.add(maxLengthFilter)
    val filterArray: Array<InputFilter> = currentFilters.toTypedArray()
    this.filters = filterArray
}

fun EditText.setLetterDigitFilter() {
    // Like setMaxLengthFilter, this replaces any existing filters, including a length limit.
    val filterArray: Array<InputFilter> = arrayOf(createInputFilter(letters = true, digits = true, spaces = false))
    this.filters = filterArray
}

/**
 * The language list is consulted only for characters that none of the enabled letter, digit or
 * space checks accept, and only when its languages list is non-empty; with the default empty list
 * such characters are rejected.
 */
fun createInputFilter(letters: Boolean, digits: Boolean, spaces: Boolean, languageList: LanguageList = LanguageList(ArrayList())) = object :
    InputFilter {

    private val  ruChars = languageList

    private fun isValid(c: Char): Boolean {
        return if (Character.isLetter(c) && letters) {
            true
        } else if (Character.isDigit(c) && digits) {
            true
        } else if (Character.isSpaceChar(c) && spaces) {
            true
        } else if (ruChars.languages.isNotEmpty()) {
            ruChars.containsChar(c)
        } else {
            false
        }
    }

    // Follows the InputFilter contract: returning null accepts the change as typed, while a
    // returned sequence replaces source[start, end). For example, with letters and digits allowed,
    // typing "ab-1" is replaced by "ab1".
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val builder = StringBuilder(end - start)
        var allValid = true
        for (i in start until end) {
            val char = source[i]
            if (isValid(char)) {
                builder.append(char)
            } else {
                allValid = false
            }
        }
        if (allValid) {
            return null
        }

        val targetCharSequence = builder
        // Spanned input keeps its styling: spans from the source starting at start are copied onto
        // the filtered text over its new, possibly shorter, length.
        return if (source is Spanned) {
            val spannable = SpannableString(targetCharSequence)
            TextUtils.copySpansFrom(
                source, start, targetCharSequence.length, null, spannable, 0
            )
            spannable
        } else targetCharSequence
    }
}

fun View.setOnDebouncedClickListener(timeInMillis : Int = 700,
                                     work: (View) -> Unit) {
    // Each listener owns its own timestamp; starting at 0 lets the first click through. With 700
    // ms, clicks at 1000 and 1500 run once, since 500 is not over 700, and a click at 1800 runs
    // again; ignored clicks do not restart the window.
    var lastClickTime = 0L
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > timeInMillis) {
            lastClickTime = currentClickTime;
            work.invoke(it)
        }
    }
}

fun TextView.setHtmlTextOrEmpty(text: String?) {
    // The link movement method is set only for non-empty text so anchors in the HTML can be
    // tapped.
    if (!TextUtils.isEmpty(text)) {
        movementMethod = LinkMovementMethod.getInstance()
        setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
    } else {
        setText("")
    }
}

fun EditText.replaceTextWatcher(textWatcher: TextWatcher) {
    // Removing the same instance first keeps repeated calls from registering the watcher twice.
    removeTextChangedListener(textWatcher)
    addTextChangedListener(textWatcher)
}

fun TextView.setUnderlinedText(text: String) {
    val underlinedText = SpannableString(text)
    // The underline covers the whole string.
    underlinedText.setSpan(UnderlineSpan(), 0, text.length, 0)
    setText(underlinedText)
}

fun Context.createProgressDrawable(colorRes: Int = R.color.blue_light): Drawable {
    // Stroke width and radius are in pixels; the drawable is started before returning so it spins
    // as soon as it is shown.
    val progressDrawable = CircularProgressDrawable(this)
    progressDrawable.strokeWidth = 5f
    progressDrawable.setColorSchemeColors(ContextCompat.getColor(this, colorRes))
    progressDrawable.centerRadius = 30f
    progressDrawable.start()
    return progressDrawable
}

fun  TextView.setHtmlText(text : String) {
    setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.disableTextSelection() {
    isLongClickable = false
    setTextIsSelectable(false)
    // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
    // select toolbar appears even if a selection starts.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }
        override fun onDestroyActionMode(mode: ActionMode?) {
        }
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }
    }
}

fun RecyclerView.ViewHolder.setLastItemBottomMargin(itemSize : Int, layout : View, marginDpBottom: Int = 72, normalMargin : Int = 0) {
    // Only the last row gets the extra margin, converted from dp; e.g. with itemSize 5 the holder
    // at position 4 gets 72 dp, and the others get normalMargin, which is used as raw pixels.
    layout.setBottomMargin(
        if (bindingAdapterPosition+1 == itemSize)
            marginDpBottom.dpToPx(itemView.context)
        else
            normalMargin
    )
}

fun RecyclerView.Adapter<*>.enableItemsBasedOnCount(recyclerView: RecyclerView, numberOfUnlockedItems : Int) {
    // Deferred so that the view holders exist when they are updated
    recyclerView.post {
        for (i in 0 until itemCount) {
            // Zero unlocked items enables every row; otherwise only the first
            // numberOfUnlockedItems are enabled, e.g. 3 leaves positions 0–2 at full alpha and
            // dims the rest. Rows without an attached holder are skipped and not updated.
            recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.setEnabledAndAlpha(numberOfUnlockedItems == 0 || i < numberOfUnlockedItems)
        }
    }
}

fun RecyclerView.hideKeyboardOnScroll(activity: Activity) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        // Makes the keyboard hide only once per drag; the flag is reset when scrolling goes idle,
        // and settling leaves it unchanged.
        private var keyboardHidden = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    keyboardHidden = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if(!keyboardHidden) {
                        KeyboardUtils.hideKeyboard(activity)
                        keyboardHidden = !keyboardHidden
                    }
                }
            }
            // Runs on every scroll state change, including idle, so focus is dropped whenever
            // scrolling starts or stops.
            this@hideKeyboardOnScroll.clearFocus()
        }
    })
}

fun Context.showDatePickerDialog(dateInitString: Date?, minDateString: Date?, maxDateString: Date?, dateSelected: (date: Date) -> Unit) {
    // Starts from now unless an initial date is given; Calendar months are 0-based, as
    // DatePickerDialog expects, so they are passed straight through.
    val c = Calendar.getInstance()
    dateInitString?.let {
        c.time = it
    }
    DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        c.set(year, month, dayOfMonth)
        val newDate = c.time

        dateSelected(newDate)
    }, c.get(Calendar.YEAR)
            , c.get(Calendar.MONTH)
            , c.get(Calendar.DAY_OF_MONTH)).apply {
        // Bounds are applied only when given, in epoch milliseconds.
        minDateString?.let {
            datePicker.minDate = it.time
        }
        maxDateString?.let { datePicker.maxDate = it.time }
    }.show()
}

fun Context.showDatePicker(targetTextView: TextView, dateInitString: Date?, minDateString: Date?, maxDateString: Date?, dateSelected: (date: Date) -> Unit) {
    val c = Calendar.getInstance()
    dateInitString?.let {
        c.time = it
    }

    DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        c.set(year, month, dayOfMonth)
        val newDate = c.time
        // The field is filled before the callback runs, so the callback sees the formatted text
        // already in place.
        targetTextView.text = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED, newDate)
        dateSelected(newDate)
    }, c.get(Calendar.YEAR)
            , c.get(Calendar.MONTH)
            , c.get(Calendar.DAY_OF_MONTH)).apply {
        minDateString?.let {
            datePicker.minDate = it.time
        }
        maxDateString?.let { datePicker.maxDate = it.time }
    }.show()
}

@TargetApi(Build.VERSION_CODES.P)
fun createTypefaceSpan(typeface: Typeface) = TypefaceSpan(typeface)

fun Context.showFeatureLockedDialog(message: String, featureName: String, onCustomerServiceClick: () -> Unit) {
    // An empty message is swapped for the default locked-feature string resource.
    val lockedMessage = message.ifEmpty { this.getString(R.string.locked_feature_message) }
    showFeatureIsLockedAlertDialog(lockedMessage, featureName, cancelable = false) { onCustomerServiceClick() }
}

fun Context.showFeatureIsLockedAlertDialog(
    message: String,
    featureName: String,
    cancelable: Boolean = false,
    onCustomerServiceClick: () -> Unit) {
    // The feature name goes on its own line in brackets, e.g. "Locked\n(Reports)"; the copy button
    // copies exactly this text.
    val fullMessage = "$message\n($featureName)"
    android.app.AlertDialog.Builder(this)
        .setMessage(fullMessage)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        .setNegativeButton(R.string.copy_message) { _, _ ->
            ClipboardUtils.copyToClipboard(this, "Disabled feature message", fullMessage) {
                showCopiedToast()
            }
        }
        .setNeutralButton(R.string.customer_service) { _, _ ->
            onCustomerServiceClick()
        }.create().show()
}

private fun Context.showCopiedToast() {
    Toast.makeText(this, R.string.information_copied_to_clipboard, Toast.LENGTH_SHORT).show()
}

/**
 * Walks down the ContextWrapper chain through baseContext until it finds an AppCompatActivity;
 * reaching a context that is not a wrapper ends the loop with IllegalStateException.
 */
fun Context.getActivity(): AppCompatActivity {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

fun TextView.addAutoSizeTextWatcher(viewHintLength: Int) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Font size steps down as the text grows past the hint length; with viewHintLength 10,
            // lengths up to 14 give 18sp, 15–17 give 16sp, 18–21 give 13sp, 22–24 give 10sp, 25–27
            // give 8sp and 28 or more give 6sp.
            if (s.toString().length < viewHintLength + 5) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else if (s.toString().length < viewHintLength + 8) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else if (s.toString().length < viewHintLength + 12) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            } else if (s.toString().length < viewHintLength + 15) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            } else if (s.toString().length < viewHintLength + 18) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 6f)
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    })
}

fun TextView.setTextSizeByScreenSize(screenSize: ScreenSize){
    // setTextSize(Float) treats the value as sp.
    setTextSize(
        when (screenSize) {
            ScreenSize.ScreenSizeXLarge -> 18f
            ScreenSize.ScreenSizeLarge -> 17f
            ScreenSize.ScreenSizeMedium -> 16f
            ScreenSize.ScreenSizeNormal -> 15f
            ScreenSize.ScreenSizeSmall -> 14f
        }
    )
}
