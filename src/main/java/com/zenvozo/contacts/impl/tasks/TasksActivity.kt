/*
 * Shows a paged, pull-to-refresh list of tasks from ContactTasksViewModel and lets the user open,
 * edit or delete a task, or open its contact. onCreate wires the views and the adapter, then
 * observes the view model's LiveData to fill the list, toggle the footer, feed pagination and show
 * progress. Screens opened for a result reload the list from the first page when they return
 * RESULT_OK. Deletion goes through ConfirmationDialog, which hands the task back in onResult. The
 * user info and analytics fields are assigned only in createViewModel, and the callbacks that
 * report events read them.
 */
package com.zenvozo.contacts.impl.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics4.Analytics
import app.storage.StorageFactory as AnalyticsProvider
import contacts.binding.TaskItemBinding
import contacts.binding.TasksBinding
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import com.zenvozo.contacts.impl.event.actions.EventActionsDialogFragment
import com.zenvozo.contacts.impl.event.details.EventTaskDetailsActivity
import com.zenvozo.contacts.impl.list.ContactsActivity
import app.contact.CalendarItem
import app.contacts.di.ContactsModule
import app.analytics.events2.ChangeTaskStatusEvent
import app.ui.setVisibleOrGone
import app.base.mvvm.BaseMvvmActivity
import app.analytics.events.UserActionEvent
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.util.DateUtils

