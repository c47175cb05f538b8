package listeners;

import app.filters.NegotiationOffer;

import java.io.Serializable;

/**
 * The host of the edit-terms screen: told the offer as the back end returned it after its terms
 * were saved.
 */
public interface OfferEditListener {

    void onOfferUpdated(NegotiationOffer<Serializable> offer);
}
