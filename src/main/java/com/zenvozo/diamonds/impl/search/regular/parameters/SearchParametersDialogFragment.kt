/*
 * Shows the parameters of one diamond search in a dialog built with Compose. createViewModel reads
 * the DiamondSearch from the fragment arguments under the key "DIAMOND SEARCH EXTRA" and passes
 * it, with a data source and a mapper from RepositoryFactory, to the view model factory.
 * onCreateView hosts SearchParametersScreen inside the app theme, bound to that view model.
 */
package com.zenvozo.diamonds.impl.search.regular.parameters

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseDialogFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import app.factory.RepositoryFactory
import theme.AppTheme
import theme.AppThemeValues

class SearchParametersDialogFragment : BaseDialogFragment<SavedSearchDetailsViewModel>() {

    override fun createViewModel(savedInstanceState: Bundle?): SavedSearchDetailsViewModel {
        // The provider is scoped to this fragment, so the factory, and with it the argument read,
        // runs only when no view model exists yet.
        return ViewModelProvider(
            this,
            SavedSearchDetailsViewModel.SavedSearchDetailsViewModelFactory(RepositoryFactory.createDataSource(), RepositoryFactory.createMapper(), getSearchFromArguments())
        ).get(SavedSearchDetailsViewModel::class.java)
    }

    private fun getSearchFromArguments(): DiamondSearch {
        // API 33 and later use the typed getSerializable; older versions use the deprecated
        // untyped call and a cast. Both paths throw if the arguments or the entry are missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("DIAMOND SEARCH EXTRA", DiamondSearch::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("DIAMOND SEARCH EXTRA") as DiamondSearch
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is a ComposeView built in code, with no XML inflation.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background,
                    ) {
                        SearchParametersScreen(
                            viewModel = baseViewModel,
                            onDismiss = ::dismiss,
                            onApply = { },
                        )
                    }
                }
            }
        }
    }

    companion object
}
