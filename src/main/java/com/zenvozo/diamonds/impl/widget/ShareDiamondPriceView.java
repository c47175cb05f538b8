/*
 * Shows the price block of a share card: price per carat, total price and, when present, the list
 * discount. The constructor resolves the four text views once, and bindDiamond fills them from the
 * diamond's price object through DiamondFormatter.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.format.DiamondFormatter;

public class ShareDiamondPriceView extends FrameLayout {

    public final TextView pricePerCarat;
    public final TextView listDiscountTitle;
    public final TextView priceRapList;
    public final TextView totalPrice;

    public ShareDiamondPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDiamondPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShareDiamondPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View root = inflate(getContext(), R.layout.view_diamond_share_price, this);

        pricePerCarat = root.findViewById(R.id.pricePerCaratText);
        listDiscountTitle = root.findViewById(R.id.rap_list_discount_title);
        priceRapList = root.findViewById(R.id.priceRapListText);
        totalPrice = root.findViewById(R.id.priceTotalText);
    }

    /**
     * Per-carat and total prices are always written. The list-discount row depends on whether a
     * discount exists.
     */
    public void bindDiamond(Diamond diamond) {
        pricePerCarat.setText(DiamondFormatter.formatPricePerCarat(diamond.getPrice().getPricePerCarat()));
        totalPrice.setText(DiamondFormatter.formatTotalPrice(diamond.getPrice().getTotalPrice()));
        // With no list discount, both the value and its title are hidden, so no empty row is left
        // on the card.
        if (diamond.getPrice().getListDiscount() != null) {
            // The context is passed so that the formatter can use app resources.
            priceRapList.setText(DiamondFormatter.formatListDiscount(diamond.getPrice().getListDiscount(), getContext()));
        } else {
            priceRapList.setVisibility(GONE);
            listDiscountTitle.setVisibility(GONE);
        }
    }
}
