/*
 * Keeps a working copy of a negotiation's items, draws it on a TradeItemsView and runs the removal
 * flow. removeDiamondById only checks the count and asks the view either to confirm or to show the
 * at-least-one error. deleteItem, deletePair and deleteDiamond do the removal, and all of them go
 * through delete. delete sends the ids to the repository off the main thread; on success it drops
 * them from items, redraws, and passes what is left to updateOffers.
 */
package tradeitems;

import com.zenvozo.diamonds.api.data.models.Diamond;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.response.SingleResponse;
import app.analytics4.Analytics;
import app.filters.ItemType;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.negotiation.FilterRepository;
import app.negotiation.log.DeleteItemInOfferEntry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import jewelry.Jewelry;
import logging.AppLogger;

/**
 * The items of a multi-item negotiation (written from its caller, MultipleTradeItemsFragment): the
 * diamonds, a matched pair (a diamond and the one its matching stock number names) in one row, or
 * the jewelry; removing an item asks first and then takes it off the negotiation on the server
 * (api/Offers/DeleteItemsNegotiation), but the last item (or pair) is never removed.
 */
public class TradeItemsPresenterImpl implements TradeItemsPresenter {
    public TradeItemsView view;
    public final FilterRepository repository;
    public final TradeItemNegotiation<Serializable> negotiation;
    public final NegotiationOffer<Serializable> offer;
    public final String actor;
    public final Analytics analytics;
    /**
     * Holds Jewelry objects when the item type is jewelry and Diamond objects otherwise; every
     * cast below relies on that split.
     */
    public final List<Object> items;
    /**
     * Holds the pending removal requests so that detach can stop their replies.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TradeItemsPresenterImpl(TradeItemsView view, FilterRepository repository,
                                   TradeItemNegotiation<Serializable> negotiation,
                                   NegotiationOffer<Serializable> offer, String actor, Analytics analytics) {
        this.view = view;
        this.repository = repository;
        this.negotiation = negotiation;
        this.offer = offer;
        this.actor = actor;
        this.analytics = analytics;
        // This is a new list, so removals leave the negotiation's own list untouched. showItems
        // comes last because it reads negotiation and items, and it draws while the presenter is
        // still being built.
        this.items = new ArrayList<>((List<?>) negotiation.getTradeItemDetails());
        showItems();
    }

    private boolean isJewelry() {
        return negotiation.getTradeItemType() == ItemType.JEWELRY;
    }

    private void showItems() {
        if (isJewelry()) {
            List<Jewelry> jewelry = new ArrayList<>();
            for (Object item : items) jewelry.add((Jewelry) item);
            view.showJewelry(jewelry);
        } else {
            view.showDiamonds(tradeItems());
        }
    }

    /** The diamonds as rows: a diamond of a matched pair whose partner is here shares its row. */
    private List<TradeItem> tradeItems() {
        // Example: for items A, B, C where A names B's stock number, A and B become MatchedPair(A,
        // B), B is then skipped as already placed, and C gets a single row, giving two rows. A
        // partner already placed in an earlier pair is not paired again.
        List<TradeItem> rows = new ArrayList<>();
        List<Diamond> placed = new ArrayList<>();
        for (Object item : items) {
            Diamond diamond = (Diamond) item;
            if (placed.contains(diamond)) continue;
            Diamond partner = partnerOf(diamond);
            if (partner != null && !placed.contains(partner)) {
                rows.add(new MatchedPair(diamond, partner));
                placed.add(partner);
            } else {
                rows.add(new DiamondTradeItem(diamond));
            }
            placed.add(diamond);
        }
        return rows;
    }

    private Diamond partnerOf(Diamond diamond) {
        // The first other item whose stock number equals the matching one wins; the reference
        // check stops a diamond from matching itself.
        if (!diamond.isMatchedPair() || diamond.getMatchingVendorStockNumber() == null) return null;
        for (Object item : items) {
            Diamond other = (Diamond) item;
            if (other != diamond && diamond.getMatchingVendorStockNumber().equals(other.getVendorStocknumber())) {
                return other;
            }
        }
        return null;
    }

