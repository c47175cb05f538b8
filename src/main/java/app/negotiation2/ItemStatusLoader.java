/*
 * Fetches the caller's offer for an item and reduces it to an ItemStatus: whether a live offer
 * exists, its status and creation date, and whether the item was not found. fetch calls
 * fetchPageList and maps the response through the static toItemStatus. Exceptions thrown there
 * reach subscribers as the Single's error.
 */
package app.negotiation2;

import app.core.startup.ValueToSingle;
import app.filters.ItemRef;
import app.filters.NegotiationStatus;
import app.filters.Offer;
import app.negotiation.BookApi;

import api.response.SingleResponse;

import io.reactivex.Single;

import java.util.Date;

public class ItemStatusLoader implements ValueToSingle<ItemStatusLoader.ItemStatus, ItemRef> {

    public final BookApi service;

    public ItemStatusLoader(BookApi service) {
        this.service = service;
    }

    @Override
    public Single<ItemStatus> fetch(ItemRef itemRef) {

        return service.fetchPageList(itemRef)
                .map(offers -> toItemStatus(itemRef, offers));
    }

    public static ItemStatus toItemStatus(ItemRef item, SingleResponse<Offer> response) throws Exception {

        // Missing errors or an error code of 0 both count as success.
        if (response.getErrors() == null || response.getErrors().getErrorCode() == 0) {
            Offer myOffer = response.getData();

            // No offer, an offer id of 0, or a COMPLETED, EXPIRED, WITHDRAWN or DECLINED status
            // all mean no active offer, so status and date stay null. For example, an offer with
            // id 12 and status EXPIRED yields active false.
            if (myOffer == null || myOffer.getOfferId() == 0L
                    || NegotiationStatus.COMPLETED.status().equals(myOffer.getStatus())
                    || NegotiationStatus.EXPIRED.status().equals(myOffer.getStatus())
                    || NegotiationStatus.WITHDRAWN.status().equals(myOffer.getStatus())
                    || NegotiationStatus.DECLINED.status().equals(myOffer.getStatus())
                    ) {
                return new ItemStatus(item.itemId, false, null, null, false);
            } else {
                return new ItemStatus(item.itemId, true, myOffer.getStatus(), myOffer.getCreatedDate(), false);
            }
        } else if (response.getErrors().getErrorCode() == 9017) {
            // Error code 9017 is not treated as a failure; it is reported as itemNotFound with
            // active false.
            return new ItemStatus(item.itemId, false, null, null, true);
        } else {
            // Any other non-zero error code becomes an IllegalStateException carrying the server's
            // message.
            throw new IllegalStateException(
                    String.format("Failed to get item details: %s", response.getErrors().getErrorMessage()));
        }
    }

    /**
     * Immutable result; status and createdDate are null unless active is true.
     */
    public static class ItemStatus {
        public final long itemId;
        public final boolean active;
        public final String status;
        public final Date createdDate;
        public final boolean itemNotFound;

        public ItemStatus(long itemId, boolean active, String status, Date createdDate, boolean itemNotFound) {
            this.itemId = itemId;
            this.active = active;
            this.status = status;
            this.createdDate = createdDate;
            this.itemNotFound = itemNotFound;
        }
    }
}
