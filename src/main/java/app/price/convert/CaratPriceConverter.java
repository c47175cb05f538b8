/*
 * Converts total prices, per-carat prices and discount percentages for one diamond; percentages
 * are measured against getBasePrice, which is derived from the per-carat price and the list
 * discount.
 */
package app.price.convert;

import java.util.Objects;

import com.zenvozo.diamonds.api.data.models.Diamond;

public class CaratPriceConverter implements PriceConverter {
    public final Double pricePerCarat;
    public final Double listDiscount;
    public final Double size;

    public CaratPriceConverter(Double pricePerCarat, Double listDiscount, Double size) throws PriceException {
        this.pricePerCarat = pricePerCarat;
        this.listDiscount = listDiscount;
        this.size = size;
        // Null price inputs throw PriceException, which createConverterOrFallback catches to
        // switch to the fallback converter.
        if (this.pricePerCarat == null || this.listDiscount == null) {
            throw new PriceException("You can't operate on null prices");
        }
    }

    public static CaratPriceConverter fromDiamond(Diamond diamond) throws PriceException {
        Double listDiscount = diamond.getPrice().getListDiscount();
        Double pricePerCarat = diamond.getPrice().getPricePerCarat();
        Double diamondSize = diamond.getSize();
        return new CaratPriceConverter(pricePerCarat, listDiscount, diamondSize);
    }

    @Override
    public Double toDiscountPercent(Double price) {
        Objects.requireNonNull(price);
        Double normalizedPrice = price / this.size;
        // Example: price 16000, size 2, pricePerCarat 8000 and listDiscount -0.2 give a base of
        // 10000 and a normalized price of 8000, so the result is about -20; a negative result
        // means below the base.
        return (-(1 - normalizedPrice / getBasePrice())) * 100;
    }

    @Override
    public Double fromDiscountPercent(Double discountPercent) {
        Objects.requireNonNull(discountPercent);
        double discountPercentage = discountPercent / 100;

        // Returns a per-carat price, not a total: -20 with a base of 10000 gives 8000, and
        // toTotalPrice turns that into a total.
        return getBasePrice() * (discountPercentage + 1);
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

    public final double getBasePrice() {
        // A listDiscount of -1 makes the divisor zero and the base price infinite.
        return pricePerCarat / (listDiscount + 1);
    }
}
