/*
 * Draws a string as a Drawable. Its bounds come from the text's measured width and the vertical
 * extent of one sample glyph. The constructors copy a paint, taking it from the TextView when one
 * is given. The view is held through a WeakReference and may have this drawable registered as its
 * TextWatcher, which routes the view's text changes into setText. resizeTextToFit scales the
 * copied paint's text size so the text matches the view's width.
 */
package ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextDrawable extends Drawable implements TextWatcher {

    public Paint paint;
    public boolean useViewPaint = false;
    public float baseScale = 0;
    public WeakReference<TextView> textViewRef;
    public final Rect textBounds;
    public String text;
    public boolean needsResize = false;
    public boolean autoResize = false;

    public TextDrawable(TextView textView, String text) {
        this(textView, text, false, false);
    }

    public TextDrawable(TextView textView, String text, boolean autoResize, boolean readViewPaint) {
        // The Paint is copied, so later size or color changes on the view reach drawing only when
        // useViewPaint is set.
        this(textView.getPaint(), text);
        textViewRef = new WeakReference<>(textView);
        // Registering as a TextWatcher makes afterTextChanged pass the view's new text to setText.
        if(autoResize || readViewPaint) {
            if(autoResize) {
                textView.addTextChangedListener(this);
            }
            this.useViewPaint = readViewPaint;
        }
    }

    public TextDrawable(Paint paint, String text) {
        this.text = text;
        this.paint = new Paint(paint);
        textBounds = new Rect();
        updateBounds();
    }

    public final void resizeTextToFit() {
        int width = textViewRef.get().getWidth();
        float expectedWidth = paint.measureText(text);
        // The scale is the view width over the measured text width: a 100px view and 200px of text
        // at size 20 give a scale of 0.5, so the new size is 10.
        float scale = width/expectedWidth;
        paint.setTextSize(paint.getTextSize() * scale);
        needsResize = false;
        updateBounds();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setText(s.toString());
    }

    public final void updateBounds() {
        Rect bounds = getBounds();
        // Only the first character of the sample string is measured, so the vertical bounds do not
        // depend on the actual text.
        paint.getTextBounds("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", 0,1,textBounds);
        float w = paint.measureText(text);
        // getTextBounds gives values relative to the baseline, so top is negative. For example,
        // top -14 and bottom 0 make the bounds 14 tall.
        bounds.top = textBounds.top;
        bounds.bottom = textBounds.bottom;
        bounds.right = (int) w;
        bounds.left = 0;
        setBounds(bounds);
    }


    public void setText(String text) {
        this.text = text;
        // setText resizes only when autoResize is set and no resize is pending. In all other cases
        // it just remeasures the bounds.
        if(autoResize && !needsResize) {
            resizeTextToFit();
        } else updateBounds();
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Alpha 0 maps to transparent and 255 to opaque, while every value in between counts as
        // translucent.
        switch(paint.getAlpha()) {
            case 0:
                return PixelFormat.TRANSPARENT;
            case 0xFF:
                return PixelFormat.OPAQUE;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }


    @Override
    public void draw(Canvas canvas) {

        // With useViewPaint and a view that is still alive, the view's current paint is used,
        // which bypasses the copied paint's color, alpha, filter and resizing.
        if(useViewPaint && textViewRef.get() != null) {
            TextPaint viewPaint = textViewRef.get().getPaint();
            // The baseline sits at the bounds height, so with a height of 14 the text is drawn at
            // y 14.
            canvas.drawText(text, 0, getBounds().height(),  viewPaint);
        } else {
            if(needsResize) resizeTextToFit();
            canvas.drawText(text, 0, getBounds().height(),  paint);
        }

    }
}
