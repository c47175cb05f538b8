package com.zenvozo.price.impl.tradescreen.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.tradescreen.filter.AdditionalFilterScreen
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel
import userinfo.UserInfoProvider

/**
 * Host of the trade screen's additional filters (AdditionalFilterScreen), opened from the trade
 * screen's menu over it: it shares the trade screen's view model, so Apply changes that screen's
 * filter and grid; back (the toolbar's or Apply's) returns to it.
 */
class AdditionalFilterFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(
            requireActivity(),
            TradeScreenViewModel.Factory(requireContext().applicationContext, UserInfoProvider.getUserInfo(requireContext()).isIndia())
        )[TradeScreenViewModel::class.java]
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AdditionalFilterScreen(viewModel, onBack = { activity?.onBackPressed() })
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AdditionalFilterFragment = AdditionalFilterFragment()
    }
}
