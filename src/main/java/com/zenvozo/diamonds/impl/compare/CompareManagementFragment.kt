/*
 * Builds the screen that manages which items are compared and opens the comparison results. The
 * view model gets four dependencies from the dependency providers, and each one is built from the
 * fragment's context. The view is a ComposeView hosting the management screen. Back actions go to
 * the activity's back dispatcher. The compare action adds a CompareFragment to the
 * fragment_container view.
 */
package com.zenvozo.diamonds.impl.compare

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.calculator.di.RequestHandlerProvider
import app.price.di.PriceServiceModule
import app.di4.SearchModule.provideRegularSearchUseCase
import app.ui.getActivity
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.impl.R
import ui.backpress.OnBackPressedDelegate

public class CompareManagementFragment : BaseViewModelFragment<CompareManagementViewModel>(),
    OnBackPressedDelegate {

    private val backPressedDelegate = OnBackPressedDelegationImpl()

    override fun createViewModel(savedInstanceState: android.os.Bundle?): CompareManagementViewModel {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // method must only run while the fragment is attached.
        val savedSearchUseCase = provideRegularSearchUseCase(requireContext())
        val priceRepository = PriceServiceModule.providePriceLocalStore(requireContext())
        val currencyConverter = PriceServiceModule.provideFeatureFlagSource(requireContext())
        val usersPriceUseCase = RequestHandlerProvider.createRequestHandler(requireContext())

        val factory = CompareManagementViewModel.CompareManagementViewModelFactory(
            savedSearchUseCase,
            priceRepository,
            currencyConverter,
            usersPriceUseCase
        )
        // If the fragment's store already holds this view model, that instance is returned and the
        // factory, with the dependencies built above, is not used.
        return ViewModelProvider(this, factory)[CompareManagementViewModel::class.java]
    }

    override fun registerOnBackPressedDelegation(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        backPressedDelegate.registerOnBackPressedDelegation(activity, lifecycle, onBackPressed)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        registerOnBackPressedDelegation(activity, lifecycle)
        // Returns a ComposeView rather than inflating a layout, so the inflater and container
        // arguments are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ZenvoZoTheme.colors.backgroundDark,
                    ) {
                        val viewModel: CompareManagementViewModel = this@CompareManagementFragment.viewModel
                        // onCompare uses addFragment, unlike the activity's no-animation call, to
                        // put a new CompareFragment into fragment_container. How it stacks with
                        // this fragment depends on that helper. onBack goes through the back
                        // dispatcher, so callbacks registered at the start of onCreateView run
                        // first.
                        CompareManagementScreen(
                            viewModel = viewModel,
                            onBack = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onCompare = {
                                // The activity is resolved from the compose view's own context
                                FragmentUtils.addFragment(
                                    CompareFragment.newInstance(),
                                    context.getActivity(),
                                    R.id.fragment_container
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    public companion object {
        /**
         * Creates the fragment with no argument bundle, matching how the compare activity creates
         * it with no parameters.
         */
        public fun newInstance(): CompareManagementFragment = CompareManagementFragment()
    }
}
