/*
 * Shows a centered dialog for writing, recoloring and deleting a personal note on one diamond. The
 * diamond, its id and the listing flag come from the arguments built by newInstance, and
 * setNoteData can preload an existing note before the view is built. onCreateView refills these
 * fields after recreation from what onSaveInstanceState wrote. Save either creates or updates the
 * note through RequestPresenter, with this dialog passed in as its ResultView, and dismisses right
 * away. Results come back through showSuccess, showResult and showError, which forward to
 * listeners set by the host, while delete only hands a note id to the host's listener.
 */
package com.zenvozo.diamonds.impl.widget.note

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import analytics.SaveNoteTrack
import app.di4.SearchModule
import app.diamonds.binding.DialogDiamondNoteBinding
import app.storage.StorageFactory
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import app.ui.viewBinding
import category.NoteCategory
import category.RequestPresenter
import category.ResultView
import com.zenvozo.base.presentation.BaseCenterDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondNote
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import resources.ColorResolver

class DiamondNoteDialog : BaseCenterDialogFragment<ErrorHandlingViewModel>(), ResultView {
    private val binding by viewBinding(DialogDiamondNoteBinding::inflate)

    /**
     * Lazy and built with requireContext, so it must first be used while the dialog is attached;
     * this dialog is handed over as the presenter's view, so its outcomes reach the ResultView
     * overrides here.
     */
    private val noteRepository by lazy {
        RequestPresenter(
            this,
            SearchModule.provideDiamondsNetworkService(requireContext())
        )
    }
    private val preferences by lazy { UserInfoProvider.getCurrentUserInformation(requireContext()) }
    private val apiClient by lazy { StorageFactory.openSession(requireContext()) }

