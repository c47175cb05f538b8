/*
 * Shows an account's received feedback on a Compose screen hosted in a fragment, and sends the
 * screen's actions to dialogs, other fragments and the view model. The account id and company name
 * arrive in the arguments bundle built by newInstance. createViewModel reads the id, keeps it in a
 * field and hands it to the view model factory. A reply is written in a dialog, and its text comes
 * back as a fragment result that the view model then posts. Requesting feedback opens another
 * fragment, and that fragment's result makes the list reload.
 */
package com.zenvozo.people.member_directory.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.analytics5.AnalyticsEvent
import app.ui.getActivity as activity
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.Feedback
import com.zenvozo.people.member_directory.feedback.add.AddFeedbackFragment
import com.zenvozo.people.member_directory.feedback.reply.FeedbackReplyDialogFragment
import feedback.ui.FeedbackListScreen
import userinfo.UserInfoProvider
import app.people2.PeopleModule
import app.storage.StorageFactory

class FeedbackListFragment : BaseViewModelFragment<FeedbackListViewModel>() {

    // -1 marks a missing account id
    private var accountId: Long = -1L

    companion object {
        /**
         * The two bundle keys written here must match the keys read in createViewModel and
         * onCreateView, or both values fall back to their defaults.
         */
        fun newInstance(accountId: Long, companyName: String): FeedbackListFragment =
            FeedbackListFragment().apply {
                arguments = bundleOf(
                    "account_id_bundle_key" to accountId,
                    "company_name_bundle_key" to companyName
                )
            }
    }

    override fun createViewModel(savedInstanceState: Bundle?): FeedbackListViewModel {
        // The -1 default applies only when arguments is null. A bundle that lacks the key gives 0
        // from getLong, not -1. The field is set here so that the Compose callbacks can read it
        // later.
        accountId = arguments?.getLong("account_id_bundle_key") ?: -1L
        // ViewModelProvider returns the view model already stored for this fragment if there is
        // one, so the factory builds a new instance only when none exists.
        return FeedbackListViewModel.FeedbackListViewModelFactory(
            accountId,
            PeopleModule.provideAuthorizedApi(requireContext()),
            PeopleModule.provideLocalRepository(requireContext()),
            PeopleModule.provideLocalUserRepository(requireContext()),
            UserInfoProvider.provideGetCompanyLogoUrlAction(requireContext())
        ).let { ViewModelProvider(this, it)[FeedbackListViewModel::class.java] }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing name becomes an empty string, which is passed to both the screen and
        // AddFeedbackFragment.
        val companyName = arguments?.getString("company_name_bundle_key") ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(modifier = Modifier.fillMaxWidth(), color = ZenvoZoTheme.colors.background) {
                        // onRequestFeedbackClick turns accountId into text, so a missing id
                        // reaches AddFeedbackFragment as "-1" or "0".
                        FeedbackListScreen(
                            viewModel = viewModel,
                            onBackClick = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            onReplyClick = { feedback ->
                                FeedbackReplyDialogFragment.newInstance(feedback)
                                    .show(parentFragmentManager, FeedbackReplyDialogFragment::class.java.name)
                            },
                            onDeleteClick = { comment ->
                                StorageFactory.openSession(context).reportEvent(
                                    AnalyticsEvent(
                                        UserInfoProvider.provideCurrentUserInformation(context),
                                        "Members directory, Click delete icon in Reply to feedback"
                                    )
                                )
                                viewModel.deleteReply(comment)
                            },
                            onRequestFeedbackClick = {
                                FragmentUtils.addFragmentNoAnimation(
                                    AddFeedbackFragment.newInstance(
                                        accountId.toString(),
                                        companyName
                                    ),
                                    context.activity(),
                                    R.id.member_directory_fragment
                                )
                            },
                            accountId = accountId,
                            companyName = companyName
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reply dialog is shown on parentFragmentManager, so its result is delivered here.
        // Binding the listener to viewLifecycleOwner removes it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "FeedbackReplyDialogFragment_request_key",
            viewLifecycleOwner
        ) { _, result ->
            val feedback = result.getSerializable("feedback_bundle_extra") as Feedback
            val commentText = result.getString("reply_message_extra") ?: ""
            // If the result has no comment id, getInt returns 0.
            val commentId = result.getInt("comment_id_extra")

            viewModel.replyToFeedback(feedback, commentText, commentId)
        }
        // The result bundle is ignored here. Receiving any result on this key is enough to reload
        // the received feedback.
        parentFragmentManager.setFragmentResultListener(
            "RequestFeedbackFragment_request_key",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.loadReceivedFeedback()
        }
    }
}
