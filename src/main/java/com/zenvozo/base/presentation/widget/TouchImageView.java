/*
 * Shows a drawable through a matrix built from two parts. baseMatrix fits and centres the drawable
 * in the view, and zoomMatrix holds the user's zoom and pan in view coordinates. applyMatrix joins
 * them, base first, and sets the result after every change. Pinch and double tap go through
 * zoomBy, which keeps currentZoom in step with zoomMatrix. A new drawable or a return to 1x clears
 * the zoom, while a size change only refits the base.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can zoom (pinch or double tap, 1x to 4x) and pan while zoomed. At 1x the
 * image is fitted and centred in the view.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float currentZoom = MIN_ZOOM;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: from any zoom above 1x back to the fitted image, and from 1x
                // to 2x around the tapped point.
                if (currentZoom > MIN_ZOOM) {
                    resetZoom();
                } else {
                    setZoom(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentZoom > MIN_ZOOM) {
                    // dx and dy are the distance scrolled since the last event, so translating by
                    // their negatives moves the image with the finger; at 1x panning is ignored.
                    zoomMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Zooms to [zoom] (clamped to 1x..4x) around the given point of the view. */
    public void setZoom(float zoom, float focusX, float focusY) {
        zoomBy(zoom / currentZoom, focusX, focusY);
    }

    public void resetZoom() {
        currentZoom = MIN_ZOOM;
        zoomMatrix.reset();
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting zoom and applies only the part that fits. At 3x a factor of 2 gives
        // a target of 4 and an applied factor of 4/3.
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, currentZoom * factor));
        float applied = target / currentZoom;
        currentZoom = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        // Back at 1x the matrix is cleared, so pan left over from zooming cannot leave the fitted
        // image off centre.
        if (currentZoom == MIN_ZOOM) {
            zoomMatrix.reset();
        }
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's fields are assigned.
        // zoomMatrix is then still null, and the reset is skipped.
        if (zoomMatrix == null) {
            return;
        }
        currentZoom = MIN_ZOOM;
        zoomMatrix.reset();
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or a positive intrinsic size, the base stays
        // identity. Otherwise CENTER scales uniformly and centres: a 1000x500 image in a 500x500
        // view is scaled by 0.5 and moved down 125 px.
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(
                    new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
