/*
 * Adapts a Parcel2 to SaleConfig so an offer can be made on it. The sale id is the seller's
 * account id, the only item is the parcel under the parcel category, and the id list is empty. The
 * title lists the parcel's grading followed by its asking price.
 */
package parcelsource;

import android.content.Context;

import app.filters.ItemCategory;
import app.filters.NegotiationItem;

import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sale.SaleConfig;

/**
 * A parcel as the contact-seller presenter sends it: its seller, the parcel as the offer's item,
 * and its shape, size, colour and clarity with the asking price.
 */
public class ParcelSource implements SaleConfig {

    public final Parcel2 parcel;

    public ParcelSource(Parcel2 parcel) {
        this.parcel = parcel;
    }

    @Override
    public long getSaleId() {
        Long accountId = parcel.getSeller().getAccountID();
        // A missing account id becomes 0. getSeller() itself must return a seller.
        return accountId == null ? 0 : accountId;
    }

    @Override
    public List<Integer> getIds() {
        return new ArrayList<>();
    }

    @Override
    public List<NegotiationItem> getItems() {
        long itemId = parcel.getDiamondID() == null ? 0 : parcel.getDiamondID();
        // The list is wrapped in an ArrayList because Collections.singletonList cannot be changed,
        // so callers get a list they may add to.
        return new ArrayList<>(Collections.singletonList(new NegotiationItem(itemId, ItemCategory.PARCEL.type(), getSaleId())));
    }

    @Override
    public String getDisplayTitle(Context context) {
        // Size is turned into text only when present, so a missing size goes in as null rather
        // than as the text "null".
        String title = FormatStrings.joinNonEmptyVarargs(parcel.getShape(),
                parcel.getSize() == null ? null : parcel.getSize().toString(), parcel.getColor(), parcel.getClarity());
        return title + "\n\nAsking price: $" + NumberUtils.formatWholeNumber(parcel.getPrice().getTotalPrice());
    }
}
