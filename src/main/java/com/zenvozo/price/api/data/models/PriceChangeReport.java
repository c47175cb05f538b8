/*
 * Immutable summary of price changes for a shape over a date range, holding a change count and the
 * changes grouped into PriceChangeCategory entries.
 */
package com.zenvozo.price.api.data.models;

import java.util.Date;
import java.util.List;

public class PriceChangeReport {
    private final Date dateFrom;
    private final Date dateTo;
    private final String shape;
    private final int changesCount;
    private final List<PriceChangeCategory> priceChangeCategories;

    /**
     * changesCount is stored as given and is not derived from or checked against the category
     * lists.
     */
    public PriceChangeReport(Date dateFrom, Date dateTo, String shape, int changesCount, List<PriceChangeCategory> priceChangeCategories) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.shape = shape;
        this.changesCount = changesCount;
        this.priceChangeCategories = priceChangeCategories;
    }

    public int getChangesCount() {
        return changesCount;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public List<PriceChangeCategory> getPriceChangeCategories() {
        return priceChangeCategories;
    }
}
