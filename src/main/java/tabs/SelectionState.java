package tabs;

import app.filters.NegotiationOffer;

import java.io.Serializable;

/**
 * Read by an offer row: whether the list is in selection mode and whether this offer is selected.
 */
public interface SelectionState<T extends Serializable> {

    boolean isSelected(NegotiationOffer<T> offer);

    boolean isSelectionMode();
}