    /**
     * These four stay null until the host sets them; any callback that fires before that does
     * nothing.
     */
    private var onNoteSavedListener: (() -> Unit)? = null
    private var onNoteDeletedListener: (() -> Unit)? = null
    private var onDeleteListener: ((Long) -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null

    private var diamond: Diamond? = null
    private var diamondId: Long? = null
    private var isFromMyListing: Boolean = false
    private var noteId: Long? = null
    private var noteText: String? = null
    private var noteCategory: String? = null

    /**
     * Starts as GREEN, then onViewCreated replaces it from noteCategory and the picker replaces it
     * on each choice; saves send its value.
     */
    private var category = NoteCategory.GREEN

    private var colorPopup: CategoryPickerPopup? = null

    /**
     * Reads the arguments before the view exists. requireArguments throws when there are none, so
     * the dialog has to be created with arguments such as those from newInstance.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        diamond = arguments?.getSerializable("diamond") as? Diamond
        diamondId = arguments?.getLong("diamond_id")
        isFromMyListing = requireArguments().getBoolean("is_from_my_listing")
        return ViewModelProvider(
            this, ErrorHandlingViewModel.ViewModelFactory()
        ).get(ErrorHandlingViewModel::class.java)
    }

    override fun showError() {
        onErrorListener?.invoke()
    }

    override fun showResult() {
        onNoteDeletedListener?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a recreated dialog reaches this block; fields already set from arguments are kept,
        // while note text and category always come from the saved state.
        savedInstanceState?.let {
            if (diamond == null) {
                diamond = it.getSerializable("diamond") as Diamond
            }
            if (diamondId == null) {
                diamondId = it.getLong("diamond_id")
            }
            // note_id is written only when a note existed, so a dialog for a new note stays in
            // create mode after restore.
            if (it.containsKey("note_id")) {
                noteId = it.getLong("note_id")
            }
            noteText = it.getString("note_text")
            noteCategory = it.getString("note_category")
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("diamond", diamond)
        outState.putLong("diamond_id", diamondId!!)
        outState.putBoolean("is_from_my_listing", isFromMyListing)
        // Leaving the key out when noteId is null lets onCreateView tell an update apart from a
        // create.
        noteId?.let { outState.putLong("note_id", it) }
        outState.putString("note_text", noteText)
        outState.putString("note_category", noteCategory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        with(binding) {

            personalNote.setText(noteText)
            // Save starts disabled for empty or null text; the watcher below turns it on once the
            // user types.
            save.setEnabledState(!noteText.isNullOrEmpty())
            category = NoteCategory.getByValue(noteCategory)
            noteColor.setBackgroundTintList(ColorResolver.getColorStateList(requireContext(), category.colorId))
            cancel.setOnClickListener { onCloseClick() }
            personalNote.addTextChangedListener(TextChangedWatcher {
                onNoteTextChanged(it)
            })
            noteColor.setBackgroundTintList(
                ColorResolver.getColorStateList(requireContext(), category.colorId)
            )
            // By the time a click can arrive, onViewCreated has finished and colorPopup has been
            // assigned below, so the non-null assertion holds.
            colorContainer.setOnDebouncedClickListener(400) {
                colorPopup!!.showAt(binding.colorContainer, 8f, 0f)
            }

            colorPopup = CategoryPickerPopup(requireContext()) {
                onCategorySelected(it)
            }

            // Turns the arrow to -180 while the picker is showing and back to 0 when it hides.
            colorPopup?.visibleState?.observe(viewLifecycleOwner) {
                binding.arrowDown.animate().rotation(if (it) -180f else 0f).start()
            }

            save.setOnClickListener { onSaveClick() }
            noteDelete.setOnClickListener { onDeleteClick() }
        }
    }

    private fun onNoteTextChanged(text: String?) {
        binding.save.setEnabledState(text.orEmpty().isNotEmpty())
    }

    /**
     * Does nothing without a diamond id; otherwise the host gets the stored note id, or -1 when no
     * note has been stored.
     */
    private fun onDeleteClick() {
        if (diamondId != null) {
            if (noteId != null) {
                onDeleteListener?.invoke(noteId!!)
            } else {
                // -1 means there is no stored note for this diamond yet
                onDeleteListener?.invoke(-1L)
            }
        }

    }

    /**
     * Text that is only whitespace, such as " ", counts as non-empty and is sent. The dialog
     * closes without waiting for the request's result, so the outcome reaches the host only
     * through the listeners.
     */
    private fun onSaveClick() {
        binding.personalNote.clearFocus()
        if (diamondId == null) return
        if (binding.personalNote.text.toString().isEmpty()) {
            Toast.makeText(context, R.string.personal_note_is_empty, Toast.LENGTH_LONG).show()
        } else {
            if (noteId == null) saveNewNote() else updateNote()
            dismiss()
        }
    }

    private fun saveNewNote() {
        val diamondNote = DiamondNote()
        diamondNote.diamondId = diamondId as Long
        diamondNote.noteText = binding.personalNote.text.toString()
        diamondNote.noteCategory = category.value
        // Analytics label for where the note was made; only new notes are reported, because
        // updateNote sends no event.
        val path = if (isFromMyListing) "My Diamonds" else "Search Results"
        apiClient.reportEvent(SaveNoteTrack(diamondId as Long, diamondNote, path, preferences))
        noteRepository.handleRequest(diamondNote)
    }

    private fun updateNote() {
        val diamondNote = DiamondNote()
        diamondNote.diamondId = diamondId as Long
        // Setting noteId is the only difference from saveNewNote's request, apart from the missing
        // analytics event.
        diamondNote.noteId = noteId
        diamondNote.noteText = binding.personalNote.text.toString()
        diamondNote.noteCategory = category.value
        noteRepository.handleRequest(diamondNote)
    }

    /**
     * The parameter shadows the field, so the field is set through this.category after the tint
     * changes.
     */
    private fun onCategorySelected(category: NoteCategory) {
        binding.noteColor.setBackgroundTintList(
            ColorResolver.getColorStateList(
                requireContext(), category.colorId
            )
        )
        this.category = category
    }

    override fun showSuccess() {
        onNoteSavedListener?.invoke()
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * The InsetDrawable values are pixels, so the dialog keeps a 60 px transparent margin left and
     * right.
     */
    fun setTransparentBackground() {
        // Transparent window background with horizontal insets around the dialog
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 60, 0, 60, 0)
        dialog?.window?.setBackgroundDrawable(inset)
    }

    /**
     * Text and category are only read in onViewCreated, so call this before the view is created
     * for them to show; noteId is read when Save or Delete is clicked.
     */
    fun setNoteData(noteId: Long, noteText: String, noteCategory: String) {
        this.noteId = noteId
        this.noteText = noteText
        this.noteCategory = noteCategory
    }

    /**
     * After this, Save creates a new note. The note text and the on-screen views stay as they
     * were.
     */
    fun resetNote() {
        noteId = null
        category = NoteCategory.GREEN
    }

    /**
     * Sends the id to the presenter's loadById; the result comes back through the ResultView
     * overrides.
     */
    fun deleteNote(noteId: Long) {
        noteRepository.loadById(noteId)
    }

    /** A delete confirmed with no stored note (-1) deletes nothing; the note stays editable. */
    fun showUnlockTheNoteViews() {
        binding.personalNote.isEnabled = true
        binding.noteDelete.isEnabled = true
    }

    fun setOnNoteDeletedListener(onNoteDeletedListener: () -> Unit) {
        this.onNoteDeletedListener = onNoteDeletedListener
    }

    fun setOnErrorListener(onErrorListener: () -> Unit) {
        this.onErrorListener = onErrorListener
    }

    fun setOnDeleteListener(onDeleteButtonPressed: (Long) -> Unit) {
        this.onDeleteListener = onDeleteButtonPressed
    }

    fun setOnNoteSavedListener(onNoteSavedListener: () -> Unit) {
        this.onNoteSavedListener = onNoteSavedListener
    }

    companion object {
        /**
         * The keys must match the ones read in createViewModel and written in onSaveInstanceState.
         */
        fun newInstance(diamondId: Long, diamond: Diamond, isFromMyListing: Boolean) =
            DiamondNoteDialog().apply {

                arguments = Bundle().apply {
                    putLong("diamond_id", diamondId)
                    putBoolean("is_from_my_listing", isFromMyListing)
                    putSerializable("diamond", diamond)
                }
            }
    }
}
