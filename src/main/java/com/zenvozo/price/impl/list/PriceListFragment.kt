/*
 * Creates PriceListViewModel scoped to this fragment from the application context and whether the
 * user is in India. It then hosts PriceListScreen in a ComposeView whose back callback calls the
 * activity's onBackPressed. newInstance stores backNavigationEnabled in the arguments under
 * ENABLE_BACK_NAVIGATION_ARG.
 */
package com.zenvozo.price.impl.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import userinfo.UserInfoProvider

/**
 * Host of the price list (PriceListScreen with its PriceListViewModel) in CalculatorActivity and
 * PriceActivity; the screen draws its own header, whose back button closes the host's screen.
 */
class PriceListFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // isIndia is read once; because the factory runs only when no instance exists, later
        // user-info changes do not reach an existing view model.
        val viewModel = ViewModelProvider(
            this,
            PriceListViewModel.Factory(requireContext().applicationContext, UserInfoProvider.getUserInfo(requireContext()).isIndia())
        )[PriceListViewModel::class.java]
        return ComposeView(inflater.context).apply {
            // Composition is disposed with the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PriceListScreen(viewModel, onBackClick = { activity?.onBackPressed() })
            }
        }
    }

    companion object {
        /**
         * JvmOverloads also gives Java a no-argument newInstance, which uses false.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(backNavigationEnabled: Boolean = false): PriceListFragment =
            PriceListFragment().apply {
                arguments = Bundle().apply { putBoolean(ENABLE_BACK_NAVIGATION_ARG, backNavigationEnabled) }
            }
    }
}
