/*
 * Declares user price settings (currency code, 10-carat flag, compared diamond ids) on top of
 * PriceApi.
 */
package app.data.price;

import price.cache.PriceApi;

import java.util.Set;

public interface PriceSettings extends PriceApi {

    void setCurrencyCode(String currencyCode);

    void toggleCompareDiamond(String tag);

    void setUse10Carat(boolean isTrue);

    String getCurrencyCode();

    boolean isUse10Carat();

    Set<String> getCompareDiamonds();
}
