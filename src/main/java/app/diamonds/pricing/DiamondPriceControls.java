package app.diamonds.pricing;

/**
 * Represents set of user interface components to handle diamond price functionality.
 */
public interface DiamondPriceControls {

    /**
     * Display loading data state.
     */
    void showLoading();

    /**
     * Show or hide current data loading state.
     *
     * @param loading a boolean whether data loading or not.
     */
    void setLoading(boolean loading);

    /**
     * Clear displayed price hints.
     */
    void clearPriceHint();

    /**
     * Hides display price hints.
     */
    void hidePriceHint();

    /**
     * Show validation for fancy diamond.
     */
    void setFancyVisible(boolean fancyStone);

    /**
     * Handle no stone value error.
     */
    void showNoValueHint();

    /**
     * Handle valid stone value case.
     */
    void showValidHint();

    /**
     * Display 'low price' hint.
     */
    void showLowPriceHint();

    /**
     * Display 'out of range' hint.
     */
    void showRangeHint();

    /**
     * Display 'small carat' hint.
     */
    void showSmallCaratHint();

    /**
     * Set price value.
     *
     * @param price a value to set.
     */
    void setPriceText(String price);

    /**
     * Set carat value to display.
     *
     * @param carat a value to set.
     */
    void setCaratText(String carat);

    /**
     * Set discountD value to display.
     *
     * @param discountD a value to set.
     */
    void setDiscountText(String discountD);

    /**
     * Hide showing carat error.
     */
    void hideCaratError();
}
