/*
 * Trade-item negotiation for one or more diamonds, where the trade items are expected to be an
 * ArrayList of Diamond. The constructor sums price and carat size once, and the getters return
 * those cached totals. Certificate, title and icon come from the first stone, so they need a
 * non-empty list. The title joins the stone's grading fields through FormatStrings, with the
 * colour chosen by formatColorFromDiamond.
 */
package app.trade.items;

import android.text.TextUtils;

import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;

import app.filters.ItemType;
import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiamondsTradeItem<T extends Serializable> extends TradeItemNegotiation<T> {

    private final Double totalPrice;
    private final Double totalSize;

    public DiamondsTradeItem(Negotiation negotiation,
                             T tradeItems,
                             ItemType tradeItemType,
                             int numberOfColumns,
                             boolean isMultiItems) {
        super(negotiation, tradeItems, tradeItemType, numberOfColumns, isMultiItems);

        double price = 0.0;
        double size = 0.0;
        // The cast assumes tradeItems is an ArrayList of Diamond; anything else throws
        // ClassCastException here. A missing price adds 0: prices 1000 and null with sizes 0.5 and
        // 0.75 give totals 1000.0 and 1.25.
        for (Diamond diamond : (ArrayList<Diamond>) tradeItems) {
            price += diamond.getTotalPrice() != null ? diamond.getTotalPrice().doubleValue() : 0.0;
            size += diamond.getSize();
        }
        totalPrice = price;
        totalSize = size;
    }

    @Override
    public Double totalPrice() {
        return totalPrice;
    }

    @Override
    public Double totalSize() {
        return totalSize;
    }

    @Override
    public String getItemCertificate() {
        return getDiamonds().get(0).getCertificateNumber();
    }

    @Override
    public List<Long> getItemsIds() {
        List<Long> ids = new ArrayList<>();
        for (Diamond diamond : getDiamonds()) {
            // Each id is narrowed through intValue before being boxed as a Long.
            ids.add(Long.valueOf(diamond.getDiamondID().intValue()));
        }
        return ids;
    }

    @Override
    public long itemsCount() {
        return getDiamonds().size();
    }

    /**
     * @return the stone list to be traded
     */
    public ArrayList<Diamond> getDiamonds() {
        return (ArrayList<Diamond>) getTradeItemDetails();
    }

    @Override
    public String getTradeItemTitle() {
        // Only DIAMOND and AUCTION items get a title; any other item type yields an empty string.
        if (getTradeItemType() == ItemType.DIAMOND || getTradeItemType() == ItemType.AUCTION) {
            return formatTradeItemTitleWithoutPrices(getDiamonds().get(0));
        } else {
            return "";
        }
    }

    @Override
    public String getTradeItemIconName() {
        if (isMultipleItemsNegotiation()) {
            return "ic_multiple_diamonds";
        }
        // The shape is lower-cased, its dots dropped and its spaces turned into underscores, so
        // "Sq. Emerald" becomes "icn_sq_emerald_idle".
        return ("icn_" +
            getDiamonds().get(0).getShape().toLowerCase().replace(".", "").replace(" ", "_")
            + "_idle");
    }


    /**
     * Formats the regular colour, or the accumulated fancy colour when no regular colour is set.
     */
    private StringBuilder formatColorFromDiamond(Diamond diamond) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(diamond.getColor())) {
            sb.append(diamond.getColor());
        } else if (diamond.getFancyColor() != null && !TextUtils.isEmpty(diamond.getFancyColorAccumulated())) {
            sb.append(diamond.getFancyColorAccumulated());
        }
        return sb;
    }

    private String formatTradeItemTitleWithoutPrices(Diamond diamond) {
        // The size part always has text because " ct" is appended. The colour part is an empty
        // string when neither colour field is set.
        return FormatStrings.joinNonEmptyVarargs(
            diamond.getVendorStocknumber(),
            diamond.getShape(),
            NumberUtils.formatTwoDecimals(diamond.getSize()) + " ct", // carat size
            formatColorFromDiamond(diamond).toString(), // color
            diamond.getClarity(),
            diamond.getPolish(),
            diamond.getSymmetry(),
            diamond.getFluorecence().getIntensityLongTitle(),
            diamond.getLab().getLab()
        );
    }
}
