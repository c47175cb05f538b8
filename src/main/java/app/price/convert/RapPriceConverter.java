/*
 * Converts prices against a per-carat price taken from a separate price model, scaled by the
 * diamond's size; discount percentages compare a rounded per-carat price with that reference.
 */
package app.price.convert;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.price.api.data.models.DiamondPrice;

import java.util.Objects;

public class RapPriceConverter implements PriceConverter {

    public final Double pricePerCarat;
    public final Double size;

    public RapPriceConverter(Double pricePerCarat, Double size) {
        this.pricePerCarat = pricePerCarat;
        this.size = size;
    }

    public static RapPriceConverter fromPriceModel(Diamond diamond, DiamondPrice priceModel) {
        // The cast widens the model's value to double before it is boxed into the Double field.
        Double pricePerCarat = (double) priceModel.getPricePerCarat();
        Double size = diamond.getSize();
        return new RapPriceConverter(pricePerCarat, size);
    }

    @Override
    public Double toDiscountPercent(Double totalPrice) {
        Objects.requireNonNull(totalPrice);
        Double normalizedPrice = totalPrice / this.size;
        // Math.round returns a long, and dividing it by the Double gives floating-point division.
        // Example: a total of 10150 with size 2 gives 5075, and with pricePerCarat 7000 the result
        // is about -27.5.
        return (-(1 - Math.round(normalizedPrice) / pricePerCarat)) * 100;
    }

    @Override
    public Double fromDiscountPercent(Double discountPercent) {
        Objects.requireNonNull(discountPercent);
        double discountPercentage = discountPercent / 100;

        return pricePerCarat * (discountPercentage + 1);
    }

    @Override
    public Double toNormalizedPrice(Double totalPrice) {
        Objects.requireNonNull(totalPrice);
        return totalPrice / this.size;
    }

    @Override
    public Double toTotalPrice(Double normalizedPrice) {
        Objects.requireNonNull(normalizedPrice);
        return normalizedPrice * this.size;
    }
}
