package app.diamonds.pricing;

import android.content.Context;

import com.zenvozo.diamonds.api.data.models.Diamond;

/**
 * Handle interaction with diamond price user interface.
 */
public interface DiamondPriceView {

    /**
     * Bind diamond to user interface.
     *
     * @param context  context of usage.
     * @param diamond  non-null diamond to bind.
     */
    void bindDiamond(Context context, Diamond diamond);

    /**
     * Handles carat input.
     * Mostly update prices for specified carat and domain.
     *
     * @param caratInput an input with carats
     */
    void onCaratInput(String caratInput);

    /**
     * Handles 'price each' input.
     * Mostly update carat for specified price each and domain.
     *
     * @param priceInput an input with price each
     */
    void onPriceInput(String priceInput);

    /**
     * Handles 'price per carat' input.
     * Mostly update carat for specified price per carat and domain.
     *
     * @param priceInput an input with price per carat
     */
    void onPricePerCaratInput(String priceInput);

    /**
     * Handles discountD input.
     * Mostly update carat and price for specified discount percentage and domain.
     *
     * @param discountDInput an input with discount percentage
     */
    void onDiscountInput(String discountDInput);

    /**
     * Check if provided input values valid.
     *
     * @return <code>true</code> if all input values are valid
     */
    boolean isValid();
}
