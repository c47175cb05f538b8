/*
 * Hosts a three-tab pager where the user adds a logged activity, a note or a task for one contact.
 * The contact id comes from the launching intent, is read in createViewModel and is passed into
 * each tab fragment. The tab fragments ask the activity-scoped ViewModelProvider for the same
 * AddEventViewModel class, so they share one instance with this activity. That shared instance
 * drives the progress overlay and the success dialog shown here. The pager adapter's state is
 * saved in onSaveInstanceState and read back in setupPager, so a recreated activity reuses the
 * restored fragments instead of adding duplicates.
 */
package com.zenvozo.contacts.impl.event.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import adapter.FragmentTabAdapter
import app.base.mvvm.BaseMvvmActivity
import app.contacts.di.ContactsModule
import app.ui.EventObserver
import app.ui.setupTextTab as addTextTabWithIcon
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.contacts.impl.R
import contacts.binding.AddContactEventBinding

class AddContactEventActivity : BaseMvvmActivity<AddEventViewModel>() {
    /**
     * Stays null until createViewModel reads the intent extra; every consumer falls back to an
     * empty string.
     */
    private var contactId: String? = null
    private lateinit var binding: AddContactEventBinding

    companion object {
        /**
         * The extra key must match the one read in createViewModel.
         */
        fun newIntent(context: Context, contactId: String): Intent {
            return Intent(context, AddContactEventActivity::class.java).apply {
                putExtra("contact_id_extra", contactId)
            }
        }
    }

    private fun setupPager(savedInstanceState: Bundle?) {
        val adapter = FragmentTabAdapter(supportFragmentManager)
        // Only true when the bundle holds the key written by onSaveInstanceState.
        val isRecreate = savedInstanceState != null
                && savedInstanceState.containsKey("saved_fragments_extra")
        if (isRecreate) {
            // Reuse the fragments the restored adapter state already holds
            adapter.restoreState(
                    savedInstanceState?.getParcelable("saved_fragments_extra"),
                    classLoader)
            // The casts assume positions 0, 1 and 2 keep the log, note and task order used in the
            // fresh branch; any other order throws ClassCastException.
            adapter.addFragment(
                    adapter.instantiateItem(binding.viewPager, 0) as AddLogActivityFragment,
                    null)
            adapter.addFragment(
                    adapter.instantiateItem(binding.viewPager, 1) as AddContactNoteFragment,
                    null)
            // A restored task fragment is reused only if the fragment manager already holds one;
            // otherwise a new instance is built.
            adapter.addFragment(
                    if (supportFragmentManager.fragments.any { it is AddContactTaskFragment })
                        adapter.instantiateItem(binding.viewPager, 2) as AddContactTaskFragment
                    else AddContactTaskFragment.newInstance(contactId ?: ""),
                    null)
        } else {
            adapter.addFragment(AddLogActivityFragment.newInstance(contactId ?: ""), null)
            adapter.addFragment(AddContactNoteFragment.newInstance(contactId ?: ""), null)
            adapter.addFragment(AddContactTaskFragment.newInstance(contactId ?: ""), null)
        }
        binding.viewPager.adapter = adapter
        binding.tlContactEvents.setupWithViewPager(binding.viewPager)
        // Tab indices must follow the order in which fragments were added to the adapter.
        binding.tlContactEvents.addTextTabWithIcon(0, getString(R.string.log_activity),
                R.drawable.ic_plus_black)
        binding.tlContactEvents.addTextTabWithIcon(1, getString(R.string.add_note),
                R.drawable.ic_pen_black)
        binding.tlContactEvents.addTextTabWithIcon(2, getString(R.string.add_task),
                R.drawable.ic_calendar_black)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddContactEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupPager(savedInstanceState)

        // The saving flag shows or hides the progress overlay.
        viewModel.saving.observe(this, Observer {
            binding.flProgress.setVisibleOrGone(it)
        })
        // EventObserver delivers each close event once; this shows a confirmation and sets
        // RESULT_OK but does not finish the activity.
        viewModel.closeEvents.observe(this@AddContactEventActivity, EventObserver {
            SomethingWasDoneDialogFragment.show(supportFragmentManager,
                    getString(R.string.record_saved_successfully))
            setResult(Activity.RESULT_OK)
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved here so setupPager can tell a recreation apart from a first start.
        outState.putParcelable("saved_fragments_extra", binding.viewPager.adapter?.saveState())
        super.onSaveInstanceState(outState)
    }

    /**
     * Fills contactId as a side effect; after recreation ViewModelProvider returns the existing
     * instance, so the factory and its id matter only on first creation.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddEventViewModel {
        contactId = intent.getStringExtra("contact_id_extra")
        return ViewModelProvider(this, AddEventViewModel.Factory(ContactsModule.provideContactsRepository(this),
                contactId ?: "")).get(AddEventViewModel::class.java)
    }
}
