/*
 * Static helpers that set a view's visibility and a TextView's HTML content.
 */
package app.ui;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public final class ViewBindings {

    public static void setVisible(View view, boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setHtmlText(TextView textView, String text) {
        // TextUtils.isEmpty also covers null, so null or empty text clears the view.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText("");
        }
    }
}
