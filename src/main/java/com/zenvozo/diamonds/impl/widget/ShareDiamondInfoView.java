/*
 * Combines the general-info and price share views into one card. bindDiamond forwards the same
 * diamond to both.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

public class ShareDiamondInfoView extends FrameLayout {

    public final ShareDiamondGeneralInfoView generalInfoView;
    public final ShareDiamondPriceView priceView;

    public ShareDiamondInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDiamondInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShareDiamondInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View root = inflate(getContext(), R.layout.view_share_diamond_info, this);

        // Both children come from the inflated layout by id, so that layout must contain these two
        // views.
        generalInfoView = root.findViewById(R.id.diamond_details_main_info);
        priceView = root.findViewById(R.id.diamond_details_price_info);
    }

    public void bindDiamond(Diamond diamond) {
        generalInfoView.bindDiamond(diamond);
        priceView.bindDiamond(diamond);
    }
}
