package app.diamonds.viewmodels

// Members of DiamondsViewModelFactory (DiamondsViewModelFactory.kt) over view models still out of
// the build: my listings (DIA part 3, issue 17). Move
// each back into the object in DiamondsViewModelFactory.kt as its view model comes in, then delete
// this part.

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvozo.diamonds.impl.mylistings.MyListingsFilterViewModel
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

}
