package tabs;

import app.filters.NegotiationOffer;

import java.io.Serializable;

/**
 * Told when an offer row is selected or deselected for a bulk action.
 */
public interface SelectionListener<T extends Serializable> {

    void onSelected(NegotiationOffer<T> offer);

    void onDeselected(NegotiationOffer<T> offer);
}
