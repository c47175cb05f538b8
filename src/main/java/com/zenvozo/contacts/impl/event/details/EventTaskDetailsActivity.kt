/*
 * Shows one contact event (a call, email or meeting log, a follow-up, a note or a shared item) and
 * lets the user edit its message, save it or delete it. createIntent packs the item and an
 * edit-mode flag into extras, createViewModel reads them back to build EventDetailsViewModel, and
 * onCreate wires clicks to the view model and observes its LiveData to redraw the screen. Edit
 * mode is driven by the discardDialog stream through applyEditMode. Save and close results arrive
 * through EventObserver callbacks that set RESULT_OK, and analytics are reported on save and on a
 * confirmed delete.
 */
package com.zenvozo.contacts.impl.event.details

import app.analytics4.Analytics
import app.storage.StorageFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import app.contact.ContactActivity2
import app.contact.CalendarItem
import com.zenvozo.contacts.impl.R
import com.zenvozo.core.utils.KeyboardUtils
import contacts.binding.EventTaskDetailsBinding
import app.contacts.di.ContactsModule
import app.analytics.events2.EditTimelineItemEvent
import app.base.mvvm.BaseMvvmActivity
import report.AnalyticsEvent2
import app.ui.EventObserver
import app.ui.setEnabledState
import app.ui.setHtmlTextOrEmpty
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.util.DateUtils
import app.util.DateUtils.DateFormatType

/**
 * Implements ConfirmationListener so the delete dialog's answer comes back through onResult.
 */
