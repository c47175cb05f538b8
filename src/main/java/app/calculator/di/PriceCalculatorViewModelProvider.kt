/*
 * Builds the price calculator's view model through the AndroidX ViewModelProvider. It wires in
 * loaders, price actions from PriceServiceModule, the current user's information and a formatter
 * chosen by RequestHandlerProvider.
 */
package app.calculator.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.data.filters.ClarityLoader
import app.data.filters.ColorLoader
import app.di2.Providers
import app.price.CaratPriceAction
import app.price.InitPriceSheetUseCase
import app.price.PriceStepsAction
import app.price.di.PriceServiceModule
import com.zenvozo.price.impl.calculator.presentation.PriceCalculatorViewModel
import userinfo.UserInfoProvider

object PriceCalculatorViewModelProvider {
    fun createCalculatorViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        context: Context
    ): PriceCalculatorViewModel {
        // The factory and every dependency are built on each call. They are used only when the
        // store owner does not yet hold a PriceCalculatorViewModel.
        // providePriceRepository(context) is called twice, once for the price-sheet use case and
        // once for the carat price action.
        val vmFactory = PriceCalculatorViewModel.ViewModelFactory(
            colorsAction = ColorLoader(),
            claritiesAction = ClarityLoader(),
            shapesAction = Providers.provideGroupedTask(context),
            zenvoZoPercentageAction = PriceStepsAction(),
            initPriceSheetAction = InitPriceSheetUseCase(PriceServiceModule.providePriceRepository(context)),
            loadCaratPriceAction = CaratPriceAction(PriceServiceModule.providePriceRepository(context)),
            loadDiamondsPricesAction = PriceServiceModule.provideFetchAction(context),
            loadDiamondsCountAction = PriceServiceModule.provideDiscoveryAction(context),
            priceCacheDatabaseDataSource = PriceServiceModule.providePriceLocalStore(context),
            currenciesUseCase = PriceServiceModule.provideCurrencyUpdater(context),
            currentUserInformation = UserInfoProvider.provideCurrentUserInformation(context),
            priceProvider = PriceServiceModule.provideFeatureFlagSource(context),
            priceFormatter = RequestHandlerProvider.createRequestHandler(context),
        )
        // ViewModelProvider returns the instance already kept in the owner's ViewModelStore when
        // there is one. Otherwise it asks the factory above for a new instance and stores it.
        return ViewModelProvider(viewModelStoreOwner, vmFactory)[PriceCalculatorViewModel::class.java]
    }
}
