/*
 * Supplies the currency list for price features from three sources in turn: an in-memory copy, the
 * local price repository, then the price API. Results for India users are cut down to USD and
 * rupee. One shared instance, got through getOrCreate, holds the in-memory list and its update
 * time. Context, flag and lifecycle callbacks start reloads, each replacing the previous
 * background load held in disposable. Every emitted list has its currency symbols filled from
 * java.util.Currency before it reaches the caller.
 */
package com.zenvozo.price.api.domain

import app.account.AuthDataSource
import app.account.CurrentUserInformation
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvozo.price.api.data.models.Currency2
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.listeners2.ContextListener
import app.listeners2.FlagListener
import app.price.CurrencyRateRounder
import app.network.api.PriceApiContract
import app.data.price.PriceRepository
import timber.log.Timber
import java.util.Date

class LoadCurrencyAction private constructor(
    private val currentUserInformation: CurrentUserInformation,
    private val authDataSource: AuthDataSource,
    private val priceCacheDatabaseDataSource: PriceRepository,
    private val priceService: PriceApiContract,
    private val roundCurrencyMapper: CurrencyRateRounder
) : ContextListener, FlagListener, LifecycleEventObserver {
    /**
     * In-memory copy, null until the first load; changed only through updateCurrencies, which also
     * stamps lastUpdated.
     */
    private var currencies: List<Currency2>? = null
    var lastUpdated: Date? = null
        private set
    private var disposable: Disposable? = null

    companion object{
        private var instance: LoadCurrencyAction? = null

        /**
         * The arguments matter only on the first call; later calls return the existing instance
         * and ignore them.
         */
        fun getOrCreate(currentUserInformation: CurrentUserInformation,
                        authDataSource: AuthDataSource,
                        priceCacheDatabaseDataSource: PriceRepository,
                        priceService: PriceApiContract,
                        roundCurrencyMapper: CurrencyRateRounder): LoadCurrencyAction {
            if (instance == null) {
                instance = LoadCurrencyAction(currentUserInformation, authDataSource, priceCacheDatabaseDataSource, priceService, roundCurrencyMapper)
            }
            return instance!!
        }
    }

    private fun updateCurrencies(value: List<Currency2>?) {
        currencies = value
        lastUpdated = Date()
    }

    fun fetchCurrencies() = loadCurrencies()

    /**
     * The India filter default is read from currentUserInformation on each call, so a change of
     * region applies to the next load.
     */
    fun loadCurrencies(force: Boolean = false,
                       isFiltrationForIndiaUsersNeeded: Boolean = currentUserInformation.isIndia()): Single<List<Currency2>> {
        // The memory copy is used only when it exists, the repository is not empty and the caller
        // did not force a reload.
        if (currencies != null && !isCacheExpired && !force) {
            Timber.d("Return cached currencies")
            val listOfCurrencies: List<Currency2> =
                if (isFiltrationForIndiaUsersNeeded) filterUsdAndRupee(currencies ?: emptyList()) else currencies ?: emptyList()
            // A new list is returned, so callers cannot add or remove entries in the cached list,
            // though the Currency2 objects are shared.
            return Single.just(ArrayList(listOfCurrencies))
        }
        return Single.fromCallable {
            priceCacheDatabaseDataSource.getCurrencies()
        }
            .flatMap<List<Currency2>> { currencyEntities ->
                if (currencyEntities.isNotEmpty() && !force) {
                    updateCurrencies(ArrayList<Currency2>(currencyEntities))
                    val listOfCurrencies: Collection<Currency2> =
                        if (isFiltrationForIndiaUsersNeeded) filterUsdAndRupee(
                            currencyEntities
                        ) else currencyEntities
                    return@flatMap Single.just(ArrayList<Currency2>(listOfCurrencies))
                } else {
                    return@flatMap priceService.getCurrencies()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { response ->
                            val roundedCurrencies = roundCurrencyMapper.roundCurrencyRates(response.data.currencies)
                            // The stored list is read before saveCurrencies overwrites it, so user
                            // rates can be carried over, e.g. a stored USD with userRate 80 gives
                            // the fresh USD userRate 80.
                            val userCurrencies = ArrayList(priceCacheDatabaseDataSource.getCurrencies())
                            copyUserRates(roundedCurrencies, userCurrencies)
                            priceCacheDatabaseDataSource.saveCurrencies(roundedCurrencies)
                            updateCurrencies(ArrayList(roundedCurrencies))
                            if (isFiltrationForIndiaUsersNeeded) filterUsdAndRupee(roundedCurrencies) else roundedCurrencies
                        }
                }
            }

            .map { list ->
                list.forEach { currency ->
                    val c: java.util.Currency? = java.util.Currency.getInstance(currency.currencyShortTitle)
                    // This sets the symbol on the same Currency2 instances held in currencies, so
                    // the cached objects gain symbols too.
                    currency.currencySymbol = c?.symbol ?: ""
                }
                return@map list
            }
    }


    /**
     * Keeps input order and drops every other code, e.g. a list of EUR, USD and rupee gives USD
     * then rupee.
     */
    private fun filterUsdAndRupee(currencies: Collection<Currency2>): MutableList<Currency2> {
        val filteredCurrencies = mutableListOf<Currency2>()
        for (currency in currencies) {
            if (currency.currencyShortTitle == Currency2.USD_SHORT_TITLE ||
                currency.currencyShortTitle == Currency2.RUPEE_SHORT_TITLE) {
                filteredCurrencies.add(currency)
            }
        }
        return filteredCurrencies
    }

    // Carries the user-defined rates over to freshly loaded currencies with the same short title
    private fun copyUserRates(rounded: List<Currency2>, user: List<Currency2>) {
        if (user.isNotEmpty()){
            // The first user entry with a matching short title wins; currencies the user never had
            // keep the userRate the rounder produced.
            for (currencyRounded in rounded){
                for (currencyUser in user){
                    if (currencyRounded.currencyShortTitle == currencyUser.currencyShortTitle){
                        currencyRounded.userRate = currencyUser.userRate
                        break
                    }
                }
            }
        }
    }

    /**
     * A forced load skips the memory and repository copies, so India users get fresh API data when
     * a context attaches.
     */
    override fun onContextAttached(context: Context) {
        disposable?.dispose()
        if (currentUserInformation.isIndia()) {
            disposable = loadCurrencies(force = true).subscribeOn(Schedulers.io()).subscribe()
        }
    }

    override fun onContextDetached(context: Context) {
        // User rates are cleared only in memory; the repository keeps them, and copyUserRates can
        // restore them on the next network load.
        clearUserRates()
        disposable?.dispose()
    }

    override fun onToggled(toggled: Boolean) {
        if (toggled) {
            disposable?.dispose()
            disposable = loadCurrencies().subscribeOn(Schedulers.io()).subscribe()
        }
    }

    /**
     * An empty or null list is left alone, and lastUpdated is then not refreshed.
     */
    private fun clearUserRates() {
        currencies?.let { currencyList ->
            val list = ArrayList(currencyList)
            val listToUseAsValue = ArrayList<Currency2>()
            if (list.isNotEmpty()) {
                for (currency in list) {
                    currency.userRate = null
                    listToUseAsValue.add(currency)
                }
                updateCurrencies(listToUseAsValue)
            }
        }
    }

    /**
     * Expiry here means only that the repository is empty; lastUpdated plays no part.
     */
    val isCacheExpired: Boolean
        get() = priceCacheDatabaseDataSource.isCurrenciesEmpty()


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START for a logged-in user leads to a load; other events are ignored.
        if (event==Lifecycle.Event.ON_START){
            if (authDataSource.isLoggedIn()){
                loadCurrencies()
            }
        }
    }
}
