package tabs;

import app.filters.Negotiation;

/**
 * Read by a Selling row: whether the list is in selection mode and whether this row is selected.
 */
public interface SelectionHelper {

    boolean isSelected(Negotiation negotiation);

    boolean isSelectionMode();
}
