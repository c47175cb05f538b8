/*
 * Truncates its text word by word so that it fits the maximum line count and ends in "...", while
 * keeping the untruncated string separately. Any text change that does not come from the
 * truncation itself stores the new full text and marks truncation as pending, and setMaxLines
 * marks it too. The next onDraw turns off platform ellipsizing and measures the full text with a
 * StaticLayout at the current content width. It then writes back the shortened text under a guard
 * flag and notifies listeners only when the truncated state flips.
 */
package com.zenvozo.base.presentation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class EllipsizeTextView extends TextView {

    /**
     * Notified in list order from ellipsizeText, and only when the truncated state changes.
     */
    public final List<EllipsizeListener> listeners = new ArrayList<>();

    /**
     * Last state reported to listeners, compared against each new result so repeated draws with
     * the same outcome stay silent.
     */
    public boolean ellipsized;

    /**
     * True only while ellipsizeText calls setText, so that onTextChanged does not mistake the
     * shortened string for new full text.
     */
    public boolean settingText;

    public String fullText;

    /**
     * -1 means no line limit; taken from the inflated attributes and changed by setMaxLines.
     */
    public int maxLines = -1;

    public float lineSpacingMultiplier = 1.0f;

    public float lineSpacingExtra = 0.0f;

    /**
     * Set by text changes and setMaxLines, and cleared by ellipsizeText, so truncation runs at
     * most once per change on the next draw.
     */
    public boolean truncationPending;

    public EllipsizeTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Calls the base getter directly because the overridden getMaxLines returns this field,
      // which still holds -1 at this point.
      this.maxLines = super.getMaxLines();
      this.lineSpacingMultiplier = getLineSpacingMultiplier();
      this.lineSpacingExtra = getLineSpacingExtra();
    }

    public final Layout buildLayout(String textToLayout) {
      // The width is the view width minus horizontal padding, and it uses the spacing values
      // recorded by setLineSpacing so that line counts match what TextView draws.
      return new StaticLayout(textToLayout, this.getPaint(), this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    public final void ellipsizeText() {
      int maxLines = this.getMaxLines();
      String text = fullText;
      boolean changed;

      if (maxLines != -1) {
        Layout layout = buildLayout(text);

        changed = false;
        // Example: maxLines 2 and text wrapping to 4 lines: the text is cut at getLineEnd(1),
        // trimmed, and then trailing words are dropped until the text plus "..." fits in 2 lines.
        if (layout.getLineCount() > maxLines) {
          int lastSpace;
          text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
          // Drop whole words until the text plus "..." fits in the allowed lines
          while (buildLayout(text + "...").getLineCount() > maxLines) {
            lastSpace = text.lastIndexOf(' ');
            // A remainder with no space cannot shrink further, so the loop stops and "..." is
            // appended even if the result still overflows.
            if (lastSpace == -1) {
              break;
            }
            text = text.substring(0, lastSpace);
          }
          text = text + "...";
          changed = true;
        }
      } else {
        changed = false;
      }
      // Skips setText when the display already matches, which avoids another text change and
      // redraw.
      if (!text.contentEquals(this.getText())) {
        settingText = true;
        try {
          setText(text);
        } finally {
          // Reset in finally so that an exception from setText cannot leave later user text
          // changes ignored.
          settingText = false;
        }
      }
      truncationPending = false;

      if (changed != ellipsized) {
        ellipsized = changed;
        for (EllipsizeListener listener : listeners) {
          listener.onEllipsizeChanged(changed);
        }
      }
    }

    @Override
    public int getMaxLines() {
      return maxLines;
    }

    @Override
    public void onDraw(Canvas canvas) {
      if (truncationPending) {
        // Calls super because this class's own setEllipsize ignores every value.
        super.setEllipsize(null);
        ellipsizeText();
      }
      super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
      super.onTextChanged(text, start, before, after);
      // Text set by ellipsizeText() itself must not replace the full text
      if (!settingText) {
        fullText = text.toString();
        truncationPending = true;
      }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
      // Ellipsize settings are not respected
    }

    @Override
    public void setLineSpacing(float add, float mult) {
      // Kept locally because buildLayout needs them and must measure with the same spacing that is
      // drawn.
      this.lineSpacingExtra = add;
      this.lineSpacingMultiplier = mult;
      super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines) {
      super.setMaxLines(maxLines);
      this.maxLines = maxLines;
      // A new limit changes how the full text fits, so it is measured again on the next draw.
      truncationPending = true;
    }

    public interface EllipsizeListener {
      void onEllipsizeChanged(boolean ellipsized);
    }
}
