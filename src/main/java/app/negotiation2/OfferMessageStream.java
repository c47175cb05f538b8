/*
 * Streams realtime negotiation events for one offer. observeMessages registers this object with
 * the NegotiationEventSubscriber, records the offer id, and lazily creates a published, connected
 * flow whose emitter is captured at once. onEvent forwards only payloads whose offer id matches.
 * unsubscribe removes the listener, but the flow and emitter stay for a later observeMessages.
 */
package app.negotiation2;

import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation.realtime.NegotiationEventSubscriber;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.flowables.ConnectableFlowable;

public class OfferMessageStream implements NegotiationEventSubscriber.Listener {

    public final NegotiationEventSubscriber manager;
    public Flowable<NegotiationEventPayload> messagesFlow;
    public FlowableEmitter<NegotiationEventPayload> emitter;
    public Long offerId;

    public OfferMessageStream(NegotiationEventSubscriber manager) {
        this.manager = manager;
    }

    private void setEmitter(FlowableEmitter<NegotiationEventPayload> emitter) throws Exception {
        this.emitter = emitter;
    }

    public Flowable<NegotiationEventPayload> observeMessages(Long offerId) {
        this.manager.addListener(this);
        // Each call replaces the offer id, so one instance follows a single offer at a time while
        // the same flow keeps being returned.
        this.offerId = offerId;
        if (messagesFlow == null) {
            messagesFlow = Flowable.<NegotiationEventPayload>create(this::setEmitter, BackpressureStrategy.BUFFER).publish();
            ((ConnectableFlowable<NegotiationEventPayload>) messagesFlow).connect();
        }
        return messagesFlow;
    }

    public void unsubscribe() {
        manager.removeListener(this);
    }

    @Override
    public void onEvent(NegotiationEventPayload payload) {
        //Ignore until an offer id is set
        if (offerId == null) return;

        //Ignore until subscribed
        if (emitter == null) return;

        // The payload id is boxed again so equals compares it by value with the stored Long; a
        // payload id of 7 matches an offerId of 7L.
        long offerId = Long.valueOf(payload.getOfferId());
        if (Long.valueOf(offerId).equals(this.offerId)) {
            emitter.onNext(payload);
        }
    }
}
