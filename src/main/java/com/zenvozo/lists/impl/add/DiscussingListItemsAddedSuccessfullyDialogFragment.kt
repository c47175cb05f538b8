/*
 * Shows a full-screen confirmation after items are added to a shared list. show stores three
 * arguments: whether to show the manage-list link, whether one item or several were added, and the
 * list. createViewModel reads the list back, and onViewCreated picks the singular or plural
 * message and wires the buttons. Back, OK and the manage-list link all finish the host activity;
 * OK and the link also set RESULT_OK. The link additionally navigates and reports an analytics
 * event with the list id.
 */
package com.zenvozo.lists.impl.add

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogDiscussingListItemAddedSuccessfullyBinding
import app.lists.SharedList
import app.sdk.SdkConfig
import app.storage.StorageFactory
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.BaseFullScreenDialogFragment
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.lists.impl.R
import userinfo.UserInfoProvider
import obnetia.ListIdEvent

/**
 * Dialog that informs user that items were successfully added to his discussing list.
 */
class DiscussingListItemsAddedSuccessfullyDialogFragment :
    BaseFullScreenDialogFragment<ErrorHandlingViewModel>() {
    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: DialogDiscussingListItemAddedSuccessfullyBinding? = null
    private lateinit var discussingList: SharedList

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        // Reading the list here sets discussingList before any click handler can use it; a missing
        // argument makes this cast throw.
        discussingList = arguments?.getSerializable(DISCUSSING_LIST_BUNDLE_KEY) as SharedList
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back closes the dialog through super, then finishes the host activity without setting a
        // result.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater passed in, and
        // does not attach to container.
        _binding = DialogDiscussingListItemAddedSuccessfullyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to hiding the link and to the singular message.
        val shouldShowManageListLink = arguments?.getBoolean(
            SHOW_MANAGE_LIST_LINK_BUNDLE_KEY
        ) ?: false
        val isSingleItemAdded = arguments?.getBoolean(IS_SINGLE_ITEM_BUNDLE_KEY) ?: true
        binding.itemAddedText.text = if (isSingleItemAdded) getString(R.string.item_added_to_list_successfully) else getString(
            R.string.items_added_to_list_successfully)
        // The link and its caption are shown or hidden together, from the same flag.
        binding.manageListText.setVisibleOrGone(shouldShowManageListLink)
        binding.clickHereText.setVisibleOrGone(shouldShowManageListLink)
        // The handlers live in the companion object, so each click passes in this fragment.
        binding.clickHereText.setOnClickListener {
            onManageListLinkClicked(
                this,
                it
            )
        }
        binding.okButton.setOnClickListener { onDoneClicked(this, it) }
    }

    companion object {
        private const val DISCUSSING_LIST_BUNDLE_KEY = "discussing_list_bundle_key"
        private const val SHOW_MANAGE_LIST_LINK_BUNDLE_KEY = "show_manage_list_link_bundle_key"
        private const val IS_SINGLE_ITEM_BUNDLE_KEY = "is_single_item_bundle_key"

        fun show(
            fm: FragmentManager,
            shouldShowManageListLink: Boolean,
            isSingleItemSuggested: Boolean,
            discussingList: SharedList
        ) {
            DiscussingListItemsAddedSuccessfullyDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_MANAGE_LIST_LINK_BUNDLE_KEY, shouldShowManageListLink)
                    putBoolean(IS_SINGLE_ITEM_BUNDLE_KEY, isSingleItemSuggested)
                    putSerializable(DISCUSSING_LIST_BUNDLE_KEY, discussingList)
                }
            }.show(fm, SomethingWasDoneDialogFragment::class.java.name)
        }

        private fun onManageListLinkClicked(
            dialog: DiscussingListItemsAddedSuccessfullyDialogFragment,
            view: View
        ) {
            // Navigation and finishing happen only while the fragment has a context; the analytics
            // event below is sent in either case.
            if (dialog.context != null) {
                SdkConfig.getAppConfig()
                    .navigate("discussing_list\u0456", dialog.requireContext())
                dialog.activity?.setResult(Activity.RESULT_OK)
                dialog.activity?.finish()
            }
            // Reports through a session opened from the fragment's context, using the list id read
            // in createViewModel.
            StorageFactory.openSession(dialog.context)
                .reportEvent(
                    ListIdEvent(
                        "Lists Quick Access To Lists",
                        dialog.discussingList.listId, UserInfoProvider
                            .provideCurrentUserInformation(dialog.context)
                    )
                )
        }

        private fun onDoneClicked(
            dialog: DiscussingListItemsAddedSuccessfullyDialogFragment,
            view: View
        ) {
            // Gives the same result as the manage-list link, without navigation or analytics.
            dialog.activity?.setResult(Activity.RESULT_OK)
            dialog.activity?.finish()
        }
    }
}
