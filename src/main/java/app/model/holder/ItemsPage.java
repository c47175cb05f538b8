/*
 * Pairs one page of jewelry items with a flag for whether more pages follow; the list is stored as
 * passed.
 */
package app.model.holder;

import java.util.List;

import jewelry.Jewelry;

public class ItemsPage {
    public final List<Jewelry> items;
    public final boolean hasMore;

    public ItemsPage(List<Jewelry> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public List<Jewelry> getItems() {
        return items;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
