/*
 * Presents two diamonds as one sale source by joining their data. Ids and items are diamondA's
 * followed by diamondB's, in fresh lists, and the title is the two titles separated by a blank
 * line.
 */
package matchedpairsource;

import android.content.Context;

import app.filters.NegotiationItem;

import diamonditem.DiamondItem;

import java.util.ArrayList;
import java.util.List;

import sale.SaleConfig;

/**
 * A matched pair as the contact-seller presenter sends it: both diamonds as the offer's items,
 * under the first diamond's seller, with both titles.
 */
public class MatchedPairSource implements SaleConfig {

    public final DiamondItem diamondA;
    public final DiamondItem diamondB;

    public MatchedPairSource(DiamondItem diamondA, DiamondItem diamondB) {
        this.diamondA = diamondA;
        this.diamondB = diamondB;
    }

    @Override
    public long getSaleId() {
        // Only diamondA's sale is used; diamondB's sale id is not read.
        return diamondA.getSaleId();
    }

    @Override
    public List<Integer> getIds() {
        // A new list on each call, so changing it leaves both diamonds' own lists untouched.
        List<Integer> ids = new ArrayList<>(diamondA.getIds());
        ids.addAll(diamondB.getIds());
        return ids;
    }

    @Override
    public List<NegotiationItem> getItems() {
        List<NegotiationItem> items = new ArrayList<>(diamondA.getItems());
        items.addAll(diamondB.getItems());
        return items;
    }

    @Override
    public String getDisplayTitle(Context context) {
        return diamondA.getDisplayTitle(context) + "\n\n" + diamondB.getDisplayTitle(context);
    }
}
