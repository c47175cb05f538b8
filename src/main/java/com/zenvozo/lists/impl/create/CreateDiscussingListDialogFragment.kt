/*
 * Shows a centered dialog where the user types a list name and confirms it. The confirm tap hides
 * the keyboard and hands the text to CreateDiscussingListViewModel.createDiscussingList. The view
 * model's loading LiveData drives the progress overlay. Its createdEvent makes the dialog report
 * success twice, to a host implementing Listener and as an empty fragment result under
 * DIALOG_REQUEST_KEY, and then dismiss it. The binding exists only between onCreateView and
 * onDestroyView, and the listener only between onAttach and onDetach.
 */
package com.zenvozo.lists.impl.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogCreateDiscussingListBinding
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import di.collaborator.UseCaseProvider

class CreateDiscussingListDialogFragment : BaseCenterDialogFragment<CreateDiscussingListViewModel>() {

    private var binding: DialogCreateDiscussingListBinding? = null
    /**
     * Non-null access to binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val bindingValue: DialogCreateDiscussingListBinding
        get() = binding!!

    private var listener: Listener? = null

    override fun createViewModel(savedInstanceState: Bundle?) = ViewModelProvider(
        this,
        CreateDiscussingListViewModel.Factory(UseCaseProvider.provideGetListByNameUseCase(requireContext()))
    ).get(CreateDiscussingListViewModel::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement Listener leaves this null, so only the fragment
        // result signals success.
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCreateDiscussingListBinding.inflate(layoutInflater)
        return bindingValue.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        bindingValue.createLayout.isEnabled = false
        bindingValue.listNameInput.addTextChangedListener(TextChangedWatcher { bindingValue.createLayout.isEnabled = it.length > 0 })

        // This must run after the watcher is attached, so that a prefilled name such as
        // newInstance("Work") fires the watcher and enables create at once. A missing name becomes
        // "" and create stays disabled.
        bindingValue.listNameInput.setText(arguments?.getString(LIST_NAME_BUNDLE_KEY) ?: "")

        bindingValue.cancelText.setOnClickListener { dismiss() }
        bindingValue.createLayout.setOnClickListener {
            // hide keyboard before make async call
            activity?.let { KeyboardUtils.hideSoftInput(it, dialog?.currentFocus) }
            viewModel.createDiscussingList(bindingValue.listNameInput.text.toString())
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            bindingValue.progressLayout.setVisibleOrGone(isLoading)
        }

        viewModel.createdEvent.observe(viewLifecycleOwner) {
            listener?.onDiscussingListCreated()
            // The result carries no data, only the request key.
            parentFragmentManager.setFragmentResult(DIALOG_REQUEST_KEY, Bundle())
            dismiss()
        }

    }

    interface Listener {
        fun onDiscussingListCreated()
    }

    companion object {
        private const val LIST_NAME_BUNDLE_KEY = "list_name_bundle_key"
        const val DIALOG_REQUEST_KEY = "CreateDiscussingListDialogFragment_REQUEST_KEY"

        fun newInstance(listName: String? = null): CreateDiscussingListDialogFragment {
            val fragment = CreateDiscussingListDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(LIST_NAME_BUNDLE_KEY, listName)
            }
            return fragment
        }
    }
}