class TasksActivity : BaseMvvmActivity<ContactTasksViewModel>(), EventActionsDialogFragment.Listener,
    ConfirmationDialog.ConfirmationListener {
    private lateinit var binding: TasksBinding
    private lateinit var tasksAdapter: FooterListAdapter<CalendarItem>
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TasksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            ivToolbarLeftButton.setOnClickListener { finish() }
            ivContacts.setOnClickListener {
                // The contacts screen uses its own request code, and a RESULT_OK from it also
                // reloads the task list.
                startActivityForResult(ContactsActivity.createIntent(this@TasksActivity), requestCodeContacts)
            }
            // The adapter starts empty and gets its items from the tasks observer. The factory
            // builds a TaskViewHolder for each row, and setHasFooter toggles the footer.
            tasksAdapter = FooterListAdapter(
                mutableListOf(),
                FooterListAdapter.FooterViewHolderFactory({ parent, _ ->
                    TaskViewHolder(layoutInflater, parent)
                }, layoutInflater)
            )
            rvTasks.adapter = tasksAdapter
            // A swipe restarts loading from page one, and the refreshing observer stops the
            // spinner later.
            srRefreshTasks.setOnRefreshListener { viewModel.reloadFromFirstPage() }
        }
        viewModel.run {
            tasks.observe(
                this@TasksActivity, Observer {
                    // Null emissions are skipped, so the adapter keeps its current items.
                    it?.let { tasksAdapter.setItems(it) }
                })
            loadingMore.observe(
                this@TasksActivity, Observer {
                    it?.let { tasksAdapter.setHasFooter(it) }
                })
            pagedTasks.observe(this@TasksActivity, Observer {
                // Each paged batch goes through binding.rvTasks.paginate, and whatever that
                // returns is handed back to the view model.
                it?.let {
                    viewModel.handleAutoLoadResponse(
                        binding.rvTasks.paginate(
                            it
                        )
                    )
                }
            })

            eventUpdating.observe(this@TasksActivity, Observer {
                // Shows or hides the progress overlay while a single event is being updated.
                binding.flProgress.setVisibleOrGone(it)
            })
            refreshing.observe(this@TasksActivity, Observer {
                it?.let { binding.srRefreshTasks.isRefreshing = it }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK leave the list unchanged. Deletion is not matched here
        // because it returns through ConfirmationDialog.onResult.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            requestCodeTaskDetails, requestCodeContacts, requestCodeContact -> viewModel.reloadFromFirstPage()
        }

    }

    override fun createViewModel(savedInstanceState: Bundle?): ContactTasksViewModel {
        // Both fields are set here as a side effect of building the view model, because
        // onEventSaved and onResult report through them.
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        analyticsExecutor = AnalyticsProvider.provideAnalyticsExecutor(this)
        return ViewModelProvider(
            this,
            ContactTasksViewModel.Factory(
                dataSource = ContactsModule.provideContactsRepository(this),
                loadTasksUseCase = ContactsModule.provideContactsSyncUseCase(this),
                eventsSorter = ContactsModule.provideDefaultMapper(),
                eventConverter = ContactsModule.provideGsonMapper()
            )
        )[ContactTasksViewModel::class.java]
    }

    /**
     * Opens the details screen with the extra flag set to true, under the same request code as a
     * row tap, so a successful return reloads the list.
     */
    override fun onEventEdited(customContactEvent: CalendarItem) {
        startActivityForResult(
            EventTaskDetailsActivity.createIntent(this, customContactEvent, true),
            requestCodeTaskDetails
        )
    }

    override fun onEventDeleted(customContactEvent: CalendarItem) {
        // The task is attached to the dialog as its data and comes back in onResult under
        // requestCodeDelete.
        val dialog = ConfirmationDialog.newInstanceWithData(
            getString(R.string.delete_event),
            getString(R.string.confirm_delete_event),
            customContactEvent,
            requestCodeDelete
        )
        dialog.show(supportFragmentManager, "")
    }


    override fun onEventSaved(customContactEvent: CalendarItem) {
        // A null status is reported as an empty string. The list is then patched locally instead
        // of being reloaded.
        val status = customContactEvent.event.status
        analyticsExecutor.reportEvent(ChangeTaskStatusEvent(currentUserInformation, status.orEmpty()))
        viewModel.updateEventLocally(customContactEvent)
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            requestCodeDelete -> {
                // The task is read back under the dialog's result key. Anything that is not a
                // CalendarItem is ignored, and no delete or analytics event happens.
                val customContactEvent = data?.getSerializableExtra("CONFIRMATION_DATA_RESULT_EXTRA")

                if (customContactEvent is CalendarItem) {
                    // Deletion is handed to the view model through updateContactEvent. The
                    // analytics report follows only when the data was a task.
                    viewModel.updateContactEvent(customContactEvent)
                    analyticsExecutor.reportEvent(UserActionEvent(currentUserInformation, "Delete task Item"))
                }
            }
        }
    }

    inner class TaskViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<CalendarItem>(layoutInflater, parent, R.layout.item_contact_task) {
        /**
         * Set on every bind. The listeners are attached once per holder but read this field at
         * click time, so they always act on the row currently bound.
         */
        private lateinit var item: CalendarItem
        private val binding = TaskItemBinding.bind(itemView).apply {
            itemView.setOnClickListener {
                startActivityForResult(
                    EventTaskDetailsActivity.createIntent(applicationContext, item),
                    requestCodeTaskDetails
                )
            }
            moreIcon.setOnClickListener { EventActionsDialogFragment.show(item, supportFragmentManager) }
            taskContact.setOnClickListener {
                startActivityForResult(
                    ContactDetailsActivity.createIntentWithContactId(
                        applicationContext, item.event.myContactId
                    ),
                    requestCodeContact
                )
            }
        }

        override fun bind(item: CalendarItem) {
            this.item = item
            binding.taskDescription.text = item.event.message

            // Known statuses get a left icon. Any other status clears the drawables, so a recycled
            // row does not keep the previous task's icon.
            when (item.event.status) {
                "to-do" -> binding.taskDescription.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_event_to_do_27dp,
                    0,
                    0,
                    0
                )
                "canceled" -> binding.taskDescription.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_event_cancelled_27dp,
                    0,
                    0,
                    0
                )
                "done" -> binding.taskDescription.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_event_done_27dp,
                    0,
                    0,
                    0
                )
                else -> binding.taskDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            binding.taskContact.text = item.event.contactName
            // Groups are single-bit values: 1, 2, 4, 8 and 16. Any other value leaves tvTaskType
            // with whatever text the recycled row last had.
            when (item.group) {
                1 ->  {
                    binding.tvTaskType.text = getString(R.string.upcoming)
                    binding.upcomingDate.text = DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_DOTTED,
                        item.event.reminderDate
                    )
                    binding.upcomingDate.visibility = View.VISIBLE

                }
                2 -> binding.tvTaskType.text = getString(R.string.due_today)
                4 -> binding.tvTaskType.text = getString(R.string.overdue)
                8 -> binding.tvTaskType.text = getString(R.string.done)
                16 -> binding.tvTaskType.text = getString(R.string.cancelled)
            }
            // Only upcoming tasks show a date. This hides the date view that a recycled holder may
            // have made visible for group 1.
            if(item.group != 1){
                binding.upcomingDate.visibility = View.GONE
            }
            setHeadlineVisible(isGroupChanged())
            // The day count appears only for overdue tasks with a positive count. For example,
            // overdueDays 3 selects the plural for 3 and also passes 3 as the format argument.
            // Zero or negative counts hide the view.
            if(item.overdueDays > 0 && item.group == 4) {
                binding.overdueDays.text = this@TasksActivity.resources.getQuantityString(R.plurals.n_days_ago,item.overdueDays, item.overdueDays)
                binding.overdueDays.visibility = View.VISIBLE
            } else {
                binding.overdueDays.visibility = View.GONE
            }
        }

        // The group headline replaces the separator on the first item of each group
        private fun setHeadlineVisible(visible: Boolean) {
            binding.vHeadlineStart.setVisibleOrGone(visible)
            binding.tvTaskType.setVisibleOrGone(visible)
            binding.vHeadlineEnd.setVisibleOrGone(visible)
            binding.vSeparator.setVisibleOrGone(!visible)
        }

        // True when this item starts a new group compared with the previous item
        private fun isGroupChanged(): Boolean {
            // The xor of two single-bit groups is zero only when they are equal. For example, 4
            // xor 4 is 0, so the row keeps its separator, while 2 xor 4 is 6, so a headline
            // starts. Position 0 always starts a group. Comparing against the previous adapter
            // item means the headlines are correct only when items arrive sorted by group.
            val intersect: Int
            val position = bindingAdapterPosition
            return if (position == 0) {
                true
            } else {
                val itemBack = tasksAdapter.getItem(bindingAdapterPosition - 1)
                val groupBack = itemBack.group
                val groupCurrent = item.group
                intersect = groupBack xor groupCurrent
                intersect != 0
            }
        }
    }

    companion object {
        /**
         * Each screen opened for a result has its own code. onActivityResult reloads for codes
         * 101, 103 and 104. Code 102 is passed to ConfirmationDialog and matched in onResult.
         */
        private const val requestCodeTaskDetails = 101
        private const val requestCodeContacts = 103
        private const val requestCodeContact = 104
        const val requestCodeDelete = 102
        fun newIntent(context: Context): Intent = Intent(context, TasksActivity::class.java)
    }
}
