/*
 * Keeps one shared Flowable of unread counts, fed by the current-user request in FilterRepository.
 * observeOrders creates a replaying flow and connects it, which captures the emitter, then starts
 * a request. Each realtime negotiation event starts another request through the same emitter. At
 * most one request runs at a time, since subscription is set while it is in flight and cleared
 * when it answers. Detaching the context disposes the request and drops the flow and emitter.
 */
package app.negotiation2;

import android.content.Context;

import app.negotiation.FilterRepository;
import app.gartanix.di.GartaNixProviders;
import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation.realtime.NegotiationEventSubscriber;
import app.listeners2.ContextListener;

import api.response.SingleResponse;

import app.filters.UnreadCounts;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.schedulers.Schedulers;

public class OrdersStream implements NegotiationEventSubscriber.Listener, ContextListener {
    /**
     * Created by the first getOrders call; later calls return it and ignore their arguments.
     */
    public static OrdersStream instance;
    public final FilterRepository repository;
    public Flowable<UnreadCounts> ordersFlow;
    public FlowableEmitter<UnreadCounts> emitter;
    public Disposable subscription;

    public OrdersStream(FilterRepository repository, Context context) {
        this.repository = repository;
        // Registers at construction for context attach and detach callbacks on the object that
        // GartaNixProviders.createRepository returns.
        GartaNixProviders.createRepository(context).addListener(this);
    }

    public static OrdersStream getOrders(FilterRepository repository, Context context) {
        if (instance == null)
            instance = new OrdersStream(repository, context);
        return instance;
    }

    @Override
    public void onContextAttached(Context context) {
    }

    @Override
    public void onContextDetached(Context context) {
        // The pending request is disposed, so its answer cannot reach the emitter being dropped.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        ordersFlow = null;
        emitter = null;
    }

    private void setEmitter(FlowableEmitter<UnreadCounts> emitter) throws Exception {
        this.emitter = emitter;
    }

    @Override
    public void onEvent(NegotiationEventPayload payload) {
        // emitter is read once into a local, so a detach between the check and the call cannot
        // hand null to subscribeOrders.
        final FlowableEmitter<UnreadCounts> orderEmitter = emitter;
        if (orderEmitter != null) {
            subscribeOrders(orderEmitter);
        }
    }

    public final void subscribeOrders(FlowableEmitter<UnreadCounts> emitter) {
        // Skipped while a request is in flight, so events arriving in a burst lead to one request;
        // three events during one request trigger nothing extra.
        if (this.subscription == null) {
            subscription = repository.fetchCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .subscribe(res -> emitOrders(emitter, res), throwable -> emitError(emitter, throwable));
        }
    }

    private void emitOrders(FlowableEmitter emitter, SingleResponse<UnreadCounts> res) throws Exception {
        UnreadCounts data = res.getData();
        emitter.onNext(data);
        // Clearing subscription lets the next event or observeOrders start a new request; clearing
        // ordersFlow makes the next observeOrders build a new replaying flow.
        subscription = null;
        ordersFlow = null;
    }

    private void emitError(FlowableEmitter emitter, Throwable throwable) throws Exception {
        // onError ends the flow, so this emitter delivers nothing afterwards; ordersFlow is
        // cleared so the next observeOrders creates a fresh flow.
        emitter.onError(throwable);
        subscription = null;
        ordersFlow = null;
    }

    public Flowable<UnreadCounts> observeOrders() {
        if (ordersFlow == null) {
            // replay(1) keeps the latest counts, so a subscriber arriving after the answer still
            // gets it; connect runs setEmitter at once, so emitter is set before subscribeOrders
            // below.
            ordersFlow = Flowable.create(this::setEmitter, BackpressureStrategy.BUFFER).replay(1);
            ((ConnectableFlowable<UnreadCounts>) ordersFlow).connect();
        }
        // The counts' answer clears ordersFlow on another thread, possibly before this returns, so
        // the flow is held here.
        Flowable<UnreadCounts> flow = ordersFlow;
        // Uses the field because connect has just stored it; when the flow already existed, this
        // reuses that flow's emitter.
        subscribeOrders(emitter);
        return flow;
    }
}
