package app.diamonds.viewmodels

// Members of DiamondsViewModelFactory (DiamondsViewModelFactory.kt) over view models still out of
// the build: my listings and upload (DIA part 3, issue 17). Move
// each back into the object in DiamondsViewModelFactory.kt as its view model comes in, then delete
// this part.

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvozo.diamonds.impl.mylistings.MyListingsFilterViewModel
import com.zenvozo.diamonds.impl.upload.form.DiamondUploadViewModel
import app.price.di.PriceServiceModule
import app.di4.SearchModule

object DiamondsViewModelFactory {

    fun createMyListingsViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        context: Context
    ): MyListingsFilterViewModel {
        val diamondFormValuesLoader = SearchModule.provideMyListingsFormValuesUseCase(context)

        val myListingsFilterViewModelFactory =
            MyListingsFilterViewModel.MyListingsFilterViewModelFactory(
                diamondFormValuesLoader = diamondFormValuesLoader
            )

        return ViewModelProvider(
            viewModelStoreOwner,
            myListingsFilterViewModelFactory
        )[MyListingsFilterViewModel::class.java]
    }

    /**
     * Takes a Fragment, so the view model lives as long as that fragment rather than its activity.
     */
    fun createUploadFormViewModel(fragment: Fragment, context: Context): DiamondUploadViewModel {
        val formValuesLoader = SearchModule.provideLoadDiamondUploadValuesUseCase(context)

        val repository = SearchModule.provideSearchRepository(context)

        val priceCache = PriceServiceModule.providePriceRepository(context)

        val factory = DiamondUploadViewModel.ViewModelFactory(formValuesLoader, repository, priceCache)

        return ViewModelProvider(fragment, factory)[DiamondUploadViewModel::class.java]
    }

}
