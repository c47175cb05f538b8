/*
 * Custom top bar configured from XML. The constructor reads the title, left icon and bar type from
 * styled attributes, then initViews inflates the layout and looks up the buttons and frames that
 * callers fetch through the getters. The left button shows the configured icon, or a back arrow
 * when none is set, and a click triggers the hosting activity's back handling. The title is pushed
 * into its text view when the view is attached and again on every setTitle call.
 */
package com.zenvozo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvozo.R;

/**
 * The custom view to imitate the classic top bar view for the activities
 */
public class TopBarView extends RelativeLayout {

    public BarType barType;
    public String title;
    public Drawable leftBarIcon;
    public Button secondaryBarButton, leftBarButton, rightBarButton;
    public FrameLayout centerBarFrameLayout, rightBarFrameLayout;

    public enum BarType {
        TYPE_MENU,
        TYPE_BACK,
        TYPE_NONE
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0, 1 and 2 are read by position as bar type, icon and title, so they must match
        // the order of entries in the styleable declaration.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.com_zenvozo_custom_view_TopBarView, 0, 0);
        title = a.getString(2);
        leftBarIcon = a.getDrawable(1);
        String barTypeString = a.getString(0);
        // A missing attribute gives TYPE_NONE, while a string other than "back" or "menu" matches
        // no branch and leaves barType null.
        if (barTypeString == null) {
            barType = BarType.TYPE_NONE;
        } else if (barTypeString.equals("back")) {
            barType = BarType.TYPE_BACK;
        } else if (barTypeString.equals("menu")) {
            barType = BarType.TYPE_MENU;
        }
        // The typed array is recycled before the views are built, because every value needed was
        // already copied into fields.
        a.recycle();
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.top_bar_view, this);

        // With no icon configured, the bar becomes a back bar with the default arrow, overriding
        // any barType read from the attributes.
        if (leftBarIcon == null) {
            barType = BarType.TYPE_BACK;
            leftBarIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_white_24dp);
        }

        //initialise buttons
        leftBarButton = findViewById(R.id.top_bar_left_button);
        // This branch is taken only if the default arrow lookup above also returned null.
        if (leftBarIcon == null) {
            leftBarButton.setVisibility(INVISIBLE);
        } else {
            leftBarButton.setCompoundDrawablesWithIntrinsicBounds(leftBarIcon, null, null, null);
            leftBarButton.setVisibility(VISIBLE);
            leftBarButton.setOnClickListener(view -> goBack(context, view));
        }
        secondaryBarButton = findViewById(R.id.top_bar_second_button);
        rightBarButton = findViewById(R.id.top_bar_right_button);
        centerBarFrameLayout = findViewById(R.id.top_bar_center_layout);
        rightBarFrameLayout = findViewById(R.id.top_bar_frame_layer);
    }

    /**
     * The context is cast to Activity, so the view must be created with an Activity context or a
     * click throws ClassCastException.
     */
    public static void goBack(Context context, View v) {
        ((Activity) context).onBackPressed();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The title read from attributes is shown here, once the layout is inflated; setTitle also
        // updates the field, so a later attach shows the latest title.
        TextView titleTextView = findViewById(R.id.top_bar_title);
        titleTextView.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;
        TextView titleTextView = findViewById(R.id.top_bar_title);
        titleTextView.setText(title);
    }

    public Button getLeftBarButton() {
        return leftBarButton;
    }

    public String getTitle() {
        return title;
    }

    public Button getRightBarButton() {
        return rightBarButton;
    }

    public FrameLayout getCenterBarFrameLayout() {
        return centerBarFrameLayout;
    }

    public FrameLayout getRightBarFrameLayout() {
        return rightBarFrameLayout;
    }
}
