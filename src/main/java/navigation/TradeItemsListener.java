package navigation;

import com.zenvozo.diamonds.api.data.models.Diamond;

import jewelry.Jewelry;

/** The trade items screen's host, asked to open one item's details. */
public interface TradeItemsListener {
    void openItem(Diamond diamond, long negotiationId);

    void openJewelry(Jewelry jewelry);
}
