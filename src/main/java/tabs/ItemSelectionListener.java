package tabs;

import app.filters.Negotiation;

/**
 * Told when a negotiation row of the Selling list is selected or deselected for a bulk action.
 */
public interface ItemSelectionListener {

    void onItemSelected(Negotiation negotiation);

    void onItemDeselected(Negotiation negotiation);
}
