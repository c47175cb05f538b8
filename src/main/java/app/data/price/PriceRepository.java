/*
 * Keeps price settings in SharedPreferences, and caches price lists and the currency list in
 * files. Price responses are held in a map keyed by lowercased currency code and mirrored in
 * PriceListCache files named prices_with_changes_cache_ plus that code. getCachedPrices checks the
 * map and then the file, and savePrices writes both on the io scheduler. The currency list is one
 * CurrencyListCache file named currencies, which saveCurrencies, updateCurrency and
 * clearCurrencies each rewrite whole. Saved calculations are Base64-serialized DiamondItem strings
 * under one preference key.
 */
package app.data.price;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvozo.core.utils.Base64Serializer;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.Currency2;
import com.zenvozo.price.api.data.models.DiamondItem;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.PriceChangesHolder;
import com.zenvozo.price.api.data.models.PriceSearchResult;
import com.zenvozo.price.api.data.models.SavedSearchFilters;

import api.response.SingleResponse;

import userinfo.UserInfoProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import price.cache.PriceApi;

public class PriceRepository implements PriceApi, PriceSettings {

    public final SharedPreferences preferences;
    public final Context context;
    /**
     * The constructor appends the user id to these four key prefixes when one is set, so currency
     * choices and compared diamonds are stored per user.
     */
    public String currencyCodeKey = "currency_code_";
    public String priceListCurrencyKey = "price_list_currency_code_";
    public String tradeScreenCurrencyKey = "trade_screen_currency_code_";
    public String compareDiamondsKey = "compare_diamonds_";
    /**
     * Each method that uses a cache field assigns it a new cache object first, so no method
     * depends on an earlier value.
     */
    public PriceListCache priceCache;
    public CurrencyListCache currencyCache;
    /**
     * Holds in-memory price responses keyed by lowercased currency code; only responses with a
     * non-empty price list are added.
     */
    public Map<String, SingleResponse<PriceChangesHolder>> cachedPrices;

    public PriceRepository(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        cachedPrices = new HashMap<>();
        // Without a user id the keys stay bare prefixes; with id 42, for example, currencyCodeKey
        // becomes currency_code_42.
        if (UserInfoProvider.getUserInfo(context).getUserId() != null) {
            currencyCodeKey += UserInfoProvider.getUserInfo(context).getUserId().toString();
            priceListCurrencyKey += UserInfoProvider.getUserInfo(context).getUserId().toString();
            tradeScreenCurrencyKey += UserInfoProvider.getUserInfo(context).getUserId().toString();
            compareDiamondsKey += UserInfoProvider.getUserInfo(context).getUserId().toString();
        }
    }

    @Override
    public Completable saveItems(Set<DiamondItem> itemList) {
        // Runs only when subscribed, and the new string set replaces whatever was stored under
        // saved_calculations.
        return Completable.fromAction(() -> {
            Set<String> result = new HashSet<>();

            for (DiamondItem item : itemList) {
                result.add(Base64Serializer.serialize(item));
            }

            preferences.edit().putStringSet("saved_calculations", result).apply();
        });
    }

    @Override
    public Single<Set<DiamondItem>> loadItems() {
        return Single.fromCallable(() -> {
            // A missing key yields an empty set, and entries that deserialize to null are skipped.
            Set<String> result1 = preferences.getStringSet("saved_calculations", new HashSet<>());
            Set<DiamondItem> result = new HashSet<>();

            for (String item : result1) {
                DiamondItem model = (DiamondItem) Base64Serializer.deserialize(item);
                if (model != null) {
                    result.add(model);
                }
            }

            return result;
        });
    }

    @Override
    public Single<SingleResponse<SavedSearchFilters>> getPriceSheet(int id) {
        return Single.never();
    }

    @Override
    public Single<SingleResponse<PriceSearchResult>> getPriceDetails(DiamondSearch criteria) {
        return Single.never();
    }

    public static SingleResponse<PriceChangesHolder> passThrough(SingleResponse<PriceChangesHolder> response) throws Exception {
        return response;
    }

