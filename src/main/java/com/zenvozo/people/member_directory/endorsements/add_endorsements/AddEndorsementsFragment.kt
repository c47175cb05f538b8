/*
 * Builds the endorsement screen around a view model that gets an authorized API and a form-values
 * request from PeopleModule. The account id and company name travel in the arguments that
 * newInstance sets. onCreateView reads both and writes the name into the view model's form state
 * before composing. It keeps the account id in the submit callback, so each submit sends it along
 * with the screen's value.
 */
package com.zenvozo.people.member_directory.endorsements.add_endorsements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.people2.PeopleModule
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import endorsement.ui.AddEndorsementsScreen
import ui.setFragmentContent

/**
 * Endorse a company: the endorsements the form values offer, checked by the member and sent for
 * the company's account ("accountID"); "company_name" names it on the screen.
 */
class AddEndorsementsFragment : BaseViewModelFragment<AddEndorsementsViewModel>() {

    /**
     * Scoped to this fragment, so the same view model survives configuration changes and the
     * factory is used only when none exists yet.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddEndorsementsViewModel =
        ViewModelProvider(
            this,
            AddEndorsementsViewModel.AddEndorsementsViewModelFactory(
                PeopleModule.provideAuthorizedApi(requireContext()),
                PeopleModule.provideFormValuesRequest(requireContext())
            )
        )[AddEndorsementsViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument becomes an empty string, so sendEndorsement always receives a
        // non-null String.
        val accountID = arguments?.getString(ACCOUNT_ID_KEY).orEmpty()
        // Runs on every onCreateView, so a recreated view overwrites the form's name with the
        // argument again.
        viewModel.formStateFlow.value.companyName.value = arguments?.getString(COMPANY_NAME_KEY).orEmpty()
        return setFragmentContent {
            // The screen's submitted value arrives as it and is paired with the captured
            // accountID.
            AddEndorsementsScreen(
                viewModel = viewModel,
                onNavigateUp = { activity?.onBackPressedDispatcher?.onBackPressed() },
                onSubmitClick = { viewModel.sendEndorsement(accountID, it) }
            )
        }
    }

    companion object {
        private const val ACCOUNT_ID_KEY = "accountID"
        private const val COMPANY_NAME_KEY = "company_name"

        /**
         * Both keys are set only here; a fragment built any other way shows an empty name and
         * submits an empty account id.
         */
        fun newInstance(accountID: String, companyName: String) = AddEndorsementsFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_ID_KEY, accountID)
                putString(COMPANY_NAME_KEY, companyName)
            }
        }
    }
}
