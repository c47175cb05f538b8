/*
 * A dialog that asks for one line of text and returns it to the parent fragment manager.
 * `newInstance` packs the title, initial text and hint into the arguments, and `onCreate` unpacks
 * them before any view exists. `onViewCreated` fills the views and enables Save only while the
 * input is not blank. Save hides the keyboard, posts the text under `REQUEST_KEY` as
 * `EDITED_EXTRA`, then dismisses. Cancel dismisses with no result.
 */
package com.zenvozo.base.presentation.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseDialogFragment as BaseCenterDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.ui.setEnabledAndAlpha

class SaveEditDialog : BaseCenterDialogFragment<ErrorHandlingViewModel>() {

    private var saveTitle: String? = null
    private var editData: String? = null
    private var hint: String? = null

    /**
     * ViewModelProvider(this) scopes the view model to this dialog.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments in onCreate means the fields are already set when onViewCreated
        // runs.
        arguments?.let {
            saveTitle = it.getString(SAVE_TITLE_EXTRA)
            editData = it.getString(SAVE_EDIT_EXTRA)
            hint = it.getString(SAVE_EDIT_HINT_EXTRA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_save_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_save_edit_title).text = saveTitle
        val editInput = view.findViewById<EditText>(R.id.et_save_edit_input)
        // A null initial text leaves the input empty, and a null hint keeps the layout's hint.
        editData?.let { editInput.setText(it) }
        hint?.let { editInput.hint = it }

        val btnSave = view.findViewById<View>(R.id.fl_save)
        btnSave.setOnClickListener {
            onSaveClicked(editInput)
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            onCancelClicked()
        }
        // Asks the window to show the keyboard as soon as the dialog appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Each text change re-evaluates Save against the new string.
        editInput.addTextChangedListener(TextChangedWatcher {
            updateSaveButton(btnSave, it)
        })
        // The watcher fires only on later changes, so the initial state is set here; for example,
        // an initial text of "  " starts with Save disabled.
        btnSave.setEnabledAndAlpha(editInput.text.isNotBlank())
    }

    private fun onSaveClicked(editInput: EditText) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // A listener registered on the parent fragment manager under REQUEST_KEY gets the text
        // exactly as typed, without trimming.
        parentFragmentManager.setFragmentResult(REQUEST_KEY,
            bundleOf(EDITED_EXTRA to editInput.text.toString())
        )
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun updateSaveButton(btnSave: View, s: String) {
        btnSave.setEnabledAndAlpha(s.isNotBlank())
    }

    companion object {
        private const val SAVE_TITLE_EXTRA = "SAVE_TITLE_EXTRA"
        private const val SAVE_EDIT_EXTRA = "SAVE_EDIT_EXTRA"
        private const val SAVE_EDIT_HINT_EXTRA = "SAVE_EDIT_HINT_EXTRA"
        /**
         * Public so that callers can read the result bundle.
         */
        const val EDITED_EXTRA = "EDITED_EXTRA"
        const val REQUEST_KEY = "REQUEST_KEY"

        /**
         * A null editData or hint is stored as a null entry, which onViewCreated then skips.
         */
        fun newInstance(saveTitle: String, editData: String? = null, hint: String? = null): SaveEditDialog {
            return SaveEditDialog().apply {
                arguments = bundleOf(
                    SAVE_TITLE_EXTRA to saveTitle,
                    SAVE_EDIT_EXTRA to editData,
                    SAVE_EDIT_HINT_EXTRA to hint
                )
            }
        }
    }
}
