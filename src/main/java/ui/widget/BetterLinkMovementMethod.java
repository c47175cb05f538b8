package ui.widget;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenvozo.base.presentation.R;

/**
 * {@link LinkMovementMethod} that highlights the touched link while it is pressed and passes
 * link clicks to an optional {@link OnLinkClickListener} before the span handles them.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {

    /**
     * Shared instance; setOnLinkClickListener throws when called on it.
     */
    public static BetterLinkMovementMethod instance;

    public static final class LongPressRunnable implements Runnable {

        @Override
        public void run() {
        }
    }

    public boolean highlighting;
    public int lastViewHash;
    public OnLinkClickListener clickListener;
    public LongPressRunnable longPressRunnable;
    public final RectF linkRect = new RectF();
    public ClickableSpan pressedSpan;
    public boolean longPressTriggered;

    /**
     * A regex value of -2 skips Linkify and keeps the spans already in the text; any other value
     * is passed as the Linkify mask. The movement method is set first, and Linkify keeps an
     * existing LinkMovementMethod subclass instead of replacing it.
     */
    public static void applyMovementMethod(int regex, BetterLinkMovementMethod me, TextView textView) {
        textView.setMovementMethod(me);
        if (regex != -2) {
            Linkify.addLinks(textView, regex);
        }
    }

    /**
     * One object serves all the given views, so its per-gesture fields assume a single touch
     * sequence at a time.
     */
    public static BetterLinkMovementMethod linkify2(int regex, TextView... textViews) {
        BetterLinkMovementMethod me = newInstance3();

        for (TextView textView : textViews) {
            applyMovementMethod(regex, me, textView);
        }

        return me;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        boolean result = false;

        // Runs once per change of view, not on every touch. Clearing the auto-link mask stops
        // later setText calls on that view from running its own auto-linking.
        if (lastViewHash != textView.hashCode()) {
            lastViewHash = textView.hashCode();
            textView.setAutoLinkMask(0);
        }

        ClickableSpan touchedSpan = findClickableSpan(textView, spannable, event);

        // The span under ACTION_DOWN is remembered; later events compare against it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = touchedSpan;
        }

        // Once a span is pressed, every event of the gesture reports handled, so the TextView does
        // not also process it.
        if (pressedSpan != null) {
            result = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A click fires only when the finger lifts over the same span it went down on.
                if (!longPressTriggered && result && touchedSpan == pressedSpan) {
                    dispatchClick(textView, touchedSpan);
                }
                resetState(textView);
                break;

            case MotionEvent.ACTION_CANCEL:
                resetState(textView);
                // Cancel clears the state and always reports the event as unhandled.
                return false;

            case MotionEvent.ACTION_DOWN:
                if (touchedSpan != null) {
                    highlightSpan(textView, touchedSpan, spannable);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding off the pressed span drops any pending long press.
                if (touchedSpan != pressedSpan) {
                    cancelLongPress(textView);
                }

                if (!longPressTriggered) {
                    if (touchedSpan != null) {
                        highlightSpan(textView, touchedSpan, spannable);
                    } else {
                        removeHighlight(textView);
                    }
                }
                break;

            // Any other action leaves the state untouched and is reported as unhandled.
            default:
                return false;
        }

        return result;
    }

    /**
     * Finds the ClickableSpan beneath the specified point in the provided TextView.
     *
     * @param textView the TextView to find the ClickableSpan in
     * @param spannable the Spannable object assigned to the TextView
     * @param event the event holding the coordinates
     * @return the found ClickableSpan or null if not found
     */
    public ClickableSpan findClickableSpan(TextView textView, Spannable spannable,
                                           MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates. For example, touch x=50 with 16 left
        // padding and scrollX 0 gives x=34.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        // first find the line tapped
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        // create an x-bounding rect for the line
        linkRect.left = layout.getLineLeft(line);
        linkRect.top = layout.getLineTop(line);
        linkRect.right = linkRect.left + layout.getLineWidth(line);
        linkRect.bottom = layout.getLineBottom(line);

        if (linkRect.contains(x, y)) {
            // check if any ClickableSpans are beneath the touched point
            for (Object span : spannable.getSpans(offset, offset, ClickableSpan.class)) {
                if (span instanceof ClickableSpan) {
                    return (ClickableSpan) span;
                }
            }
        }

        return null;
    }

    /**
     * The listener sees the click first; the span's own onClick runs only if there is no listener
     * or it returns false.
     */
    public void dispatchClick(TextView textView, ClickableSpan span) {
        LinkSpanInfo info = LinkSpanInfo.of(textView, span);

        boolean handled = false;

        if (clickListener != null) {
            handled = clickListener.onLinkClick(textView, info.getUrl());
        }

        if (!handled) {
            info.getSpan().onClick(textView);
        }
    }

    public void cancelLongPress(TextView textView) {
        if (longPressRunnable != null) {
            textView.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    /**
     * Only one highlight exists at a time; calls are ignored until removeHighlight runs. The
     * background span is kept as a view tag so removeHighlight can find it.
     */
    public void highlightSpan(TextView textView, ClickableSpan span, Spannable spannable) {
        if (highlighting) {
            return;
        }

        highlighting = true;

        int spanStart = spannable.getSpanStart(span);
        int spanEnd = spannable.getSpanEnd(span);

        // use a background color span to fill the TextView's select tint color
        BackgroundColorSpan highlightSpan =
                new BackgroundColorSpan(textView.getHighlightColor());
        spannable.setSpan(highlightSpan, spanStart, spanEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlightSpan);

        // The selection is set to the span range along with the background color.
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    public void removeHighlight(TextView textView) {
        if (!highlighting) {
            return;
        }

        highlighting = false;

        // Expects the text to be a Spannable that still holds the tagged background span.
        Spannable spannable = (Spannable) textView.getText();

        spannable.removeSpan((BackgroundColorSpan) textView
                .getTag(R.id.bettermovementmethod_highlight_background_span));

        Selection.removeSelection(spannable);
    }

    /**
     * Called on UP and CANCEL so the next gesture starts with no pressed span, highlight or long
     * press.
     */
    public final void resetState(TextView textView) {
        longPressTriggered = false;
        pressedSpan = null;
        removeHighlight(textView);
        cancelLongPress(textView);
    }

    /**
     * A fresh instance, unlike the shared one, accepts a click listener.
     */
    public static BetterLinkMovementMethod newInstance3() {
            return new BetterLinkMovementMethod();
    }

    /**
     * Registers a callback to be invoked when a link in a TextView is clicked.
     *
     * @param onLinkClickListener the callback to be invoked
     * @return this BetterLinkMovementMethod instance to support chaining of setters
     *
     * @throws UnsupportedOperationException when called on the shared {@link #instance}, as the
     * listener could stay bound to an old view after the movement method was reassigned.
     */
    public BetterLinkMovementMethod setOnLinkClickListener(
            OnLinkClickListener onLinkClickListener) {
        if (this == instance) {
            throw new UnsupportedOperationException("Setting a click listener on the instance "
                    + "returned by getInstance() is not supported to avoid memory leaks. Please use "
                    + "newInstance() or any of the linkify() methods instead.");
        }

        this.clickListener = onLinkClickListener;

        return this;
    }

    /**
     * A callback to be invoked when a link in a TextView is clicked.
     */
    public interface OnLinkClickListener {

        /**
         * Called when a link in a TextView was clicked.
         *
         * @param textView the TextView that contains the clicked link
         * @param url the URL of the clicked link
         * @return true if this click was handled or false to let the span handle the click
         */
        boolean onLinkClick(TextView textView, String url);

    }

    /**
     * Contains a {@link ClickableSpan} along with extracted URL information.
     */
    public static class LinkSpanInfo {

        public ClickableSpan span;
        public String url;

        /**
         * Creates a new LinkSpanInfo holding a {@code ClickableSpan} along with extracted URL
         * information.
         *
         * @param span the ClickableSpan to bind to
         * @param url the extracted URL from {@code span}
         */
        public LinkSpanInfo(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        /**
         * Creates a LinkSpanInfo from a {@code TextView} and a {@code ClickableSpan} from that
         * TextView.
         *
         * @param textView the TextView that contains {@code span}
         * @param span the ClickableSpan part of {@code textView}
         * @return the created LinkSpanInfo instance
         */
        public static LinkSpanInfo of(TextView textView, ClickableSpan span) {
            Spanned text = (Spanned) textView.getText();

            String url;
            // A URLSpan supplies its target. Any other span uses the text it covers, so a span
            // over "call us" yields "call us".
            if (span instanceof URLSpan) {
                url = ((URLSpan) span).getURL();
            } else {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                CharSequence s = text.subSequence(spanStart, spanEnd);
                url = s.toString();
            }

            return new LinkSpanInfo(span, url);
        }

        /**
         * Gets the {@code ClickableSpan} part of this LinkSpanInfo.
         *
         * @return the {@code ClickableSpan}
         */
        public ClickableSpan getSpan() {
            return span;
        }

        /**
         * Gets the extracted URL from {@link #getSpan()}.
         *
         * @return an extracted URL from {@code getSpan()}
         */
        public String getUrl() {
            return url;
        }

    }

}
