/*
 * Fetches a negotiation for a trade item and converts it to a TradeItemNegotiation. fetch passes
 * the target and timestamp to FilterRepository, and the injected mapper function then rewrites the
 * response data inside the Single.
 */
package app.negotiation2;

import androidx.annotation.NonNull;

import app.filters.AssignmentTarget;
import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;

import app.negotiation.FilterRepository;

import api.response.SingleResponse;

import app.core.startup.ValueToSingle;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;

public class ItemDataLoader implements ValueToSingle<SingleResponse<TradeItemNegotiation<Serializable>>, ItemDataLoader.ItemDataParams> {

    public final FilterRepository repository;
    public final Function<Negotiation, TradeItemNegotiation<Serializable>> mapper;

    public ItemDataLoader(@NonNull FilterRepository repository, @NonNull Function<Negotiation, TradeItemNegotiation<Serializable>> mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public Single<SingleResponse<TradeItemNegotiation<Serializable>>> fetch(ItemDataParams params) {

        // map runs only after the repository Single succeeds; a repository error skips mapping and
        // passes through unchanged.
        return repository.loadItemNegotiation(params.offer, params.timestamp).map(this::mapData);
    }

    private SingleResponse<TradeItemNegotiation<Serializable>> mapData(SingleResponse<Negotiation> response) throws Exception {
        // A new response is built with only its data set, so the errors and pagination of the
        // repository response are dropped.
        SingleResponse<TradeItemNegotiation<Serializable>> singleResponse = new SingleResponse<>();
        // Any exception the mapper throws on the response data fails the Single rather than
        // escaping to the caller.
        singleResponse.setData(mapper.apply(response.getData()));
        return singleResponse;

    }

    /**
     * Request inputs: the target to load and the timestamp handed to the repository.
     */
    public static class ItemDataParams {
        public final AssignmentTarget offer;
        public final long timestamp;

        public ItemDataParams(AssignmentTarget offer, long timestamp) {
            this.offer = offer;
            this.timestamp = timestamp;
        }
    }
}
