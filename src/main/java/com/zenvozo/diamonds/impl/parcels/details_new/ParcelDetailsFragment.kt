/*
 * Shows one parcel's details as a Compose screen inside a fragment. newInstance stores the parcel
 * and the contact-seller flag in the arguments bundle. onCreate obtains a ParcelDetailsViewModel
 * built with a trade-item loading use case. onCreateView reads the arguments back and passes them,
 * the view model and the current user's permission and account id to ParcelDetailsScreen, whose
 * back action is forwarded to the host activity's back dispatcher.
 */
package com.zenvozo.diamonds.impl.parcels.details_new

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.parcel.details.ParcelDetailsScreen
import app.gartanix.di.GartaNixProviders
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.diamonds.api.data.models.Parcel2
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider

class ParcelDetailsFragment : BaseFragment() {

    companion object {
        private const val PARCEL_BUNDLE_KEY = "parcel_bundle_key"
        private const val SHOW_CONTACT_SELLER_BUNDLE_KEY = "show_contact_seller_key"

        /**
         * Both values go into the arguments so that they survive fragment recreation, which
         * constructor parameters would not.
         */
        fun newInstance(parcel: Parcel2, showContactSeller: Boolean = true): ParcelDetailsFragment {
            val bundle = bundleOf(
                PARCEL_BUNDLE_KEY to parcel,
                SHOW_CONTACT_SELLER_BUNDLE_KEY to showContactSeller,
            )
            return ParcelDetailsFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached; it is first read
     * while the screen is composed.
     */
    private val component: CurrentUserInformation by lazy { UserInfoProvider.provideCurrentUserInformation(requireContext()) }

    private lateinit var viewModel: ParcelDetailsViewModel
    /**
     * Re-reads and deserializes the arguments on each access, so onCreateView copies it into a
     * local once; a missing or wrong-typed value throws IllegalArgumentException.
     */
    @Suppress("DEPRECATION")
    private val parcel: Parcel2
        get() = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requireArguments().getSerializable(PARCEL_BUNDLE_KEY, Parcel2::class.java)
                else requireArguments().getSerializable(PARCEL_BUNDLE_KEY) as? Parcel2
                )
                ?: throw IllegalArgumentException("There's no parcel")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadTradeItemDetailsUseCase = GartaNixProviders.provideLoadTradeItemDetailsUseCase(requireContext())
        val factory = ParcelDetailsViewModel.ViewModelFactory(loadTradeItemDetailsUseCase)
        // ViewModelProvider returns the stored instance after a configuration change, so the
        // factory runs only when none exists yet for this fragment.
        viewModel = ViewModelProvider(this, factory).get(ParcelDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parcel = parcel
        // getBoolean returns false for a missing key, but newInstance always sets this key.
        val showContactSeller = requireArguments().getBoolean(SHOW_CONTACT_SELLER_BUNDLE_KEY)

        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ZenvoZoTheme.colors.background,
                    ) {
                        ParcelDetailsScreen(
                            viewModel = viewModel,
                            parcel = parcel,
                            showContactSeller = showContactSeller,
                            contactSellerDisabled = !component.permissions.elemContactSeller.isEnabled,
                            isCurrentUser = component.accountId == parcel.seller.accountID?.toString(),
                        ) { activity?.onBackPressedDispatcher?.onBackPressed() }
                    }
                }
            }
        }
    }
}
