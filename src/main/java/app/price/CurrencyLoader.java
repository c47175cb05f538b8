/*
 * Loads the currency list and either picks the currency matching the saved code or checks a new
 * code and saves it. Both paths fetch the full list and go through findCurrency, which also stores
 * the match in selectedCurrency and throws IllegalStateException when no short title equals the
 * code.
 */
package app.price;

import com.zenvozo.price.api.data.models.Currency2;
import com.zenvozo.price.api.domain.LoadCurrencyAction;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.core.startup.SingleTask;
import app.core.startup.ValueToCompletable;

import app.data.price.PriceSettings;

public class CurrencyLoader implements SingleTask<Currency2>, ValueToCompletable<String> {

    /**
     * Created on the first getInstance call; later calls return this instance and ignore their
     * arguments.
     */
    public static CurrencyLoader instance;
    public final LoadCurrencyAction loadAction;
    public final PriceSettings settings;
    public Currency2 selectedCurrency;

    public CurrencyLoader(LoadCurrencyAction loadAction, PriceSettings settings) {
        this.loadAction = loadAction;
        this.settings = settings;
    }

    public static CurrencyLoader getInstance(LoadCurrencyAction loadAction, PriceSettings settings) {
        if (instance == null) {
            instance = new CurrencyLoader(loadAction, settings);
        }
        return instance;
    }

    @Override
    public Single<Currency2> execute() {
        return loadAction.fetchCurrencies()
                .map(this::selectDefaultCurrency);
    }

    /**
     * A saved code that matches no currency makes the Single error.
     */
    private Currency2 selectDefaultCurrency(List<Currency2> currencies) throws Exception {
        return findCurrency(currencies, settings.getCurrencyCode());
    }

    // Checks that the code is known before saving it
    private List<Currency2> selectCurrency(String currencyCode, List<Currency2> currencies) throws Exception {
        // Throws before the save when the code is unknown, so an unknown code is not stored and
        // run's Completable errors instead.
        findCurrency(currencies, currencyCode);
        settings.setCurrencyCode(currencyCode);
        return currencies;
    }

    @Override
    public Completable run(String currencyCode) {
        return loadAction.fetchCurrencies()
                .map(currencies -> selectCurrency(currencyCode, currencies))
                .ignoreElement();
    }

    public final Currency2 findCurrency(List<Currency2> currencies, String code) {
        for (Currency2 currency : currencies) {
            if (currency.getCurrencyShortTitle().equals(code)) {
                // Matches by exact, case-sensitive short title, and the first match wins.
                return selectedCurrency = currency;
            }
        }
        throw new IllegalStateException("No currency found!");
    }
}
