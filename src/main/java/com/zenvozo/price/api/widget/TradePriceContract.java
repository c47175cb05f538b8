/*
 * Declares what a trade-price presenter offers: reacting to edits of the per-carat price, total
 * price and discount fields, loading a diamond or a fixed input, setting negative and ceiling
 * limits, and reporting whether the last price passed validation.
 */
package com.zenvozo.price.api.widget;

import android.content.Context;

import com.zenvozo.diamonds.api.data.models.Diamond;

public interface TradePriceContract {

    void onPricePerCaratEdited(String edit);

    void onTotalPriceEdited(String edit);

    void showPricePerCarat(String edit);

    void loadDiamond(Context context, Diamond diamond);

    void onDiscountEdited(String edit);

    void initialize(Context context, TradePriceView.PriceInput input);

    void setPriceCeiling(boolean autoInvalidate, Double ceiling);

    void setBlockNegative(boolean block);

    void loadDiamondAndApply(Context context, Diamond diamond, String edit);

    void resetValidation();

    void setDiscountText(String discount);

    boolean isPriceValid();

    void setTotalPriceText(String totalPrice);
}
