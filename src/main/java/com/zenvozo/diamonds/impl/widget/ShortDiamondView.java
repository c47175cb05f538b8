/*
 * A compact diamond row with a shape icon, a title and three price figures. The constructor
 * inflates the row layout and caches its views, and bindDiamond fills them through
 * DiamondFormatter.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.format.DiamondFormatter;

public class ShortDiamondView extends FrameLayout {

    public final ImageView shapeImage;
    public final TextView descriptiveTitle;
    public final TextView pricePerCarat;
    public final TextView priceRapList;
    public final TextView totalPrice;

    public ShortDiamondView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortDiamondView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortDiamondView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View root = inflate(getContext(), R.layout.item_short_diamond_info, this);

        shapeImage = root.findViewById(R.id.diamondShapeImage);
        descriptiveTitle = root.findViewById(R.id.descriptive_title);
        pricePerCarat = root.findViewById(R.id.pricePerCaratText);
        priceRapList = root.findViewById(R.id.priceRapListText);
        totalPrice = root.findViewById(R.id.priceTotalText);
    }

    /**
     * Unlike the share price view, this passes the whole diamond (or its list discount) to the
     * formatters instead of the parts of its price object. The list discount is passed without a
     * null check.
     */
    public void bindDiamond(Diamond diamond) {
        descriptiveTitle.setText(DiamondFormatter.getTitle(diamond));
        pricePerCarat.setText(DiamondFormatter.formatPricePerCarat(diamond));
        priceRapList.setText(DiamondFormatter.formatRapList(diamond.getListDiscount()));
        totalPrice.setText(DiamondFormatter.formatTotalPrice(diamond));
        // The icon resource is resolved through the context, so the formatter can look it up among
        // the app's resources.
        shapeImage.setImageResource(DiamondFormatter.getIconResId(diamond, getContext()));
    }
}
