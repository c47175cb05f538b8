package diamondmarkup;

import java.io.Serializable;

import app.calculator2.PriceRange;

/**
 * The host of a markup screen (written from its callers): it receives the item with
 * the markup chosen (percent, cash, total price) when the member continues.
 */
public interface MarkupListener<T extends Serializable> {

    void onRangeChosen(PriceRange<T> range);
}
