/*
 * Hosts the auction form as a Compose screen inside a fragment. The trading mode is stored as its
 * enum ordinal in the fragment arguments, restored in createViewModel, and passed to both the view
 * model factory and the screen. The screen gets callbacks for going back, opening the privacy
 * policy and confirming a submit. Both back paths go through the activity's back dispatcher.
 */
package com.zenvozo.register.auctions.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import ui.backpress.OnBackPressedDelegate
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.register.R
import com.zenvozo.settings.license.LicenseActivity
import app.hubspot.HubSpotProvider
import market.TradingMode
import androidx.compose.material.Surface
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider

internal class AuctionFormFragment : BaseViewModelFragment<AuctionFormViewModel>(), OnBackPressedDelegate {

    private val backPressedDelegate = OnBackPressedDelegationImpl()

    /**
     * Set only in createViewModel, so that call must come before the composition reads it; reading
     * this lateinit field earlier throws.
     */
    private lateinit var auctionType: TradingMode

    override fun createViewModel(savedInstanceState: Bundle?): AuctionFormViewModel {
        // Missing arguments or a missing key both give 0, so the first TradingMode is the
        // fallback; an ordinal of 1 stored by newInstance maps back to values()[1].
        auctionType = TradingMode.values()[arguments?.getInt(AUCTION_TYPE_BUNDLE_KEY) ?: 0]
        val hubSpotDataSource = HubSpotProvider.provideHubSpotDataSource(requireContext())
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        val factory = AuctionFormViewModel.Factory(hubSpotDataSource, auctionType, currentUserInformation)
        // The provider is scoped to this fragment, so the factory runs only when no view model of
        // this class exists for it yet.
        return ViewModelProvider(this, factory)[AuctionFormViewModel::class.java]
    }

    private fun openPrivacyPolicy() {
        startActivity(
            LicenseActivity.createIntent(
                requireContext(),
                getString(R.string.privacy_policy),
                // document type shown by the license screen
                2,
            )
        )
    }

    private fun confirmSubmit() {
        // The dialog goes to the parent manager, and only then does the following back press pop
        // this fragment.
        SomethingWasDoneDialogFragment.show(parentFragmentManager, getString(R.string.form_submit_confirmation), false)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun registerOnBackPressedDelegation(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) = backPressedDelegate.registerOnBackPressedDelegation(activity, lifecycle, onBackPressed)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration repeats on every view creation and is tied to this fragment's lifecycle.
        registerOnBackPressedDelegation(activity, lifecycle)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppTheme.colors.background
                    ) {
                        AuctionFormScreen(
                            viewModel,
                            {
                                // Going through the dispatcher lets any registered back callbacks
                                // handle this navigation.
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            auctionType,
                            ::openPrivacyPolicy,
                            ::confirmSubmit,
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val AUCTION_TYPE_BUNDLE_KEY = "auction_type_bundle_key"

        /**
         * The mode is saved by ordinal, so reordering TradingMode changes which mode a stored
         * value restores to.
         */
        fun newInstance(type: TradingMode) =
            AuctionFormFragment().apply {
                arguments = Bundle().also { args ->
                    args.putInt(AUCTION_TYPE_BUNDLE_KEY, type.ordinal)
                }
            }
    }
}
