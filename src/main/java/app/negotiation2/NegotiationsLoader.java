/*
 * Loads the negotiations for an id and query through BookApi and converts them to a flat offer
 * list. The result is rewrapped in a new SingleResponse that keeps the original errors and
 * pagination but replaces the data with NegotiationsListMapper's output.
 */
package app.negotiation2;

import app.filters.NegotiationList;
import app.filters.NegotiationQuery;

import api.response.SingleResponse;

import app.core.startup.ValueToSingle;
import app.negotiation.BookApi;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.ArrayList;

import app.filters.NegotiationOffer;

public class NegotiationsLoader implements ValueToSingle<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>, NegotiationsLoader.NegotiationsParams> {
    public final BookApi repository;
    public final NegotiationsListMapper mapper;

    public NegotiationsLoader(BookApi repository, NegotiationsListMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public Single<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> fetch(NegotiationsParams params) {
        // Both params go straight to the repository; the mapping runs only if that Single
        // succeeds.
        return repository.loadOffersByNegotiationLocalRef(params.id, params.filter).map(this::mapResult);
    }

    private SingleResponse<ArrayList<NegotiationOffer<Serializable>>> mapResult(SingleResponse<NegotiationList> responseSingle) throws Exception {
        // The response must carry data, because its negotiations are read before anything else; an
        // exception here becomes the Single's error.
        ArrayList<NegotiationOffer<Serializable>> apply = mapper.apply(responseSingle.getData().getNegotiations());
        SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response = new SingleResponse<>();
        response.setData(apply);
        // Unlike the other loaders in this package, errors and pagination are copied, so the
        // caller sees the same paging as in the raw response.
        response.setErrors(responseSingle.getErrors());
        response.setPagination(responseSingle.getPagination());
        return response;
    }

    /**
     * Request inputs: the id and the NegotiationQuery passed through to
     * loadOffersByNegotiationLocalRef.
     */
    public static class NegotiationsParams {
        public final long id;
        public final NegotiationQuery filter;

        public NegotiationsParams(long id, NegotiationQuery filter) {
            this.id = id;
            this.filter = filter;
        }
    }
}
