/*
 * Loads one offer of a negotiation and turns it into a NegotiationOffer. fetch asks
 * FilterRepository for the offer by target and id. Each response is then passed, together with the
 * negotiation's common negotiation, to OfferMapper, which builds the result from the two.
 */
package app.negotiation2;

import app.filters.AssignmentTarget;
import app.filters.NegotiationOffer;
import app.filters.Offer;

import api.response.SingleResponse;

import app.core.startup.ValueToSingle;
import app.negotiation.FilterRepository;

import io.reactivex.Single;

import java.io.Serializable;

public class CommonNegotiationLoader implements ValueToSingle<SingleResponse<NegotiationOffer<Serializable>>, CommonNegotiationLoader.CommonNegotiationParams> {
    public final FilterRepository repository;
    public final OfferMapper merger;

    public CommonNegotiationLoader(FilterRepository repository, OfferMapper merger) {
        this.repository = repository;
        this.merger = merger;
    }

    @Override
    public Single<SingleResponse<NegotiationOffer<Serializable>>> fetch(CommonNegotiationParams params) {
        // Mapping runs inside the Single, so an exception from the mapper reaches the subscriber
        // as an error instead of being thrown to the caller.
        return repository.loadCommonNegotiation(params.offer, params.offerId)
                .map(res -> mergeCommon(params, res));
    }

    private SingleResponse<NegotiationOffer<Serializable>> mergeCommon(CommonNegotiationParams params, SingleResponse<Offer> response) throws Exception {
        // Only the offer data is carried over: OfferMapper builds a fresh response, so errors and
        // paging of the repository response are not copied.
        return merger.apply(response, params.negotiation.getCommonNegotiation());
    }

    /**
     * Bundles the inputs of one fetch: the target and offer id for the request, and the
     * negotiation whose common part the offer is combined with.
     */
    public static class CommonNegotiationParams {
        public final AssignmentTarget offer;
        public final long offerId;
        public final NegotiationOffer<Serializable> negotiation;

        public CommonNegotiationParams(AssignmentTarget offer, long offerId, NegotiationOffer<Serializable> negotiation) {
            this.offer = offer;
            this.offerId = offerId;
            this.negotiation = negotiation;
        }
    }
}