    private Diamond diamondById(long id) {
        for (Object item : items) {
            Diamond diamond = (Diamond) item;
            // The null check must come first, since comparing with the long unboxes the Integer.
            if (diamond.getDiamondID() != null && diamond.getDiamondID() == id) return diamond;
        }
        return null;
    }

    @Override
    public List<String> getStockNumbers() {
        List<String> stockNumbers = new ArrayList<>();
        if (!isJewelry()) {
            // Jewelry gives an empty list here and in getDiamondIds, which also skips diamonds
            // without an id.
            for (Object item : items) stockNumbers.add(((Diamond) item).getVendorStocknumber());
        }
        return stockNumbers;
    }

    @Override
    public List<Long> getDiamondIds() {
        List<Long> ids = new ArrayList<>();
        if (!isJewelry()) {
            for (Object item : items) {
                Integer id = ((Diamond) item).getDiamondID();
                if (id != null) ids.add(id.longValue());
            }
        }
        return ids;
    }

    @Override
    public Offer getOffer() {
        return offer;
    }

    @Override
    public void removeDiamondById(long itemId) {
        // Jewelry has no pairs, so any item may go while more than one remains.
        if (isJewelry()) {
            if (items.size() <= 1) {
                view.showAtLeastOneItemError();
            } else {
                view.confirmDeleteById(itemId);
            }
            return;
        }
        Diamond diamond = diamondById(itemId);
        // An unknown id does nothing, and a pair counts as two items. Example: three items holding
        // one pair gives 3 > 2 and asks to confirm the pair, while two items forming that pair
        // gives 2 <= 2 and the error.
        if (diamond == null) return;
        Diamond partner = partnerOf(diamond);
        if (items.size() <= (partner != null ? 2 : 1)) {
            view.showAtLeastOneItemError();
        } else if (partner != null) {
            view.confirmDeletePair(diamond);
        } else {
            view.confirmDeleteDiamond(diamond);
        }
    }

    @Override
    public void deleteItem(Diamond diamond) {
        delete(Collections.singletonList(diamond.getDiamondID()));
    }

    @Override
    public void deletePair(Diamond diamond) {
        List<Integer> ids = new ArrayList<>();
        ids.add(diamond.getDiamondID());
        // When the current items hold no partner, only the given diamond's id is sent.
        Diamond partner = partnerOf(diamond);
        if (partner != null) ids.add(partner.getDiamondID());
        delete(ids);
    }

    @Override
    public void deleteDiamond(Long itemId) {
        delete(Collections.singletonList(itemId.intValue()));
    }

    private void delete(List<Integer> ids) {
        view.showLoading();
        // Runs on the io scheduler and handles the reply on the main thread, where the view calls
        // and the changes to items happen.
        disposables.add(repository.reorderChapters(ids, negotiation.getNegotiationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleted(ids, response), this::onDeleteFailed));
    }

    private void onDeleted(List<Integer> ids, SingleResponse<Negotiation> response) {
        for (Integer id : ids) {
            // Items leave the local copy only after the request succeeds, and each removed id is
            // logged as one analytics event.
            items.removeIf(item -> idOf(item) == id.longValue());
            analytics.trackEvent(new DeleteItemInOfferEntry(negotiation, offer, actor, String.valueOf(id)));
        }
        view.hideLoading();
        showItems();
        view.updateOffers(items);
    }

    private long idOf(Object item) {
        if (item instanceof Jewelry) return ((Jewelry) item).getId();
        Integer id = ((Diamond) item).getDiamondID();
        return id == null ? -1 : id;
    }

    private void onDeleteFailed(Throwable error) {
        // On failure nothing is removed or redrawn.
        AppLogger.e(error);
        view.hideLoading();
        view.showUnknownError();
    }

    @Override
    public void detach() {
        // Unlike dispose, clear keeps the container usable, so a delete after detach still runs.
        disposables.clear();
    }
}
