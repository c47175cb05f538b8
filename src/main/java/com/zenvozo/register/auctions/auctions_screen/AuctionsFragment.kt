/*
 * Shows the auctions list in Compose for one TradingMode. newInstance stores the mode's ordinal in
 * the arguments bundle, and onCreateView turns it back into the enum. onCreateView then passes the
 * mode to AuctionsScreen together with the view model built by createViewModel. Back handling goes
 * to a delegate object, and the screen's own back button goes through the activity's back
 * dispatcher.
 */
package com.zenvozo.register.auctions.auctions_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.hubspot.HubSpotProvider
import app.ui.typography.AppTheme
import auctions.components.AuctionsScreen
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import market.TradingMode
import ui.backpress.OnBackPressedDelegate
import composeview.setFragmentContent

class AuctionsFragment : BaseViewModelFragment<AuctionsViewModel>(), OnBackPressedDelegate {

    /**
     * Holds the back-press registration that registerOnBackPressedDelegation forwards to.
     */
    private val backPressedDelegate = OnBackPressedDelegationImpl()

    companion object {
        private const val BUNDLE_KEY_AUCTION_TYPE = "auction_type_bundle_key"

        fun newInstance(type: TradingMode): AuctionsFragment {
            val args = Bundle()
            args.putInt(BUNDLE_KEY_AUCTION_TYPE, type.ordinal)
            val fragment = AuctionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The provider keys the view model to this fragment. The factory therefore runs only when no
     * instance is kept yet, and a recreated fragment reuses the one that already loaded.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AuctionsViewModel {
        val context = requireContext()
        // The repository returned here is the LoadAuctionsAction that the view model calls when it
        // is created.
        val loadAuctionsAction = HubSpotProvider.provideSubmissionRepository(context)
        val factory = AuctionsViewModel.ViewModelFactory(loadAuctionsAction)
        return ViewModelProvider(this, factory)[AuctionsViewModel::class.java]
    }

    override fun registerOnBackPressedDelegation(
        activity: FragmentActivity?, lifecycle: Lifecycle, onBackPressed: () -> Unit
    ) = backPressedDelegate.registerOnBackPressedDelegation(activity, lifecycle, onBackPressed)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Registration happens on every view creation, using the fragment's lifecycle.
        registerOnBackPressedDelegation(activity, lifecycle)

        // Missing arguments fall back to index 0, which is the first TradingMode.
        val auctionType = TradingMode.values()[arguments?.getInt(BUNDLE_KEY_AUCTION_TYPE) ?: 0]
        return setFragmentContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = AppTheme.colors.background
                ) {
                    AuctionsScreen(
                        viewModel = viewModel,
                        onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        tradingMode = auctionType
                    )
                }
            }
        }
    }
}
