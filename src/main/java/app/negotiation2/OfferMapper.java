/*
 * Wraps the building of one NegotiationOffer in a SingleResponse. The offer in the incoming
 * response and the given negotiation go to the injected BiFunction, and its result becomes the
 * data of a new response.
 */
package app.negotiation2;

import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import api.response.SingleResponse;

import io.reactivex.functions.BiFunction;

import java.io.Serializable;

public class OfferMapper implements BiFunction<SingleResponse<Offer>, TradeItemNegotiation<Serializable>, SingleResponse<NegotiationOffer<Serializable>>> {
    public final BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> offerMapper;

    public OfferMapper(BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> offerMapper) {
        this.offerMapper = offerMapper;
    }

    @Override
    public SingleResponse<NegotiationOffer<Serializable>> apply(SingleResponse<Offer> singleResponse, TradeItemNegotiation<Serializable> tradeItemNegotiation) throws Exception {
        // A fresh response is returned with only its data set, so the errors and pagination of the
        // input are not carried over.
        SingleResponse<NegotiationOffer<Serializable>> response = new SingleResponse<>();
        // An exception from the injected function propagates out of apply; inside
        // CommonNegotiationLoader's map it becomes a Single error.
        NegotiationOffer<Serializable> serializableNegotiationOfferNegotiationOffer = offerMapper.apply(singleResponse.getData(), tradeItemNegotiation);
        response.setData(serializableNegotiationOfferNegotiationOffer);
        return response;
    }
}
