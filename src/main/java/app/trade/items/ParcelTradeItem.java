/*
 * Trade-item negotiation for a single parcel: the trade items object is cast to one Parcel2 rather
 * than a list. Price and size are read from the parcel on each call instead of being summed, and
 * the id list has exactly one entry. The title and icon name are built from the parcel's fields.
 */
package app.trade.items;

import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import app.filters.ItemType;
import app.filters.Negotiation;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ParcelTradeItem<T extends Serializable> extends TradeItemNegotiation<T> {

    public ParcelTradeItem(Negotiation negotiation,
                           T tradeItems,
                           ItemType tradeItemType,
                           int numberOfColumns,
                           boolean isMultiItems) {
        super(negotiation, tradeItems, tradeItemType, numberOfColumns, isMultiItems);
    }

    /**
     * Uses the parcel's vendor stock number as the item certificate.
     */
    @Override
    public String getItemCertificate() {
        return getParcel().getVendorStockNumber();
    }

    /**
     * Get the items identifiers
     */
    @Override
    public List<Long> getItemsIds() {
        return Collections.singletonList(getParcel().getDiamondID());
    }

    /**
     * @return the parcel to be traded
     */
    private Parcel2 getParcel() {
        return (Parcel2) getTradeItemDetails();
    }

    @Override
    public String getTradeItemTitle() {
        Parcel2 parcel2 = getParcel();

        // Joins the stock number, parcel type title, shape, average weight to three decimals,
        // colour, clarity, stone count, pieces per carat and total weight to up to two decimals,
        // and sieve number.
        return FormatStrings.joinNonEmptyVarargs(
            parcel2.getVendorStockNumber(),
            parcel2.getType().getParcelTypeTitle(),
            parcel2.getShape(),
            NumberUtils.formatWithDecimals(parcel2.getInfo().getParcelAverageWeight(), 3), // avg_w
            parcel2.getColor(),
            parcel2.getClarity(),
            String.valueOf(parcel2.getInfo().getParcelStoneCount()), // stones
            NumberUtils.formatUpToTwoDecimals(parcel2.getInfo().getPiecePerCarat()), // Pc\ct
            NumberUtils.formatUpToTwoDecimals(parcel2.getInfo().getParcelTotalWeight()), // total_w
            parcel2.getSieve().getSieveNo()
        );
    }

    private String getShapeName(String shape) {
        // Trims as well as normalising, so " Pear Shape " gives "icn_pear_shape_idle".
        return "icn_" + shape.toLowerCase().trim().replace(".", "").replace(" ", "_") + "_idle";
    }

    @Override
    public String getTradeItemIconName() {
        // A parcel without a shape has no icon name. Null is returned instead of calling
        // getShapeName, which would fail on a null shape.
        if (getParcel().getShape() == null) return null;
        return getShapeName(getParcel().getShape());
    }

    @Override
    public Double totalPrice() {
        return getParcel().getPrice().getTotalPrice();
    }

    @Override
    public Double totalSize() {
        return getParcel().getSize();
    }
}
