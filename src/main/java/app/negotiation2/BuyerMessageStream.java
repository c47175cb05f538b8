/*
 * Relays realtime negotiation events that belong to the signed-in buyer into one shared Flowable.
 * observeMessages lazily creates a published flow and connects it at once, which runs the create
 * callback and stores its emitter. onEvent then pushes each payload whose buyer id matches the
 * current user id. Events arriving before observeMessages is first called are dropped, because no
 * emitter exists yet.
 */
package app.negotiation2;

import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation.realtime.NegotiationEventSubscriber;

import app.account.CurrentUserInformation;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.flowables.ConnectableFlowable;

public class BuyerMessageStream implements NegotiationEventSubscriber.Listener {
    /**
     * Created by the first getInstance call; later calls return it and ignore their argument.
     */
    public static BuyerMessageStream instance;
    public final CurrentUserInformation sessionRepository;
    public Flowable<NegotiationEventPayload> messagesFlow;
    public FlowableEmitter<NegotiationEventPayload> emitter;

    public BuyerMessageStream(CurrentUserInformation sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    public static BuyerMessageStream getInstance(CurrentUserInformation sessionRepository) {
        if (instance == null)
            instance = new BuyerMessageStream(sessionRepository);
        return instance;
    }

    private void setEmitter(FlowableEmitter<NegotiationEventPayload> emitter) throws Exception {
        this.emitter = emitter;
    }

    public Flowable<NegotiationEventPayload> observeMessages() {
        if (messagesFlow == null) {
            // connect subscribes upstream immediately, so setEmitter runs now and the emitter is
            // ready before any subscriber arrives; BUFFER queues events for slow downstreams.
            messagesFlow = Flowable.<NegotiationEventPayload>create(this::setEmitter, BackpressureStrategy.BUFFER).publish();
            ((ConnectableFlowable<NegotiationEventPayload>) messagesFlow).connect();
        }
        return messagesFlow;
    }

    @Override
    public void onEvent(NegotiationEventPayload payload) {
        String buyerId = payload.getBuyerId();
        // String.valueOf lets the user id be compared with the payload's String buyer id, so a
        // user id of 42 matches a buyer id of "42".
        String userId = String.valueOf(sessionRepository.getUserId());
        if (buyerId.equals(userId)) {
            if (emitter != null) {
                emitter.onNext(payload);
            }
        }
    }
}
