/*
 * Shows a bottom dialog for writing a comment in the channel passed to newInstance, optionally
 * linked to a ListItem shown above the input. Both arguments are read back in createViewModel and
 * passed, with the collaborators use case, to AddCommentViewModel. Send calls addComment with the
 * typed text. The view model's loading, linked-item and result LiveData then toggle the progress
 * overlay and input, render the item line, and publish the added comment as a fragment result
 * under DIALOG_REQUEST_KEY before dismissing.
 */
package com.zenvozo.lists.impl.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogAddCommentListBinding
import app.util2.formatUsd
import app.lists.ListItem
import app.ui.setEnabledState
import app.ui.setHtmlText
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.BaseBottomDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.lists.impl.R
import di.collaborator.UseCaseProvider
import java.util.Locale

class AddCommentDialogFragment : BaseBottomDialogFragment<AddCommentViewModel>() {

    private var binding: DialogAddCommentListBinding? = null
    private val bindingValue: DialogAddCommentListBinding
        get() = binding!!

    /**
     * Reads back the newInstance arguments: a missing channel URL becomes "" and a missing or
     * non-ListItem linked item becomes null.
     */
    override fun createViewModel(savedInstanceState: Bundle?) = ViewModelProvider(
        this,
        AddCommentViewModel.Factory(
            UseCaseProvider.provideFetchCollaboratorsUseCase(requireContext()),
            arguments?.getString(CHANNEL_URL_ARG) ?: "",
            arguments?.getSerializable(LINKED_ITEM_ARG) as? ListItem
        )
    ).get(AddCommentViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAddCommentListBinding.inflate(layoutInflater)
        return bindingValue.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Send starts disabled and is enabled only while the input holds at least one character.
        bindingValue.sendLayout.setEnabledState(false)
        bindingValue.messageInput.addTextChangedListener(TextChangedWatcher {
            bindingValue.sendLayout.setEnabledState(it.isNotEmpty())
        })

        bindingValue.sendLayout.setOnClickListener {
            baseViewModel.addComment(bindingValue.messageInput.text.toString())
        }

        bindingValue.cancelLayout.setOnClickListener { dismiss() }


        baseViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            bindingValue.progressLayout.setVisibleOrGone(it)
            // The input is enabled only when loading is exactly false, so it is locked while a
            // send is in progress.
            bindingValue.messageInput.setEnabledState(it == false)
        }

        baseViewModel.discussingItemLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                bindingValue.itemTitleText.visibility = View.GONE
            } else {
                // For example, title "Desk" renders as "Desk, <company>, <total label>: <formatted
                // price>". This becomes the last argument of the inner_deep_link string, after the
                // type lowercased in the default locale and the item id.
                val priceText =
                    "${it.title()}, ${it.companyName}, ${context?.getString(R.string.total)}: ${it.originalPrice.formatUsd()}"
                bindingValue.itemTitleText.setHtmlText(
                    context?.getString(
                        R.string.inner_deep_link,
                        it.type.lowercase(Locale.getDefault()),
                        it.itemId.toString(),
                        priceText
                    ) ?: ""
                )

                bindingValue.itemTitleText.setVisibleOrGone(true)
            }
        }

        baseViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // The parent reads the comment back with getSerializable(ADDED_COMMENT_EXTRA) on this
            // request key, so the result value has to be Serializable.
            parentFragmentManager.setFragmentResult(DIALOG_REQUEST_KEY, Bundle().apply {
                putSerializable(ADDED_COMMENT_EXTRA, it)
            })
            dismiss()
        }
    }


    companion object {
        private const val CHANNEL_URL_ARG = "CHANNEL_URL_ARG"
        private const val LINKED_ITEM_ARG = "LINKED_ITEM_ARG"

        const val DIALOG_REQUEST_KEY = "AddCommentDialogFragment_REQUEST_KEY"
        const val ADDED_COMMENT_EXTRA = "ADDED_COMMENT_EXTRA"

        fun newInstance(channelUrl: String, discussingListItem: ListItem?) =
            AddCommentDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(CHANNEL_URL_ARG, channelUrl)
                        putSerializable(LINKED_ITEM_ARG, discussingListItem)
                    }
                }
    }
}
