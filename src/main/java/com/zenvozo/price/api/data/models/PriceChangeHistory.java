/*
 * Serializable history of price changes for one shape between dateFrom and dateTo, exposing the
 * dates, the shape and the flat list of changes through getters only.
 */
package com.zenvozo.price.api.data.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PriceChangeHistory implements Serializable {
    private String shape;
    private Date dateFrom;
    private Date dateTo;
    private List<PriceChange> priceChanges;

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public List<PriceChange> getPriceChanges() {
        return priceChanges;
    }

    public String getShape() {
        return shape;
    }
}
