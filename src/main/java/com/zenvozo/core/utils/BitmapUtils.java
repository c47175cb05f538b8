package com.zenvozo.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;

/**
 * Bitmap helpers for image views.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Returns the bitmap scaled to a size x size square (the same bitmap when it already is one).
     */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        if (size <= 0 || (bitmap.getWidth() == size && bitmap.getHeight() == size)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * Returns a copy of the bitmap's top-left 2*radius square cut to a circle of the given radius;
     * outside the circle the result is transparent.
     */
    public static Bitmap toCircle(Bitmap bitmap, int radius) {
        int diameter = Math.max(1, radius * 2);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Decodes the image file, halving its sides while both stay at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Returns the bitmap scaled down, keeping its proportions, so that neither side exceeds
     * maxSize (the same bitmap when it already fits).
     */
    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize) {
            return bitmap;
        }
        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }

    /** Draws the view as it is laid out now into a new bitmap (written from its callers: the parcels form's popup backdrop). */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A blurred copy of the bitmap: shrunk by scale, then by radius more, and drawn back up with
     * filtering (written from its callers; the context is not needed for it).
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float scale, float radius) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale / Math.max(1f, radius)));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale / Math.max(1f, radius)));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A picture's mime type (image/...). */
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** A spreadsheet's mime type (Excel, OpenDocument or CSV). */
    public static boolean isExcel(String mimeType) {
        return mimeType != null && (mimeType.contains("excel") || mimeType.contains("spreadsheet") || mimeType.equals("text/csv"));
    }

    /** A video's or a sound's mime type. */
    public static boolean isPlayable(String mimeType) {
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/"));
    }
}
