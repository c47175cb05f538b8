/*
 * Starts phone-related actions: opening the dialer for a number, opening a WhatsApp chat, and
 * turning phone numbers in text into tappable links on a TextView. linkifyPhoneNumbers scans the
 * text with PHONE_PATTERN and puts an underlined ClickableSpan on each match. Tapping a span goes
 * through dial to dialPhone and then runs the optional callback.
 */
package app.util;

import logging.AppLogger;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneLinkUtils {

    /**
     * Accepts an optional leading + or (, a non-zero digit, at least eight digits, spaces, dots,
     * hyphens or parentheses, and a final digit, so every match is at least 10 characters long.
     * For example, "(555) 123-4567" matches as a whole.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile(
            // ...........(###) ###-####
            // ...........### ### ####
            // ...........###.###.####
            // ...........#-#-#-#-#-#-#-#-#-#
            // .....................+###...####...###
            "[+(]?[1-9][0-9 .\\-()]{8,}[0-9]"
    );


    public static void dial(Context context, String phone) {

        dialPhone(context, phone);
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in instead of placing
        // the call.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static boolean isWhatsAppLink(String url) {
        return url.contains("wa.me") ||
                url.startsWith("https://api.whatsapp.com") ||
                url.startsWith("whatsapp://");
    }

    public static void linkifyPhoneNumbers(TextView view, String text) {
        linkifyPhoneNumbers(view, text, null);
    }

    public static void linkifyPhoneNumbers(TextView view, String text, Runnable onClick) {
        final Matcher matcher = PHONE_PATTERN.matcher(text);
        SpannableString spannableString = new SpannableString(text);

        while (matcher.find()) {
            // Start and end are copied into locals because the click handler runs later, after the
            // matcher has moved on to other matches.
            int start = matcher.start(), end = matcher.end();

            spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The number passed on is the matched text as displayed, with its
                        // separators kept.
                        PhoneLinkUtils.dial(widget.getContext(), text.substring(start, end));

                        if (onClick != null) {
                            onClick.run();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                },
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        view.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void openWhatsApp(Context context, String phone) {
        // stripSeparators keeps digits and the plus sign, and the replace calls then remove any
        // spaces and every +, so "+1 (555) 123-4567" becomes "15551234567".
        String cleanedPhone = PhoneNumberUtils.stripSeparators(phone).replace(" ", "").replace("+", "");
        Intent sendIntent = new Intent(Intent.ACTION_MAIN, null);

        /* package name and activity */
        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        sendIntent.putExtra("jid", cleanedPhone + "@s.whatsapp.net"); //phone number without "+" prefix
        sendIntent.setPackage("com.whatsapp");

        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // When no activity matches the intent, the error is only logged and the user sees
            // nothing.
            AppLogger.Logger.e(e);
        }
    }
}
