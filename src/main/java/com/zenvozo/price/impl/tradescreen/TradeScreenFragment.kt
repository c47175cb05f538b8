/*
 * Hosts TradeScreen in a ComposeView with a TradeScreenViewModel scoped to the activity rather
 * than the fragment. Any fragment of the same activity asking for that class therefore shares one
 * instance, and its state outlives this fragment's view. Back calls the activity's onBackPressed.
 */
package com.zenvozo.price.impl.tradescreen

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
 * Host of the trade screen (TradeScreen with its TradeScreenViewModel) in CalculatorActivity and
 * PriceActivity; the screen draws its own header, whose back button closes the host's screen.
 */
class TradeScreenFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Activity scope: isIndia and the context are fixed when the activity first creates the
        // view model, and later fragments reuse that instance.
        val viewModel = ViewModelProvider(
            requireActivity(),
            TradeScreenViewModel.Factory(requireContext().applicationContext, UserInfoProvider.getUserInfo(requireContext()).isIndia())
        )[TradeScreenViewModel::class.java]
        return ComposeView(inflater.context).apply {
            // Composition is disposed with the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TradeScreen(viewModel, onBack = { activity?.onBackPressed() })
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TradeScreenFragment = TradeScreenFragment()
    }
}
