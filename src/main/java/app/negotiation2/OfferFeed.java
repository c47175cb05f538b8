package app.negotiation2;

import android.content.Context;

import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation.realtime.NegotiationEventSubscriber;
import app.gartanix.di.GartaNixProviders;

import app.account.CurrentUserInformation;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.flowables.ConnectableFlowable;

/**
 * Добавляет listener для обработки новых оферов, поступающих в realTime,
 * и обрабатывает их в одном месте.
 *
 * Минус: listener не будет уничтожен до закрытия приложения
 */
public class OfferFeed implements NegotiationEventSubscriber.Listener {


    public static OfferFeed sInstance;
    public final CurrentUserInformation session;
    public Flowable<NegotiationEventPayload> offerFlowable;
    public FlowableEmitter<NegotiationEventPayload> emitter;

    /**
     * Lazily creates one shared feed; later calls ignore their arguments and return the first
     * instance, which stays registered as a repository listener.
     */
    public static OfferFeed getInstance(CurrentUserInformation apiSession, Context context) {
        if (sInstance == null) {
            sInstance = new OfferFeed(apiSession, context);
        }
        return sInstance;
    }

    public OfferFeed(CurrentUserInformation apiSession, Context context) {
        this.session = apiSession;
        // Registers this feed for realtime negotiation events as soon as it is constructed, so
        // events arrive before any subscriber exists.
        GartaNixProviders.createRepository(context).addListener(this);
    }

    private void setEmitter(FlowableEmitter<NegotiationEventPayload> pEmitter) throws Exception {
        emitter = pEmitter;
    }

    public Flowable<NegotiationEventPayload> getOfferFlowable() {
        if (offerFlowable == null) {
            // publish() plus connect() makes the stream hot: the create block runs once on
            // connect, capturing the emitter that onEvent pushes into.
            ConnectableFlowable<NegotiationEventPayload>  hotObservable = Flowable.<NegotiationEventPayload>create(emitter -> {
                setEmitter(emitter);
            }, BackpressureStrategy.BUFFER).publish();
            offerFlowable = hotObservable;

            // Connecting immediately means events emitted before a subscriber attaches are dropped
            // by the publish operator.
            hotObservable.connect();
        }
        return offerFlowable;
    }

    @Override
    public void onEvent(NegotiationEventPayload eventPayload) {
        // Only events whose seller id matches the current user's account id, compared as strings,
        // are forwarded; events before the stream is first built are dropped because emitter is
        // null.
        if (eventPayload.getSellerId().equals(String.valueOf(session.getAccountId()))) {
            if (emitter != null)
                emitter.onNext(eventPayload);
        }
    }
}
