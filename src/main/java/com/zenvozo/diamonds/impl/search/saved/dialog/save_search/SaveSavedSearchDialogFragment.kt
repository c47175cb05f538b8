/*
 * Shows a dialog where the user names a diamond search, chooses whether to overwrite its saved
 * copy and picks a notification mode, then returns the search to the parent through a fragment
 * result. The search and the active and maximum notification counts arrive in the arguments bundle
 * built by newInstance. onViewCreated reads them, fills the views and wires the listeners. Those
 * listeners change the same DiamondSearch object in place: the selection name on every text change
 * and the notification flags on every radio change. So the result holds the last edits, after Save
 * clears the saved-search info when the search is not being overwritten.
 */
package com.zenvozo.diamonds.impl.search.saved.dialog.save_search

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.prependRequiredAsterisk
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import util.toIntOrZero
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.SavedItemInfo
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.SaveSearchDialogBinding

class SaveSavedSearchDialogFragment : DialogFragment() {

    /**
     * Inflated on demand; onCreateView returns its root, and every listener set in onViewCreated
     * reads views through it.
     */
    val binding by viewBinding(SaveSearchDialogBinding::inflate)

    companion object {
        private const val DIAMOND_SEARCH_BUNDLE_KEY = "DIAMOND_SEARCH_BUNDLE_KEY"
        private const val ACTIVE_NOTIFICATIONS_BUNDLE_KEY = "ACTIVE_NOTIFICATIONS_BUNDLE_KEY"
        private const val MAXIMUM_NOTIFICATIONS_BUNDLE_KEY = "MAXIMUM_NOTIFICATIONS_BUNDLE_KEY"

        // Puts the inputs into the arguments bundle rather than fields, so the fragment can read
        // them again after the system recreates it.
        fun newInstance(
            diamondSearch: DiamondSearch,
            activeNotificationsCount: Int,
            maximumNotificationsCount: Int
        ) = SaveSavedSearchDialogFragment().apply {
            arguments = Bundle().apply {
                // The search is stored with putSerializable, so DiamondSearch has to be
                // Serializable.
                putSerializable(DIAMOND_SEARCH_BUNDLE_KEY, diamondSearch)
                putInt(ACTIVE_NOTIFICATIONS_BUNDLE_KEY, activeNotificationsCount)
                putInt(MAXIMUM_NOTIFICATIONS_BUNDLE_KEY, maximumNotificationsCount)
            }
        }

        // Uses the class name as the fragment tag.
        fun show(
            diamondSearch: DiamondSearch,
            activeNotificationsCount: Int,
            maximumNotificationsCount: Int,
            fragmentManager: FragmentManager
        ) = newInstance(diamondSearch, activeNotificationsCount, maximumNotificationsCount).show(
            fragmentManager,
            SaveSavedSearchDialogFragment::class.java.name
        )

    }