    public Flowable<SingleResponse<PriceChangesHolder>> getCachedPrices(String currencyCode) {
        // Emits at most one response and then completes. It emits the in-memory entry if present.
        // Otherwise it emits the file entry when the cache does not need refresh and the price
        // list is non-empty, and also copies that entry into memory.
        return Flowable.create((FlowableEmitter<SingleResponse<PriceChangesHolder>> emitter) -> {
            // Lowercasing lets USD and usd share one map entry and one cache file.
            String lowerCaseCode = currencyCode.toLowerCase();
            if (cachedPrices.containsKey(lowerCaseCode)) {
                emitter.onNext(cachedPrices.get(lowerCaseCode));
                emitter.onComplete();
            } else {
                priceCache = new PriceListCache(context, "prices_with_changes_cache_" + lowerCaseCode);
                if (!priceCache.needsRefresh()) {
                    SingleResponse<PriceChangesHolder> priceHolderSingleResponse = priceCache.readFromFile();
                    // A null response, null data or an empty price list is not emitted, so
                    // subscribers see only completion.
                    if (priceHolderSingleResponse != null && priceHolderSingleResponse.getData() != null && !priceHolderSingleResponse.getData().getPrices().getPrices().isEmpty()) {
                        cachedPrices.put(lowerCaseCode, priceHolderSingleResponse);
                        emitter.onNext(priceHolderSingleResponse);
                    }
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public String getTradeScreenCurrency() {
        // India users default to INR, and others to an empty string when nothing is stored.
        String defaultCurrencyCode = UserInfoProvider.getUserInfo(context).isIndia() ? "INR" : "";
        return preferences.getString(tradeScreenCurrencyKey, defaultCurrencyCode);
    }

    public void clearCachedPrices(String currencyCode) {
        currencyCode = currencyCode.toLowerCase();
        cachedPrices.remove(currencyCode);
        priceCache = new PriceListCache(context, "prices_with_changes_cache_" + currencyCode);
        priceCache.deleteCacheFile();
    }

    public void clearCurrencies() {
        // getCurrencies gives an empty list when the cache needs refresh, and in that case nothing
        // is written.
        List<Currency2> preExistingCurrencies = new ArrayList<>(getCurrencies());
        List<Currency2> newCurrencies = new ArrayList<>();

        if (!preExistingCurrencies.isEmpty()) {
            for (Currency2 currency : preExistingCurrencies) {
                // Each currency loses its user rate, and the full list is written back.
                currency.setUserRate(null);
                newCurrencies.add(currency);
            }
            currencyCache = new CurrencyListCache(context, "currencies");
            currencyCache.put(new ArrayList<>(newCurrencies));
        }
    }

    public void saveCurrencies(Collection<com.zenvozo.price.api.data.models.Currency2> currencies) {
        currencyCache = new CurrencyListCache(context, "currencies");
        currencyCache.put(new ArrayList<>(currencies));
    }

    public void setDefaultCurrency(String currencyCode, String userRate) {
        // Stored per currency as default_currency_ plus the code; getDefaultCurrency reads it back
        // with USD as the fallback.
        preferences.edit().putString("default_currency_" + currencyCode, userRate).apply();
    }

    public void setPriceListCurrency(String currencyCode) {
        preferences.edit().putString(priceListCurrencyKey, currencyCode).apply();
    }

    public void savePrices(SingleResponse<PriceChangesHolder> response, String currencyCode) {

        // The subscription is not kept. The callable runs on the caller's thread, and cachePrices
        // runs on an io thread, so cachedPrices and priceCache are updated off the caller's
        // thread.
        Flowable.fromCallable(() -> passThrough(response))
                .observeOn(Schedulers.io())
                .doOnNext((filledResponse) -> cachePrices(currencyCode, filledResponse))
                .subscribe();
    }

    private void cachePrices(String currencyCode, SingleResponse filledResponse) throws Exception {
        currencyCode = currencyCode.toLowerCase();
        priceCache = new PriceListCache(context, "prices_with_changes_cache_" + currencyCode);
        // Missing or empty price lists are neither stored in memory nor written to file.
        PriceChangesHolder holder = (PriceChangesHolder) filledResponse.getData();
        if (holder != null && holder.getPrices() != null && holder.getPrices().getPrices() != null
                && !holder.getPrices().getPrices().isEmpty()) {
            cachedPrices.put(currencyCode, filledResponse);
            priceCache.put(filledResponse);
        }
    }

    public void setTradeScreenCurrency(String currencyCode) {
        preferences.edit().putString(tradeScreenCurrencyKey, currencyCode).apply();
    }

    public void updateCurrency(Currency2 currency) {
        List<Currency2> preExistingCurrencies = new ArrayList<>(getCurrencies());
        List<Currency2> newCurrencies = new ArrayList<>();
        if (!preExistingCurrencies.isEmpty()) {
            for (Currency2 userCurrency : preExistingCurrencies) {
                // Entries are matched by short title: a match is replaced by the given object and
                // the others keep their order. With no match the list is rewritten unchanged, and
                // with no cached list nothing is written.
                if (userCurrency.getCurrencyShortTitle().equals(currency.getCurrencyShortTitle())) {
                    newCurrencies.add(currency);
                } else {
                    newCurrencies.add(userCurrency);
                }
            }

            currencyCache = new CurrencyListCache(context, "currencies");
            currencyCache.put(new ArrayList<>(newCurrencies));
        }
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        preferences.edit().putString(currencyCodeKey, currencyCode).apply();
    }

    @Override
    public void toggleCompareDiamond(String diamondId) {
        // The stored set is copied before editing, because the set that getStringSet returns must
        // not be modified; an absent id is added and a present one is removed.
        Set<String> compareDiamonds = preferences.getStringSet(compareDiamondsKey, Collections.emptySet());
        Set<String> newCompareDiamonds = new HashSet<>(compareDiamonds);
        if (newCompareDiamonds.contains(diamondId)) {
            newCompareDiamonds.remove(diamondId);
        } else {
            newCompareDiamonds.add(diamondId);
        }
        preferences.edit().putStringSet(compareDiamondsKey, newCompareDiamonds).apply();
    }

    @Override
    public void setUse10Carat(boolean isTrue) {
        preferences.edit().putBoolean("use_10_carat", isTrue).apply();
    }

    @Override
    public String getCurrencyCode() {
        // Unlike getPriceListCurrency and getTradeScreenCurrency, the non-India default here is
        // USD.
        String defaultCurrencyCode = UserInfoProvider.getUserInfo(context).isIndia() ? "INR" : "USD";
        return preferences.getString(currencyCodeKey, defaultCurrencyCode);
    }

    @Override
    public Flowable<SingleResponse<PriceChangeHistory>> getPriceList(String memoId) {
        return Flowable.empty();
    }

    @Override
    public boolean isUse10Carat() {
        return preferences.getBoolean("use_10_carat", true);
    }

    @Override
    public Set<String> getCompareDiamonds() {
        // Returns an immutable empty set when nothing is stored.
        return preferences.getStringSet(compareDiamondsKey, Collections.emptySet());
    }

    public Completable addCalculation(DiamondItem itemList) {
        // Loads the saved set, adds the item and saves the whole set again; an item equal to one
        // already saved leaves the set unchanged.
        return loadItems().flatMapCompletable(items -> addSavedCalculation(itemList, items));
    }

    private CompletableSource addSavedCalculation(DiamondItem localCalculation, Set<DiamondItem> items) throws Exception {
        items.add(localCalculation);
        return saveItems(items);
    }

    public Boolean isCurrenciesEmpty() {
        // True when the currency cache needs refresh, which is the same case in which
        // getCurrencies returns an empty list.
        return new CurrencyListCache(context, "currencies").needsRefresh();
    }

    public String getDefaultCurrency(String currencyCode) {
        return preferences.getString("default_currency_" + currencyCode, "USD");
    }

    public Collection<Currency2> getCurrencies() {
        currencyCache = new CurrencyListCache(context, "currencies");
        // A cache that needs refresh gives an empty list instead of the file contents;
        // readFromFile itself returns null when the file is absent.
        if (!currencyCache.needsRefresh()) {
            return currencyCache.readFromFile();
        } else {
            return Collections.emptyList();
        }
    }

    public String getPriceListCurrency() {
        String defaultCurrencyCode = UserInfoProvider.getUserInfo(context).isIndia() ? "INR" : "";
        return preferences.getString(priceListCurrencyKey, defaultCurrencyCode);
    }

}
