/*
 * Supplies the sale id, ids, negotiation items and a context-dependent title.
 */
package sale;

import android.content.Context;

import app.filters.NegotiationItem;

import java.util.List;

public interface SaleConfig {
    long getSaleId();

    List<Integer> getIds();

    List<NegotiationItem> getItems();

    String getDisplayTitle(Context context);
}
