/*
 * Wraps a single boxed Double price, which may be null.
 */
package app.filters;

public class PriceWrapper {
    private final Double price;

    public PriceWrapper(Double price) {
        this.price = price;
    }
}
