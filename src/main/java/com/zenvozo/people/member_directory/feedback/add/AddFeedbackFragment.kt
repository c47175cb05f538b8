/*
 * Shows the add-feedback screen for one company account, using arguments that newInstance writes
 * and the lifecycle callbacks read back. createViewModel turns those arguments and injected data
 * sources into an AddFeedbackViewModel. onCreateView draws AddFeedbackScreen and sets up back
 * handling. onViewCreated watches the view model's submitted flag to report success. The
 * isFromNotifications flag controls two things: when back closes the activity, and whether a
 * successful send leaves the screen.
 */
package com.zenvozo.people.member_directory.feedback.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.people2.PeopleModule
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.CompanyAccountInfo
import feedback.AddFeedbackScreen
import userinfo.UserInfoProvider
import kotlinx.coroutines.launch
import ui.setFragmentContent

class AddFeedbackFragment : BaseViewModelFragment<AddFeedbackViewModel>() {

    /**
     * Set in onCreateView, which runs before onViewCreated, so the success handler sees the stored
     * value.
     */
    private var isFromNotifications = false

    override fun createViewModel(savedInstanceState: Bundle?): AddFeedbackViewModel {
        // These literal keys must match COMPANY_NAME_KEY and ACCOUNT_ID_KEY used by newInstance,
        // and a missing argument becomes an empty string.
        val accountID = arguments?.getString("accountID", "").orEmpty()
        val companyInfo = arguments?.getString("company_name", "").orEmpty()
        val info = CompanyAccountInfo(accountID, companyInfo)
        val loadFormValuesAction = PeopleModule.provideShapesUseCase(requireContext())
        val peopleDataSource = PeopleModule.provideAuthorizedApi(requireContext())
        val currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        return ViewModelProvider(
            this,
            AddFeedbackViewModel.ViewModelFactory(
                info, loadFormValuesAction, peopleDataSource, currentUserInformation
            )
        )[AddFeedbackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setFragmentContent {
        isFromNotifications = arguments?.getBoolean(IS_FROM_NOTIFICATION_KEY) == true
        // Fragment count at which back finishes the activity. For example, when opened from a
        // notification with only this fragment added, the size is 1 and equals 1, so the activity
        // closes.
        val backStackEntryCount = if (isFromNotifications) 1 else 2
        // Tied to viewLifecycleOwner, so the callback is dropped when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Close the activity when only this screen is left, otherwise just go back.
            if (parentFragmentManager.fragments.size == backStackEntryCount) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        // The screen's close action goes through the dispatcher, so it follows the same path as
        // the system back button and reaches the callback above.
        AddFeedbackScreen(viewModel) { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submitted.collect {
                if (it) {
                    // Tells whoever listens on this key that feedback was sent; the empty Bundle
                    // carries no data.
                    parentFragmentManager.setFragmentResult(
                        "RequestFeedbackFragment_request_key",
                        Bundle()
                    )
                    SomethingWasDoneDialogFragment.show(
                        parentFragmentManager,
                        getString(
                            R.string.feedback_sent_successfully,
                            arguments?.getString("company_name", "").orEmpty()
                        ),
                        isFromNotifications
                    )
                    // When opened from a notification, the dialog gets the flag and this screen
                    // stays; otherwise back navigation leaves it at once.
                    if (!isFromNotifications) {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }

    companion object {
        private const val COMPANY_NAME_KEY = "company_name"
        private const val ACCOUNT_ID_KEY = "accountID"
        private const val IS_FROM_NOTIFICATION_KEY = "is_from_notifications"

        fun newInstance(
            accountID: String,
            companyName: String,
            isFromNotifications: Boolean = false
        ): AddFeedbackFragment {
            val fragment = AddFeedbackFragment()
            fragment.arguments = Bundle().apply {
                putString(COMPANY_NAME_KEY, companyName)
                putString(ACCOUNT_ID_KEY, accountID)
                putBoolean(IS_FROM_NOTIFICATION_KEY, isFromNotifications)
            }
            return fragment
        }
    }
}
