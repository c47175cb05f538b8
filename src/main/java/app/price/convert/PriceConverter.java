/*
 * Contract for converting a price between total, per-size and discount-percent forms.
 */
package app.price.convert;

public interface PriceConverter {

    Double toDiscountPercent(Double price);

    Double fromDiscountPercent(Double discountPercent);

    Double toNormalizedPrice(Double totalPrice);

    Double toTotalPrice(Double normalizedPrice);
}
