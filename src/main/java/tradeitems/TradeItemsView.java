/*
 * The presenter calls these methods to draw the items as jewelry or as diamond rows, to show one
 * of three confirmation prompts chosen by what is being removed, to switch loading and error
 * states, and to pass the remaining items to updateOffers.
 */
package tradeitems;

import com.zenvozo.diamonds.api.data.models.Diamond;

import java.util.List;

import jewelry.Jewelry;

/** The multi-item negotiation's items screen, as its presenter drives it. */
public interface TradeItemsView {
    void showUnknownError();

    void showLoading();

    void hideLoading();

    void showDiamonds(List<TradeItem> diamonds);

    void updateOffers(List<?> offers);

    void confirmDeleteDiamond(Diamond diamond);

    void confirmDeletePair(Diamond diamond);

    void confirmDeleteById(Long itemId);

    void showJewelry(List<Jewelry> jewelry);

    void showAtLeastOneItemError();
}
