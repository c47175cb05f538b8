package diamonditem;

import android.content.Context;

import app.diamonds.format.DiamondFormatter;
import app.filters.ItemCategory;
import app.filters.NegotiationItem;

import com.zenvozo.diamonds.api.data.models.Diamond;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sale.SaleConfig;

/**
 * One diamond as the contact-seller presenter sends it: its seller, the diamond as the offer's
 * item, its id among the promoted ones when it is promoted, and its title with the asking price.
 */
public class DiamondItem implements SaleConfig {

    public final Diamond diamond;

    public DiamondItem(Diamond diamond) {
        this.diamond = diamond;
    }

    @Override
    public long getSaleId() {
        Integer accountId = diamond.getSeller().getAccountID();
        return accountId == null ? 0 : accountId;
    }

    @Override
    public List<Integer> getIds() {
        return diamond.isPromotedDiamond() && diamond.getDiamondID() != null
                ? new ArrayList<>(Collections.singletonList(diamond.getDiamondID()))
                : new ArrayList<>();
    }

    @Override
    public List<NegotiationItem> getItems() {
        long itemId = diamond.getDiamondID() == null ? 0 : diamond.getDiamondID();
        return new ArrayList<>(Collections.singletonList(new NegotiationItem(itemId, ItemCategory.DIAMOND.type(), getSaleId())));
    }

    @Override
    public String getDisplayTitle(Context context) {
        return diamond.getFormattedShapeSizeColorClarity() + "\n\nAsking price: " + DiamondFormatter.INSTANCE.dollarTotal(diamond);
    }
}
