/*
 * Serializable wrapper around a list of Currency2 entries, returned as the same list object it
 * holds.
 */
package com.zenvozo.price.api.data.models;

import java.io.Serializable;
import java.util.List;

public class CurrencyContainer implements Serializable {

    private List<Currency2> currencies;

    public List<Currency2> getCurrencies() {
        return currencies;
    }
}
