/*
 * Turns a Negotiation into a typed trade item for an RxJava pipeline. The first item's type string
 * picks the branch, and Gson parses each item's JSON details into diamond, jewelry or parcel
 * models. Jewelry models then pass through the injected mapper. A type that matches no branch ends
 * in IllegalArgumentException.
 */
package app.negotiation3;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import app.filters.Negotiation;
import app.filters.NegotiationItem;
import app.filters.ItemType;
import app.filters.TradeItemNegotiation;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jewelry.Jewelry;

import app.trade.items.JewelryTradeItem;
import app.trade.items.DiamondsTradeItem;
import app.trade.items.ParcelTradeItem;

import jewelry2.JewelryItemDetailsMapper;

public class NegotiationItemMapper implements Function<Negotiation, TradeItemNegotiation<Serializable>> {
    /**
     * These TypeTokens are built once so that fromJson receives the concrete model Type.
     */
    public static final Type DIAMOND_TYPE = new TypeToken<Diamond>() {
    }.getType();
    public static final Type JEWELRY_TYPE = new TypeToken<Jewelry>() {
    }.getType();
    public static final Type PARCEL_TYPE = new TypeToken<Parcel2>() {
    }.getType();

    public final Gson gson;
    public final JewelryItemDetailsMapper jewelryMapper;

    public NegotiationItemMapper(Gson gson, JewelryItemDetailsMapper jewelryMapper) {
        this.gson = gson;
        this.jewelryMapper = jewelryMapper;
    }

    @Override
    public TradeItemNegotiation<Serializable> apply(Negotiation negotiation) {
        List<NegotiationItem> items = negotiation.getItems();
        // The first item's type picks the branch for every item, so a mixed list is parsed as if
        // all items had that type.
        String type = items.get(0).getType();
        // True only when there are two or more items; the flag is passed to each trade item
        // constructor.
        boolean multiItems = items.size() > 1;

        if (!items.isEmpty()) {

            // Diamond types must match the diamond key exactly, ignoring case. Any type whose
            // lowercase form contains the lowercase auction key also takes this path, and such
            // types are labelled AUCTION.
            if (type.equalsIgnoreCase(ItemType.DIAMOND.type()) || type.toLowerCase().contains(ItemType.AUCTION.type().toLowerCase())) {
                ArrayList<Diamond> diamonds = new ArrayList<>();
                for (NegotiationItem item : items) {
                    Diamond diamond = gson.fromJson(item.getDetails(), DIAMOND_TYPE);
                    // The item's own id replaces whatever id the JSON carried, narrowed to int by
                    // the cast.
                    diamond.setDiamondID((int) item.getItemId());
                    diamonds.add(diamond);
                }
                ItemType itemType = type.toLowerCase().contains(ItemType.AUCTION.type().toLowerCase()) ? ItemType.AUCTION : ItemType.DIAMOND;
                return new DiamondsTradeItem<>(negotiation, diamonds, itemType, 0, multiItems);
            } else if (type.toLowerCase().contains(ItemType.JEWELRY.type().toLowerCase())) {
                ArrayList jewelryItems = new ArrayList<>();
                for (NegotiationItem item : items) {
                    Jewelry jewelryItem = gson.fromJson(item.getDetails(), JEWELRY_TYPE);
                    jewelryItems.add(jewelryMapper.apply(jewelryItem));
                }
                return new JewelryTradeItem<>(negotiation, jewelryItems, ItemType.JEWELRY, 0, multiItems);
            } else if (type.equalsIgnoreCase(ItemType.PARCEL.type())) {
                // Only the first item's details are parsed, while multiItems still reflects the
                // full item count.
                Parcel2 parcel = gson.fromJson(items.get(0).getDetails(), PARCEL_TYPE);
                return new ParcelTradeItem<>(negotiation, parcel, ItemType.PARCEL, 0, multiItems);
            }
        }

        throw new IllegalArgumentException("Detected unknown negotiation type: " + type);
    }
}
