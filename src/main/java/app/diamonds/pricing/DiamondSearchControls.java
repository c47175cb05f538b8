package app.diamonds.pricing;

/**
 * Represents set of user interface components to handle diamond selection criteria.
 */
public interface DiamondSearchControls {
    /**
     * Clear displayed price hints.
     */
    void clearFields();

    /**
     * Display additional hint for entered price.
     *
     * @param priceHint an additional hint to show.
     */
    void setPriceHint(String priceHint);

    /**
     * Display loading data state.
     */
    void showLoadingState();

    /**
     * Show or hide current data loading state.
     *
     * @param loading a boolean whether data loading or not.
     */
    void setLoading(boolean loading);

    /**
     * Set text to discount displayed text view.
     *
     * @param discount a discount in percents.
     */
    void setDiscountText(String discount);

    /**
     * Entered input out of range condition.
     */
    void showRange();

    /**
     * Entered input valid for searching condition.
     */
    void showValidHint();

    /**
     * Entered data invalid condition.
     */
    void showInvalid();

    /**
     * Clear displayed price hints.
     */
    void clearError();

    /**
     * Display given message to user.
     *
     * @param action message to show.
     * @param error  error state to show a message.
     */
    void showMessage(String action, boolean error);

    /**
     * Handle fancy stone condition.
     */
    void showFancy();

    /**
     * Hide displayed for user rule hint.
     */
    void hideError();
}
