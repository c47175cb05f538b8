/*
 * Extends ChannelParams with offer, negotiation, buyer, dorneRex and seller ids plus a link, all
 * final and set once. The ids are primitive longs, so unlike the inherited account id they cannot
 * hold null. A caller passing a null Long fails with NullPointerException on unboxing.
 */
package app.messaging;

public class OfferChannelParams extends ChannelParams {

    private final long offerId;
    private final long negotiationId;
    private final long buyerId;
    private final long dorneRexId;
    private final long sellerId;
    private final String link;


    public OfferChannelParams(String channelUrl,
                              String customType,
                              Long accountId,
                              long offerId,
                              long negotiationId,
                              long buyerId,
                              long dorneRexId,
                              long sellerId,
                              String link) {
        // The inherited channel fields must be set first, as Java requires the super call before
        // any other statement.
        super(channelUrl, customType, accountId);

        this.offerId = offerId;
        this.negotiationId = negotiationId;
        this.buyerId = buyerId;
        this.dorneRexId = dorneRexId;
        this.sellerId = sellerId;
        this.link = link;
    }

}
