package com.zenvozo.gartanix.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A status badge: text on a rounded background in one of the badge colours, written from its
 * callers (the trade offer and negotiation rows). An outlined badge marks a closed state.
 */
public class RoundedTextView extends AppCompatTextView {

    public enum BadgeColor {
        ORANGE("#F5A623"),
        GREEN("#2E9E5B"),
        GRAY("#8A8A8A"),
        BLACK("#000000");

        public final int color;

        BadgeColor(String color) {
            this.color = Color.parseColor(color);
        }
    }

    public RoundedTextView(Context context) {
        this(context, null);
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(BadgeColor.GRAY, false);
    }

    /** The colour of the border setStyle drew, kept for setBorderVisible. */
    public int borderColor;

    public void setStyle(BadgeColor badgeColor, boolean outlined) {
        borderColor = badgeColor.color;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 10);
        if (outlined) {
            background.setColor(Color.WHITE);
            background.setStroke(Math.round(getResources().getDisplayMetrics().density), badgeColor.color);
            setTextColor(badgeColor.color);
        } else {
            background.setColor(badgeColor.color);
            setTextColor(Color.WHITE);
        }
        setBackground(background);
    }

    /** Draws or drops the badge's border in the colour of its style. */
    public void setBorderVisible(boolean visible) {
        if (getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) getBackground()).setStroke(visible ? Math.round(getResources().getDisplayMetrics().density) : 0, borderColor);
        }
    }
}
