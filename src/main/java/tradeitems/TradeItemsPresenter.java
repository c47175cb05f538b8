package tradeitems;

import com.zenvozo.diamonds.api.data.models.Diamond;

import java.util.List;

import app.filters.Offer;

/** The multi-item negotiation's items: their stock numbers and ids, and removing one (at least one stays). */
public interface TradeItemsPresenter {
    List<String> getStockNumbers();

    List<Long> getDiamondIds();

    Offer getOffer();

    void removeDiamondById(long itemId);

    void deleteItem(Diamond diamond);

    void deletePair(Diamond diamond);

    void deleteDiamond(Long itemId);

    void detach();
}
