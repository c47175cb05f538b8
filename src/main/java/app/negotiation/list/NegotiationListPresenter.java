package app.negotiation.list;

import api.response.SingleResponse;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.NegotiationQuery;
import app.filters.NegotiationUnread;
import app.filters.TradeItemNegotiation;
import app.negotiation.FilterRepository;
import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation2.ArchivableOfferLoader;
import app.negotiation2.BuyerMessageStream;
import app.negotiation2.NegotiationListLoader;
import app.negotiation2.OfferFeed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logging.AppLog;

/**
 * Drives the two list tabs, caching the last loaded lists and reloading on realtime signals; every
 * subscription lives in one container so pausing drops them all.
 */
public class NegotiationListPresenter implements ListLifecycle {
    public final NegotiationListView view;
    public boolean negotiationsTabActive = true;
    public final FilterRepository repository;
    public final ArchivableOfferLoader offersUseCase;
    public final NegotiationListLoader negotiationsUseCase;
    public final BuyerMessageStream offerSignal;
    public final OfferFeed negotiationSignal;
    public final CompositeDisposable subscriptions;

    /**
     * One shared query is used for both offers and negotiations, so changing it affects both tabs.
     */
    public final NegotiationQuery paging = new NegotiationQuery(1, 3);

    public List<NegotiationOffer<Serializable>> offers;
    public List<TradeItemNegotiation<Serializable>> negotiations;

    public NegotiationListPresenter(
            NegotiationListView view,
            ArchivableOfferLoader offersUseCase,
            BuyerMessageStream offerSignal,
            FilterRepository repository,
            NegotiationListLoader negotiationsUseCase,
            OfferFeed negotiationSignal) {
        this.view = view;
        this.offersUseCase = offersUseCase;
        this.offerSignal = offerSignal;
        this.repository = repository;
        this.negotiationsUseCase = negotiationsUseCase;
        this.negotiationSignal = negotiationSignal;

        subscriptions = new CompositeDisposable();
    }

    private void onOfferSignal(NegotiationEventPayload signal) throws Exception {
        loadOffers();
    }

    private void onNegotiationSignal(NegotiationEventPayload signal) throws Exception {
        loadNegotiations();
    }

    private void onUnreadCounts(SingleResponse data) throws Exception {
        // Unchecked cast: the response data must hold NegotiationUnread items, or iteration fails
        // here.
        List<NegotiationUnread> items = (List<NegotiationUnread>) data.getData();
        if (items != null) {
            for (NegotiationUnread negotiation : items) {
                view.setUnreadCount(negotiation.getNegotiationId(), negotiation.getSumUnreadChannelMessagesCount());
            }
        }
    }

    private void onOffersLoaded(SingleResponse responses) throws Exception {
        offers = (List<NegotiationOffer<Serializable>>) responses.getData();
        refreshOffers();
    }

    private void onOffersError(Throwable e) throws Exception {
        view.showOffersError();
        AppLog.e(e);
    }

    private void onNegotiationsLoaded(SingleResponse responses) throws Exception {
        negotiations = (List<TradeItemNegotiation<Serializable>>) responses.getData();
        refreshNegotiations();
    }

    private void onNegotiationsError(Throwable e) throws Exception {
        view.showNegotiationsError();
        AppLog.e(e);
    }

    @Override
    public void showNegotiationsTab() {
        negotiationsTabActive = true;
        showNegotiations();
    }

    @Override
    public void showOffersTab() {
        negotiationsTabActive = false;
        showOffers();
    }

    /**
     * With nothing cached, an empty list is shown at once and a realtime signal subscription is
     * added; cached offers are redrawn instead. Either way a fresh load follows.
     */
    public final void showOffers() {
        if (offers == null || offers.isEmpty()) {
            // Subscribes only while no offers are cached, so repeated calls with an empty cache
            // each add another subscription.
            subscribeOfferSignal();

            view.showOffers(new ArrayList<>());
        } else {
            refreshOffers();
        }

        loadOffers();
    }

    public final void showNegotiations() {
        if (negotiations == null || negotiations.isEmpty()) {
            subscribeNegotiationSignal();

            view.showNegotiations(new ArrayList<>());
        } else {
            refreshNegotiations();
        }

        loadNegotiations();
    }

    /**
     * Clearing disposes the signal and load subscriptions; onResume re-creates them through the
     * active tab's show method.
     */
    @Override
    public void onPause() {
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        // Tab state survives pause, so resume reloads whichever tab was last selected.
        if (negotiationsTabActive) {
            showNegotiations();
        } else {
            showOffers();
        }
    }

    public final void subscribeOfferSignal() {
        subscriptions.add(offerSignal.getMessagesFlow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOfferSignal));
    }

    public final void subscribeNegotiationSignal() {
        subscriptions.add(negotiationSignal.getOfferFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationSignal));
    }

    public final void fetchUnreadCounts(List<TradeItemNegotiation<Serializable>> negotiation) {
        List<Long> ids = new ArrayList<>();
        for (Negotiation neg : negotiation) {
            ids.add(neg.getNegotiationId());
        }

        loadUnreadCounts(ids);
    }

    public final void loadUnreadCounts(List<Long> ids) {
        subscriptions.add(repository.getUnreadCounts(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnreadCounts, AppLog::e));
    }

    /**
     * An empty or null result is shown as an error, not as an empty list. Unread counts are
     * fetched only after the list is on screen so the view has rows to update.
     */
    public final void refreshNegotiations() {
        if (negotiations != null && !negotiations.isEmpty()) {
            view.showNegotiations(negotiations);

            fetchUnreadCounts(negotiations);
        } else {
            view.showNegotiationsError();
        }
    }

    public final void refreshOffers() {
        if (offers != null && !offers.isEmpty()) {
            view.showOffers(offers);
        } else {
            view.showOffersError();
        }
    }

    /**
     * Loads run on the io scheduler and deliver on the main thread, because the callbacks touch
     * the view.
     */
    public final void loadOffers() {
        subscriptions.add(offersUseCase.load(paging)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOffersLoaded, e -> onOffersError(e)));
    }

    public final void loadNegotiations() {
        subscriptions.add(negotiationsUseCase.load(paging)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationsLoaded, e -> onNegotiationsError(e)));
    }
}
