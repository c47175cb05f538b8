/*
 * Creates SaveFilterViewModel with the price repository. It copies the DiamondSearch passed
 * through newInstance into the view model's filter state, then hosts SaveFilterScreen in a
 * ComposeView whose back callback calls the activity's onBackPressed.
 */
package com.zenvozo.price.impl.save_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.price.di.PriceServiceModule
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch

/**
 * Host of the trade screen's save-filter screen (SaveFilterScreen with its SaveFilterViewModel),
 * opened with the trade screen's search; back and the saved dialog's OK return to the trade screen.
 */
class SaveFilterFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fragment-scoped; the factory runs only when no instance exists yet.
        val viewModel = ViewModelProvider(
            this,
            SaveFilterViewModel.SaveFilterViewModelFactory(PriceServiceModule.providePriceRepository(requireContext()))
        )[SaveFilterViewModel::class.java]
        // Throws if the arguments are absent or hold no DiamondSearch; it runs on every
        // onCreateView, so a recreated view resets the search to the argument.
        viewModel.getFilterState().searchState.value = requireArguments().getSerializable(SEARCH_ARG) as DiamondSearch
        return ComposeView(inflater.context).apply {
            // Composition is disposed with the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SaveFilterScreen(viewModel, onBackPress = { activity?.onBackPressed() })
            }
        }
    }

    companion object {
        private const val SEARCH_ARG = "search"

        /**
         * putSerializable requires DiamondSearch to be Serializable, and that key is the only way
         * the search reaches onCreateView.
         */
        @JvmStatic
        fun newInstance(search: DiamondSearch): SaveFilterFragment =
            SaveFilterFragment().apply { arguments = Bundle().apply { putSerializable(SEARCH_ARG, search) } }
    }
}
