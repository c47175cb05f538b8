/*
 * Draws the view's bitmap cropped to a circle and keeps the view square. onDraw takes the bitmap
 * from a BitmapDrawable, scales it against the larger view side, circles it through BitmapUtils
 * and paints it at the top-left corner. onMeasure makes width and height equal. Any other kind of
 * drawable, or a missing bitmap, draws nothing.
 */
package com.zenvozo.base.presentation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvozo.core.utils.BitmapUtils;

public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null) {
            return;
        }

        // Scaling and circling run on every draw, which is why the allocation lint is suppressed.
        // The radius is half the scaled height: a 200-pixel-high result gives a 100-pixel radius.
        // super.onDraw is never called, so only this bitmap is painted.
        Bitmap scaledBitmap = BitmapUtils.scaleToSize(bitmap, Math.max(getWidth(), getHeight()));
        Bitmap circledScaledBitmap = BitmapUtils.toCircle(scaledBitmap, scaledBitmap.getHeight() / 2);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(circledScaledBitmap, 0, 0, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller measured size, so 300 by 200 becomes 200 by 200.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }
}