    // region<fragment lifecycle methods>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before the dialog is built so the transparent, frameless theme applies.
        setStyle(STYLE_NO_FRAME, com.zenvozo.base.presentation.R.style.ThemeDialog_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        // The dialog window exists by this point, so it is sized here to full width with height
        // wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val diamondSearch: DiamondSearch? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(DIAMOND_SEARCH_BUNDLE_KEY, DiamondSearch::class.java)
        } else {
            // Deprecated as of API 33: Use the new getSerializable(String, Class) overload
            @Suppress("DEPRECATION") arguments?.getSerializable(DIAMOND_SEARCH_BUNDLE_KEY) as DiamondSearch
        }
        val selectionName: String? = diamondSearch?.filter?.selectionName
        val activeNotificationsCount = arguments?.getInt(ACTIVE_NOTIFICATIONS_BUNDLE_KEY).toIntOrZero()
        val maximumNotificationsCount = arguments?.getInt(MAXIMUM_NOTIFICATIONS_BUNDLE_KEY).toIntOrZero()
        // Example: 3 active of 3 allowed gives true; missing counts read as 0 and 0, which also
        // gives true.
        val maximumNotificationsReached = activeNotificationsCount >= maximumNotificationsCount
        with(binding) {
            etSelectionName.setText(selectionName ?: "")
            // Each keystroke calls updateSaveVisibility, which also writes the name back into the
            // search.
            etSelectionName.addTextChangedListener(TextChangedWatcher { selectionNameEditText ->
                updateSaveVisibility(diamondSearch, selectionNameEditText)
            })

            // Setup Overwrite searh checkbox
            val id = diamondSearch?.filter?.selectionID
            // Only a search without a selection id, which is a new search, starts with an editable
            // name.
            etSelectionName.setEnabledState(id == null)
            cbOverwriteSearch.setVisibleOrGone(id != null)
            // This is set before the listener below is attached, so the default check does not run
            // that listener's enable and keyboard logic.
            cbOverwriteSearch.isChecked =
                selectionName.isNullOrEmpty().not() // Overwrite search checkbox should be selected by default
            // Null anywhere in the chain gives false through the == true comparison.
            val hadNotification = diamondSearch?.additionalFilter?.notification?.let {
                it.isSendDaily || it.isSendImmediate
            } == true
            cbOverwriteSearch.setOnCheckedChangeListener { _, isChecked ->
                // while overwriting, the existing selection name can't be edited
                etSelectionName.setEnabledState(!isChecked)
                if (isChecked) etSelectionName.setText(selectionName)
                // Unchecking saves the search as new. At the limit, this forces No notification
                // and disables both active modes.
                if (isChecked.not() && maximumNotificationsReached) {
                    ibNoNotification.isChecked = true
                    ibDaily.setEnabledAndAlpha(isEnabled = false)
                    ibImmediately.setEnabledAndAlpha(isEnabled = false)
                } else {
                    // Otherwise the modes stay usable unless the limit is reached and the search
                    // had no notification before.
                    val enableOptions = !maximumNotificationsReached || hadNotification
                    ibDaily.setEnabledAndAlpha(isEnabled = enableOptions)
                    ibImmediately.setEnabledAndAlpha(isEnabled = enableOptions)
                }
                // Hidden because the name field was just locked.
                if (isChecked) KeyboardUtils.hideKeyboard(requireActivity())
            }

            // Setup notification methods
            val isSendDaily = diamondSearch?.additionalFilter?.notification?.isSendDaily == true
            // This only changes the buttons when the limit is reached; below it, they keep the
            // enabled state from the layout.
            if (isSendDaily || diamondSearch?.additionalFilter?.notification?.isSendImmediate == true) {
                if (maximumNotificationsReached) {
                    ibDaily.setEnabledAndAlpha(isEnabled = true)
                    ibImmediately.setEnabledAndAlpha(isEnabled = true)
                }
            } else {
                if (maximumNotificationsReached) {
                    ibDaily.setEnabledAndAlpha(isEnabled = false)
                    ibImmediately.setEnabledAndAlpha(isEnabled = false)
                }
            }
            val isSendImmediate = diamondSearch?.additionalFilter?.notification?.isSendImmediate == true
            // If both flags are set, immediate wins over daily.
            rgNotificationTypes.check(
                when {
                    isSendImmediate -> R.id.ib_immediately
                    isSendDaily -> R.id.ib_daily
                    else -> R.id.ib_no_notification
                }
            )
            // Attached after the preselection above, so that initial check() does not rewrite the
            // search's notification flags.
            rgNotificationTypes.setOnCheckedChangeListener { _, checkedId ->
                onNotificationOptionChanged(diamondSearch, checkedId)
            }
            // Fills the placeholder string with the active count, then the maximum.
            tvActiveNotifications.text = requireContext().getString(
                R.string.active_notifications_placeholders, activeNotificationsCount, maximumNotificationsCount
            )
            tvMaxReachedNotifications.setVisibleOrGone(maximumNotificationsReached)
            tvMaxReachedNotifications.prependRequiredAsterisk()
            tvCancel.setOnDebouncedClickListener {
                // Hides the soft keyboard before dismissing so it does not stay open over the
                // parent.
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dismiss()
            }
            // The initial state only needs a non-empty name. Later edits use
            // updateSaveVisibility's stricter length rule.
            flSave.setEnabledAndAlpha(
                rgNotificationTypes.checkedRadioButtonId != RadioGroup.NO_ID
                        && etSelectionName.text.isNullOrEmpty().not(),
            )
            flSave.setOnDebouncedClickListener {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // An unchecked overwrite box means save as new: the saved-search info is reset and
                // the selection id is dropped.
                val shouldSaveAsNew = cbOverwriteSearch.isChecked.not()
                if (shouldSaveAsNew) {
                    diamondSearch?.additionalFilter?.savedSearch = SavedItemInfo()
                    diamondSearch?.filter?.selectionID = null
                }
                // The parent must listen under this request key and read the search from this
                // bundle key.
                parentFragmentManager.setFragmentResult(
                    "SAVE_SAVED_SEARCH_REQUEST_KEY",
                    bundleOf("SAVE_SAVED_SEARCH_BUNDLE_KEY" to diamondSearch)
                )
                dismiss()
            }
        }
        //show Soft keyboard as default
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // endregion<fragment lifecycle methods>

    // region<fragment methods>

    private fun updateSaveVisibility(diamondSearch: DiamondSearch?, selectionName: String) {
        // The search's name is taken from the field's current text; the lambda's argument is only
        // used for the length check below.
        diamondSearch?.filter?.selectionName = binding.etSelectionName.text.toString()
        val isNotificationTypeChecked = binding.rgNotificationTypes.checkedRadioButtonId != RadioGroup.NO_ID
        // This needs at least three characters: "ab" gives 2 + 1 = 3 and stays disabled, "abc"
        // gives 4 and enables Save.
        val isSelectionNameValid = (selectionName.length + 1) >= 4
        binding.flSave.setEnabledAndAlpha(isNotificationTypeChecked && isSelectionNameValid)
    }

    private fun onNotificationOptionChanged(diamondSearch: DiamondSearch?, checkedId: Int) {
        // This holds the notification object; if the search or its filters are null, every
        // assignment below is skipped.
        val additionalFilter = diamondSearch?.additionalFilter?.notification
        // Each branch sets all three flags, so a search is never left both daily and immediate. An
        // id that matches no branch leaves the flags unchanged.
        when (checkedId) {
            R.id.ib_no_notification -> {
                additionalFilter?.isSendImmediate = false
                additionalFilter?.isSendDaily = false
                additionalFilter?.sendNotifications = false
            }

            R.id.ib_immediately -> {
                additionalFilter?.isSendImmediate = true
                additionalFilter?.sendNotifications = true
                additionalFilter?.isSendDaily = false
            }

            R.id.ib_daily -> {
                additionalFilter?.isSendDaily = true
                additionalFilter?.isSendImmediate = false
                additionalFilter?.sendNotifications = true
            }
        }
    }

    // endregion<fragment methods>
}
