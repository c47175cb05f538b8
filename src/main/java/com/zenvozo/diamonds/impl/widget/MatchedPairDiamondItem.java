/*
 * Holds the views of one diamond row inside a matched pair display. The constructors chain to the
 * four-argument form, which calls initViews. initViews inflates item_matched_pair_diamond into
 * this FrameLayout and keeps references to its text views, supplier badge, note button, and media
 * and origin icons. Nothing here sets their content, so callers fill the public fields after
 * construction.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.diamonds.impl.R;

public class MatchedPairDiamondItem extends FrameLayout {
    public TextView titleView;
    public TextView propertiesView;
    public TextView measurementsView;
    public TextView depthAndTableView;
    public TextView totalPriceView;
    public TextView rapPercentView;
    public TextView pricePerCaratView;
    public TextView locationView;
    public TextView companyCodeView;
    public ImageView supplierBadge;
    public ImageButton noteCategoryButton;
    public ImageView cameraIcon;
    public ImageView videoIcon;
    public ImageView originIcon;

    public MatchedPairDiamondItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchedPairDiamondItem(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MatchedPairDiamondItem(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * initViews is final because the constructor calls it, so a subclass override cannot run
     * before that subclass's own fields are set. Calling it again would inflate a second copy of
     * the layout into this view and repoint every field at the new copy.
     */
    public final void initViews() {
        View inflated = View.inflate(getContext(), R.layout.item_matched_pair_diamond, this);
        titleView = inflated.findViewById(R.id.tv_title);
        propertiesView = inflated.findViewById(R.id.tv_properties);
        measurementsView = inflated.findViewById(R.id.tv_measurements);
        depthAndTableView = inflated.findViewById(R.id.tv_depth_and_table);
        totalPriceView = inflated.findViewById(R.id.tv_total_price);
        rapPercentView = inflated.findViewById(R.id.tv_rap_percent);
        pricePerCaratView = inflated.findViewById(R.id.tv_price_per_carat);
        locationView = inflated.findViewById(R.id.tv_location);
        companyCodeView = inflated.findViewById(R.id.tv_company_code);
        supplierBadge = inflated.findViewById(R.id.primarySupplierBadge);
        noteCategoryButton = inflated.findViewById(R.id.btn_note_category);
        cameraIcon = inflated.findViewById(R.id.iv_camera);
        videoIcon = inflated.findViewById(R.id.iv_video);
        originIcon = inflated.findViewById(R.id.iv_origin);
    }
}
