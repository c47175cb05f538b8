/*
 * Routes a trade-item negotiation to a details screen. It calls the app config's navigate with a
 * route name, the context and a Holder that wraps a screen spec. Multi-item negotiations always go
 * to the trade item details screen. Single items are dispatched by type, with diamonds and
 * auctions sharing one route, and any other type throws IllegalArgumentException.
 */
package app.trade.navigation;

import android.content.Context;

import app.filters.ItemType;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;
import app.model.holder.ItemsPage;
import app.result.Holder;
import app.sdk.SdkConfig;
import app.gartanix.specs.DiamondDetailFromGartaNixSpec;
import app.gartanix.specs.ParcelsFromTradeScreenSpec;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import negotiation.TradeItemDetailsActivitySpec;

import java.io.Serializable;
import java.util.List;

public final class TradeItemNavigator {

    public static void openTradeItemDetails(Context context,
                                            TradeItemNegotiation<Serializable> tradeItemNegotiation,
                                            NegotiationOffer<Serializable> associatedOffer,
                                            boolean myListItem,
                                            String sellerUserId) {
        // Checked first, so a multi-item negotiation never reaches the type checks; only this
        // branch uses associatedOffer and sellerUserId. A single item with a null type fails with
        // NullPointerException at the first equals call.
        if (tradeItemNegotiation.isMultipleItemsNegotiation()) {
            SdkConfig.getAppConfig().navigate("trade item details activity",
                    context,
                    new Holder<>(new TradeItemDetailsActivitySpec(tradeItemNegotiation,
                            associatedOffer, sellerUserId)));
        } else if (tradeItemNegotiation.getTradeItemType().equals(ItemType.DIAMOND)
                || tradeItemNegotiation.getTradeItemType().equals(ItemType.AUCTION)) {
            // The details are treated as a list of Diamond and only the first one is shown; an
            // empty list throws IndexOutOfBoundsException.
            SdkConfig.getAppConfig().navigate("diamond details from trade center", context,
                    new Holder<>(new DiamondDetailFromGartaNixSpec(
                            ((List<Diamond>) tradeItemNegotiation.getTradeItemDetails()).get(0),
                            myListItem,
                            true)));
        } else if (tradeItemNegotiation.getTradeItemType().equals(ItemType.JEWELRY)) {
            // The whole details list goes into an ItemsPage; myListItem is not used for jewelry.
            SdkConfig.getAppConfig().navigate("jewelry details from tc", context,
                    new Holder<>(new ItemsPage((List) tradeItemNegotiation.getTradeItemDetails(), true)));
        } else if (tradeItemNegotiation.getTradeItemType().equals(ItemType.PARCEL)) {
            // Here the details are cast to a single Parcel2, not a list, so any other object
            // throws ClassCastException.
            SdkConfig.getAppConfig().navigate("parcels from trade screen", context, new Holder<>(new ParcelsFromTradeScreenSpec((Parcel2) tradeItemNegotiation.getTradeItemDetails(), myListItem)));
        } else {
            throw new IllegalArgumentException("Unknown type of trade item!");
        }
    }
}
