/*
 * Shows one account's endorsements on a Compose screen. The account ID and company name come from
 * the arguments that newInstance sets. createViewModel builds the view model over the data source
 * from PeopleModule.provideAuthorizedApi. onCreateView then starts the endorsement load, seeds the
 * member details in the view model's state and passes the view model to EndorsementsScreen. Adding
 * endorsements is turned off when the shown account ID equals the signed-in user's.
 */
package com.zenvozo.people.member_directory.endorsements.view_endorsements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.people2.PeopleModule
import app.ui.typography.AppTheme as ZenvoZoTheme
import util.toLongOrZero
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.people.api.data.models.CompanyAccountInfo
import endorsements.ui.EndorsementsScreen
import userinfo.UserInfoProvider

class EndorsementsFragment : BaseViewModelFragment<EndorsementsViewModel>() {

    override fun createViewModel(savedInstanceState: Bundle?): EndorsementsViewModel {
        val peopleDataSource = PeopleModule.provideAuthorizedApi(requireContext())
        val factory = EndorsementsViewModel.Factory(peopleDataSource)
        // A provider scoped to this fragment returns the stored instance across configuration
        // changes, so the factory runs only when no instance exists yet.
        return ViewModelProvider(this, factory)[EndorsementsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = ComposeView(requireContext())

        // Missing arguments or a missing key give an empty string, not null.
        val accountID = arguments?.getString("accountID", "") ?: ""
        // The load starts before content is set, and results reach the screen through the observed
        // state. Each time the view is recreated, a new fetch starts.
        viewModel.getEndorsements(accountID)
        val companyName = arguments?.getString("company_name", "") ?: ""
        // This writes into a mutable holder inside the current state object rather than replacing
        // the state itself.
        viewModel.state.value.memberDetails.value = CompanyAccountInfo(accountID, companyName)

        view.setContent {
            ZenvoZoTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = ZenvoZoTheme.colors.background
                ) {
                    EndorsementsScreen(
                        viewModel = viewModel,
                        onNavigateUp = { activity?.onBackPressedDispatcher?.onBackPressed() },
                        // The shown account is the signed-in user's own
                        disableAddEndorsements = accountID.toLong() == UserInfoProvider.getCurrentUserInformation(requireContext()).accountId.toLongOrZero()
                    )
                }
            }
        }

        return view
    }

    companion object {

        fun newInstance(
            accountID: String,
            companyName: String,
        ): EndorsementsFragment {
            val fragment = EndorsementsFragment()

            // These keys must match the ones read in onCreateView.
            val args = Bundle().apply {
                putString("company_name", companyName)
                putString("accountID", accountID)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
