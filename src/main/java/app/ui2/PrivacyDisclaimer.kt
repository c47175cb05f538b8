/*
 * Builds the registration disclaimer with its privacy-policy phrase made clickable and underlined.
 * buildDisclaimer spans the whole privacy_policy string with a PrivacyPolicyClickSpan and splices
 * it into register_form_disclaimer. The phrase is either moved to the end or put back where it was
 * found.
 */
package app.ui2

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import logging.AppLogger
import com.zenvozo.register.R
import java.util.Locale

object PrivacyDisclaimer {

    fun buildDisclaimer(context: Context, onPrivacyPolicyClicked: () -> Unit): SpannableStringBuilder {
        val isEnglish = Locale.getDefault().displayLanguage == "english"
        val builder = SpannableStringBuilder("")
        val privacyPolicySpannable = PrivacyPolicyClickSpan(onPrivacyPolicyClicked)

        val privacyPolicyString = SpannableString(context.getString(R.string.privacy_policy))
        privacyPolicyString.setSpan(
            privacyPolicySpannable,
            0,
            privacyPolicyString.lastIndex + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        try {
            if (isEnglish) {
                val string: String = context.getString(R.string.register_form_disclaimer)
                // Drops the phrase and its trailing period from the text, then appends the span
                // and a period at the end.
                builder.append(string.replace("$privacyPolicyString.", ""))
                builder.append(privacyPolicyString)
                builder.append(".")
            } else {
                val string: String = context.getString(R.string.register_form_disclaimer)
                // Example: "Read our privacy policy now" splits into "Read our " and " now", with
                // the span placed between them; if the phrase is missing, splitString[1] throws
                // and the error is only logged.
                val splitString = string.split(privacyPolicyString.toString())
                builder.append(splitString[0])
                builder.append(privacyPolicyString)
                builder.append(splitString[1])
            }
        } catch (throwable: Throwable) {
            AppLogger.d(throwable)
        }

        return builder
    }

    class PrivacyPolicyClickSpan(private val onPrivacyPolicyClicked: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            onPrivacyPolicyClicked()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the default link styling and forces an underline.
            ds.isUnderlineText = true
        }
    }
}
