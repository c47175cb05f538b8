/*
 * Converts only between total and per-size prices using the diamond's size; both discount methods
 * return null, so callers must handle a null percent or price.
 */
package app.price.convert;

import java.util.Objects;

public class SizeRateConverter implements PriceConverter {

    public final Double size;

    public SizeRateConverter(Double size) {
        this.size = size;
    }

    @Override
    public Double toDiscountPercent(Double totalPrice) {
        return null;
    }

    @Override
    public Double fromDiscountPercent(Double discountPercent) {
        return null;
    }

    @Override
    public Double toNormalizedPrice(Double totalPrice) {
        Objects.requireNonNull(totalPrice);
        // Example: a total of 9000 with size 1.5 gives 6000.
        return totalPrice / this.size;
    }

    @Override
    public Double toTotalPrice(Double normalizedPrice) {
        Objects.requireNonNull(normalizedPrice);
        return normalizedPrice * this.size;
    }
}
