/*
 * Trade-item negotiation for jewellery, with the trade items expected to be an ArrayList of
 * Jewelry. The constructor sums item prices once into a cached total; size is not tracked, so
 * totalSize returns null. Certificate, title, icon name and icon URL all come from the first
 * piece, through JewelryFormatter or its own fields, so those calls need a non-empty list.
 */
package app.trade.items;

import app.filters.ItemType;
import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;
import jewelry.Jewelry;
import jewelry.JewelryFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JewelryTradeItem<T extends Serializable> extends TradeItemNegotiation<T> {

    private final Double totalPrice;

    public JewelryTradeItem(Negotiation negotiation,
                            T tradeItems,
                            ItemType tradeItemType,
                            int numberOfColumns,
                            boolean isMultiItems) {
        super(negotiation, tradeItems, tradeItemType, numberOfColumns, isMultiItems);

        double price = 0.0;
        for (Jewelry jewelry : (ArrayList<Jewelry>) tradeItems) {
            // A null price counts as 0, so prices 250 and null total 250.0.
            price += jewelry.getPrice() != null ? jewelry.getPrice().doubleValue() : 0.0;
        }
        totalPrice = price;
    }

    @Override
    public Double totalPrice() {
        return totalPrice;
    }

    @Override
    public Double totalSize() {
        return null;
    }

    @Override
    public String getItemCertificate() {
        return getJewelries().get(0).getCertificate();
    }

    @Override
    public List<Long> getItemsIds() {
        List<Long> ids = new ArrayList<>();
        for (Jewelry jewelry : getJewelries()) {
            ids.add(jewelry.getId());
        }
        return ids;
    }

    @Override
    public long itemsCount() {
        return getJewelries().size();
    }

    /**
     * @return the jewelry list to be traded
     */
    public ArrayList<Jewelry> getJewelries() {
        return (ArrayList<Jewelry>) getTradeItemDetails();
    }

    @Override
    public String getTradeItemTitle() {
        // Only JEWELRY items get a formatted title; other types return an empty string.
        if (getTradeItemType() == ItemType.JEWELRY) {
            return JewelryFormatter.formatTradeItemTitle(getJewelries().get(0));
        } else {
            return "";
        }
    }

    @Override
    public String getTradeItemIconName() {
        return JewelryFormatter.getJewelryIconResourceName(getJewelries().get(0));
    }

    @Override
    public String tradeItemIconUrl() {
        // Falls back to the inherited icon URL when the first piece has no preview URL.
        return getJewelries().get(0).getPreviewUrl() != null ? getJewelries().get(0).getPreviewUrl() : super.tradeItemIconUrl();
    }
}
