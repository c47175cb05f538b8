/*
 * Checked exception raised when a converter is built from null price data.
 */
package app.price.convert;

public class PriceException extends Exception {
    public PriceException(String descriptionMessage) {
        super(descriptionMessage);
    }
}
