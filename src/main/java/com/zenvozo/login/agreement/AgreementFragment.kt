/*
 * Hosts the agreement screen inside a fragment. onCreate builds a fragment-scoped
 * AgreementViewModel from an auth refresh action and a data loader, and onCreateView wraps
 * AgreementScreen in a ComposeView under the app theme. Both navigation callbacks leave through
 * the activity's back dispatcher, and signing reports a fragment result first.
 */
package com.zenvozo.login.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import app.auth2.AuthModule
import app.di2.Providers
import app.ui.typography.AppTheme as ZenvoZoTheme

class AgreementFragment : BaseViewModelFragment<AgreementViewModel>() {

    private lateinit var agreementViewModel: AgreementViewModel

    companion object {
        fun newInstance() = AgreementFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the ViewModel and the single load its init
        // starts survive configuration changes. onCreate runs before onCreateView, so the lateinit
        // field is set by the time the screen reads it.
        agreementViewModel = ViewModelProvider(
            this,
            AgreementViewModel.Factory(
                AuthModule.provideRefreshAuthAction(requireContext()),
                Providers.provideWriter(requireContext())
            )
        )[AgreementViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ZenvoZoTheme.colors.background,
                    ) {
                        AgreementScreen(agreementViewModel, onNavigateUp = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }, onAgreementSigned = {
                            parentFragmentManager.setFragmentResult("SIGN_AGREEMENT_REQUEST_KEY", Bundle())
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        })
                    }
                }
            }
        }
    }
}