class EventTaskDetailsActivity : BaseMvvmActivity<EventDetailsViewModel>(),
    ConfirmationDialog.ConfirmationListener {

    companion object {

        /**
         * The extra keys here must match the ones createViewModel reads. Leaving isInEditMode out
         * opens the screen read-only.
         */
        fun createIntent(
            context: Context?,
            customContactEvent: CalendarItem,
            isInEditMode: Boolean = false
        ): Intent {
            return Intent(context, EventTaskDetailsActivity::class.java)
                .putExtra("CUSTOM_EVENT_EXTRA", customContactEvent)
                .putExtra("IS_IN_EDIT_EXTRA", isInEditMode)
        }
    }

    private lateinit var binding: EventTaskDetailsBinding
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics
    /**
     * Set only by the updatedEvent observer, so it stays null until a save succeeds. It is then
     * written to the saved state.
     */
    private var customEvent: CalendarItem? = null

    /**
     * Runs before the observers in onCreate use viewModel, so the user info and analytics fields
     * are set here rather than in onCreate.
     */
    override fun createViewModel(savedInstanceState: Bundle?): EventDetailsViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        // The intent must carry the item under this key, as createIntent does. If it is missing,
        // the cast of null to a non-null CalendarItem throws.
        val customContactEvent: CalendarItem =
            intent?.getSerializableExtra("CUSTOM_EVENT_EXTRA") as CalendarItem
        val isInEditMode = intent?.getBooleanExtra("IS_IN_EDIT_EXTRA", false) ?: false
        // ViewModelProvider keeps the same view model across configuration changes, so the factory
        // arguments only matter the first time it is created.
        return ViewModelProvider(
            this, EventDetailsViewModel.Factory(
                ContactsModule.provideContactsRepository(this),
                ContactsModule.provideContactsSyncSource(this),
                customContactEvent,
                isInEditMode
            )
        ).get(EventDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EventTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The edit icon does not switch modes itself. The view model's discardDialog value
        // decides, and applyEditMode applies it.
        binding.ivEditContact.setOnClickListener { viewModel.showDiscardDialog() }
        binding.ivToolbarLeftButton.setOnClickListener { onBackPressed() }
        binding.ivDeleteContact.setOnClickListener {
            // 101 identifies the delete confirmation in onResult
            ConfirmationDialog.newInstance(
                getString(R.string.delete_event),
                getString(R.string.confirm_delete_event),
                101
            ).show(supportFragmentManager, "")
        }
        // Cancel goes through the view model, while the toolbar button uses the activity's own
        // back handling.
        binding.flCancel.setOnClickListener { viewModel.onBackPressed() }
        binding.flSave.setOnClickListener {
            // Hides the keyboard first so the progress overlay and the saved state are not covered
            // by it.
            KeyboardUtils.hideSoftInput(this@EventTaskDetailsActivity, window.decorView)
            // Sends the field's current text, not the message originally loaded from the item.
            viewModel.saveEvent(binding.tvEventMessage.text.toString())
            analyticsExecutor.reportEvent(
                AnalyticsEvent2(
                    "Edit task Item",
                    currentUserInformation
                )
            )
            // Reads the type from the view model's event at click time, right after saveEvent is
            // called.
            trackEventType(viewModel.event.event)
        }

        // Each edit is forwarded to the view model, which drives hasChanges and so whether Save is
        // enabled.
        binding.tvEventMessage.addTextChangedListener(TextChangedWatcher {
            viewModel.onMessageChanged(it)
        })

        viewModel.editable.observe(this) {
            binding.ivEditContact.setVisibleOrInvisible(it)
        }

        viewModel.discardDialog.observe(this) { applyEditMode(it) }

        viewModel.hasChanges.observe(this) { binding.flSave.setEnabledState(it) }

        viewModel.inProgress.observe(this) { binding.flInProgress.setVisibleOrGone(it) }

        // A null value leaves the screen unchanged. Unknown types only get the calendar icon, with
        // no title or description set here.
        viewModel.eventLive.observe(this) {
            if (it != null) {
                binding.tvEventMessage.setText(it.event.message)
                when (it.event.type) {
                    "log_call" -> bindCallLog(it)
                    "reminder" -> bindFollowUp(it)
                    "log_email" -> bindEmailLog(it)
                    "log_meeting" -> bindMeetingLog(it)
                    "note" -> bindNote()
                    "shared" -> bindSharedItem(it)
                    else -> binding.ivEventType.setImageResource(R.drawable.icn_log_calendar)
                }

                binding.tvEventDate.text =
                    DateUtils.formatDateByType(DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED, it.event.dateUpdated)

                // This runs after the type-specific binder, so for a task it replaces that
                // binder's description. For example, a "log_call" item with isTask true ends up
                // showing the follow-up text built from reminderDate.
                if (it.isTask) {
                    binding.tvEventDescription.text = getString(R.string.you_created_a_follow_up).format(
                        DateUtils.formatDateByType(DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED, it.event.reminderDate),
                        DateUtils.formatDateByType(DateFormatType.HOURS, it.event.reminderDate)
                    )
                }
            }
        }

        // Sets RESULT_OK without finishing, so the caller sees OK even if the user leaves later
        // without another save.
        viewModel.updatedEvent.observe(this, EventObserver {
            customEvent = it
            setResult(RESULT_OK)
            Toast.makeText(this, getString(R.string.record_saved_successfully), Toast.LENGTH_LONG).show()
        })

        // Sets the result before finish so the caller receives RESULT_OK when this screen closes.
        viewModel.closeEvent.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })
    }

    private fun trackEventType(eventType: ContactActivity2) {
        // A "shared" item, like any unlisted type, maps to an empty name but is still reported.
        val eventName = when (eventType.type) {
            "log_call" -> "Log"
            "log_email" -> "Log"
            "note" -> "Note"
            "reminder" -> "Reminder"
            "log_meeting" -> "Log"
            else -> ""
        }
        analyticsExecutor.reportEvent(EditTimelineItemEvent(currentUserInformation, eventName))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored unless a save has succeeded, since customEvent is only set by
        // updatedEvent.
        customEvent?.let {
            outState.putSerializable("CUSTOM_EVENT_EXTRA", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The call, email and meeting binders differ only in icon and string. Each formats
     * logEventDate twice, once as the full dotted date and once as hours only.
     */
    private fun bindCallLog(customContactEvent: CalendarItem) {
        binding.tvEventTitle.text = getString(R.string.log)
        binding.ivEventType.setImageResource(R.drawable.icn_log_call)
        binding.tvEventDescription.text = getString(R.string.you_logged_a_call).format(
            DateUtils.formatDateByType(
                DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                customContactEvent.event.logEventDate
            ),
            DateUtils.formatDateByType(
                DateFormatType.HOURS,
                customContactEvent.event.logEventDate
            )
        )
    }

    private fun bindEmailLog(customContactEvent: CalendarItem) {
        binding.tvEventTitle.text = getString(R.string.log)
        binding.ivEventType.setImageResource(R.drawable.icn_log_email)
        binding.tvEventDescription.text = getString(R.string.you_logged_an_email).format(
            DateUtils.formatDateByType(
                DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                customContactEvent.event.logEventDate
            ),
            DateUtils.formatDateByType(
                DateFormatType.HOURS,
                customContactEvent.event.logEventDate
            )
        )
    }

    private fun bindMeetingLog(customContactEvent: CalendarItem) {
        binding.tvEventTitle.text = getString(R.string.log)
        binding.ivEventType.setImageResource(R.drawable.icn_log_meeting)
        binding.tvEventDescription.text = getString(R.string.you_logged_a_meeting).format(
            DateUtils.formatDateByType(
                DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                customContactEvent.event.logEventDate
            ),
            DateUtils.formatDateByType(
                DateFormatType.HOURS,
                customContactEvent.event.logEventDate
            )
        )
    }

    private fun bindNote() {
        binding.tvEventTitle.text = getString(R.string.note)
        binding.ivEventType.setImageResource(R.drawable.icn_log_pen)
        binding.tvEventDescription.text = getString(R.string.you_wrote_a_note)
    }

    private fun bindSharedItem(customContactEvent: CalendarItem) {
        binding.tvEventTitle.text = getString(R.string.shared_item)
        binding.ivEventType.setImageResource(R.drawable.icn_event_share)
        // With no shareData the description is left as it was before this call.
        customContactEvent.shareData?.let {
            var diamond = ""
            var diamondValue = "diamond"
            // Both listing types count as jewelry. Any other shareType is labelled as a diamond
            // while keeping diamondValue at its default.
            if (it.shareType == "JewelryListing" || it.shareType == "JewelryListingV2") {
                diamond = getString(R.string.jewelry)
                diamondValue = "jewelry"
            } else {
                diamond = getString(R.string.diamond)
            }
            // For example, with itemId 42 and a non-jewelry share, the label becomes the diamond
            // string, a space, and then 42.
            diamond = "${diamond} ${it.itemId}"
            // The three format arguments are the kind key, the item id as text, and the label, in
            // that order. The result is set as HTML.
            binding.tvEventDescription.setHtmlTextOrEmpty(
                getString(
                    R.string.you_shared_item,
                    diamondValue,
                    it.itemId.toString(),
                    diamond
                )
            )
        }
    }

    /**
     * Uses reminderDate instead of logEventDate, the same source as the isTask override in the
     * eventLive observer.
     */
    private fun bindFollowUp(customContactEvent: CalendarItem) {
        binding.tvEventTitle.text = getString(R.string.task)
        binding.ivEventType.setImageResource(R.drawable.icn_log_calendar)
        binding.tvEventDescription.text = getString(R.string.you_created_a_follow_up).format(
            DateUtils.formatDateByType(
                DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                customContactEvent.event.reminderDate
            ),
            DateUtils.formatDateByType(
                DateFormatType.HOURS,
                customContactEvent.event.reminderDate
            )
        )
    }

    /**
     * isEditMode is nullable. Only true counts as edit mode for focus and keyboard, so null
     * behaves like false there.
     */
    private fun applyEditMode(isEditMode: Boolean?) {
        // Passes true only when not editing and editable is true. For example, editable true with
        // isEditMode false gives true, while isEditMode true gives false even when editable.
        binding.ivEditContact.setVisibleOrInvisible(isEditMode != true && viewModel.editable.value == true)
        binding.flCancel.setVisibleOrGone(isEditMode)
        binding.flSave.setVisibleOrGone(isEditMode)
        // Making the field unfocusable outside edit mode keeps the message read-only without
        // swapping views.
        binding.tvEventMessage.isFocusable = isEditMode == true
        binding.tvEventMessage.isFocusableInTouchMode = isEditMode == true
        with(binding.tvEventMessage) {
            if (isEditMode == true) {
                KeyboardUtils.toggleKeyboard(this@EventTaskDetailsActivity)
                requestFocus()
                // Places the cursor after the last character so typing continues the existing
                // message.
                setSelection(text.length)
            } else {
                KeyboardUtils.hideSoftInput(this@EventTaskDetailsActivity, binding.tvEventMessage)
                clearFocus()
            }
        }
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        // Only the delete confirmation is handled. Analytics are reported before deleteEvent is
        // called, and any other request code is ignored.
        if (requestCode == 101) {
            analyticsExecutor.reportEvent(
                AnalyticsEvent2(
                    "Delete task Item",
                    currentUserInformation
                )
            )
            viewModel.deleteEvent()
        }
    }
}
