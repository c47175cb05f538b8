/*
 * Shows a centered dialog for renaming one list. The list arrives as a serializable fragment
 * argument and is read in createViewModel, which also builds RenameListViewModel. Save sends the
 * typed text to the view model. When its nameEvent fires, the dialog tells a host that implements
 * OnTitleChangedListener and any target fragment, then closes. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.zenvozo.lists.impl.rename

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import app.lists.SharedList as DiscussingList
import app.binding.DialogRenameDiscussingListBinding
import di.collaborator.UseCaseProvider
import app.ui.EventObserver
import app.ui.setVisibleOrGone

class EditDiscussingListTitleDialogFragment : BaseCenterDialogFragment<RenameListViewModel>() {

    /**
     * The host activity implements this to receive the new title after the server accepts it.
     */
    interface OnTitleChangedListener {
        fun onTitleEdited(title: String)
    }

    private var binding: DialogRenameDiscussingListBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val requireBinding: DialogRenameDiscussingListBinding
        get() = binding!!

    private var listener: OnTitleChangedListener? = null
    private lateinit var list: DiscussingList

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement the interface, and the dialog
        // still works.
        listener = context as? OnTitleChangedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRenameDiscussingListBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Releases the view references so the fragment does not hold them after its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            // The watcher is added before setText, so setting the current title also runs
            // onTitleChanged and sets the save button's enabled state.
            listNameInput.addTextChangedListener(TextChangedWatcher(::onTitleChanged))
            // list is assigned only in createViewModel, so that must have run before this line or
            // the lateinit access throws.
            listNameInput.setText(list.title)
            cancelText.setOnClickListener(::onCancelClicked)
            saveLayout.setOnClickListener(::onSaveClicked)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            requireBinding.progressLayout.setVisibleOrGone(it)
        }
        // EventObserver delivers each rename only once. It notifies the activity listener, sends
        // RESULT_OK with no data to the target fragment, and then closes the dialog.
        viewModel.nameEvent.observe(viewLifecycleOwner, EventObserver { newTitle ->
            listener?.onTitleEdited(newTitle)
            targetFragment?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                null
            )
            dismiss()
        })
    }

    private fun onTitleChanged(text: String) {
        // Only an empty field disables save. A title of only spaces is still accepted.
        requireBinding.saveLayout.isEnabled = text.isNotEmpty()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        // Hides the keyboard before the request so the progress overlay is visible.
        KeyboardUtils.hideSoftInput(requireActivity(), dialog?.currentFocus)
        viewModel.renameList(requireBinding.listNameInput.text.toString())
    }

    override fun createViewModel(savedInstanceState: Bundle?): RenameListViewModel {
        @Suppress("DEPRECATION")
        list = arguments?.getSerializable(KEY_BUNDLE) as DiscussingList
        val changeListNameUseCase = UseCaseProvider.provideOwnerChangedNameUseCase(requireContext())
        return ViewModelProvider(
            this,
            RenameListViewModel.RenameListViewModelFactory(list, changeListNameUseCase)
        ).get(RenameListViewModel::class.java)
    }

    companion object {

        private const val KEY_BUNDLE = "list_bundle_key"

        fun show(list: DiscussingList, fragmentManager: FragmentManager) {
            newInstance(list).show(fragmentManager, EditDiscussingListTitleDialogFragment::class.java.name)
        }

        fun newInstance(list: DiscussingList) =
            EditDiscussingListTitleDialogFragment().apply {
                // newInstance stores the list under KEY_BUNDLE, which is the key createViewModel
                // reads it back from.
                arguments = Bundle().apply { putSerializable(KEY_BUNDLE, list) }
            }
    }
}
