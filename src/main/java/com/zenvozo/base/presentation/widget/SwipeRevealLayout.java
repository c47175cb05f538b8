/*
 * Slides the last child left over the first child and back. onInterceptTouchEvent notes where a
 * press starts and claims the gesture once it moves sideways past the touch slop. onTouchEvent
 * then drags the last child with the finger and, on release, snaps it through open or close, which
 * also keep the opened flag. The drag lock hands touches back to FrameLayout.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose top child slides left to reveal the actions laid under it (mark read, delete),
 * written from its callers (trade rows): drag to open, close with or without animation, lock the
 * drag.
 */
public class SwipeRevealLayout extends FrameLayout {

    private boolean dragLocked;
    /**
     * The state the row was last sent to, set as soon as an animation starts rather than when it
     * ends; a new drag starts from the matching position.
     */
    private boolean opened;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragLocked(boolean dragLocked) {
        this.dragLocked = dragLocked;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        move(-revealWidth(), animation);
        opened = true;
    }

    public void close(boolean animation) {
        move(0, animation);
        opened = false;
    }

    /**
     * The sliding view is the last child, drawn on top, and the first child's width is how far the
     * row opens. With fewer than two children that width is 0, so the row cannot open.
     */
    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void move(float x, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            main.animate().translationX(x).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragLocked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLocked || mainView() == null) {
            return super.onTouchEvent(event);
        }
        float start = opened ? -revealWidth() : 0;
        // Clamped to -revealWidth..0. With a 200 px action area, a closed row and the finger 120
        // px left of downX, x = -120. Released there, -120 < -100, so the row opens.
        float x = Math.max(-revealWidth(), Math.min(0, start + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mainView().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (x < -revealWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }
}
