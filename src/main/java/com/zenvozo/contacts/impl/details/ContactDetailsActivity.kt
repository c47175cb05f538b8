/*
 * Shows one contact in two tabs, both fed by a single ContactDetailsViewModel built from the
 * intent's contact or contact id. The view model's contact fills the header, its updating flag
 * shows the progress cover, and its finish event ends the screen with RESULT_OK. Delete goes
 * through a confirmation dialog that answers in onResult. Edit and photo open other activities
 * whose answers arrive in onActivityResult. There, an edited contact replaces the view model's
 * one, and a picked image is copied into the cache and uploaded.
 */
package com.zenvozo.contacts.impl.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import adapter.FragmentTabAdapter
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.contact.Contact
import com.zenvozo.contacts.impl.create.CreateEditContactActivity
import app.contacts.di.ContactsModule
import app.people2.PeopleModule
import app.ui.EventObserver
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.contacts.impl.R
import contacts.binding.ActivityContactDetailsBinding
import java.io.File

/**
 * A contact's page: name and e-mail on top, the tabs Details (ContactDetailsFragment: phones,
 * address, the company with its rating) and Timeline (ContactTimelineFragment: tasks and logged
 * events); edit (CreateEditContactActivity), delete and a new photo from the toolbar. Reached by route
 * CONTACT_DETAILS_WITH_ID_ROUTE (with the contact id), from My Contacts and from the tasks.
 */
class ContactDetailsActivity : BaseMvvmActivity<ContactDetailsViewModel>(), ConfirmationDialog.ConfirmationListener {

    private lateinit var binding: ActivityContactDetailsBinding

    /**
     * The companion's intents set only one of the two extras, so the other reaches the factory as
     * null.
     */
    @Suppress("DEPRECATION")
    override fun createViewModel(savedInstanceState: Bundle?): ContactDetailsViewModel {
        // The fragments ask the activity's ViewModelProvider for the same view model, so the one
        // made here (with this screen's contact or id) is theirs too.
        return ViewModelProvider(
            this,
            ContactDetailsViewModel.ContactDetailsViewModelFactory(
                ContactsModule.provideContactsRepository(this),
                PeopleModule.provideFilterUseCase(this),
                ContactsModule.provideContactsCacheSource(this),
                ContactsModule.provideContactsDataSource(this),
                ContactsModule.provideContactsSyncUseCase(this),
                intent.getSerializableExtra(CONTACT_EXTRA) as? Contact,
                intent.getStringExtra(CONTACT_ID_EXTRA)
            )
        )[ContactDetailsViewModel::class.java]
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLeftButton.setOnClickListener { finish() }

        // Both tabs get the same contact or id as the view model, read from the same extras.
        val contact = intent.getSerializableExtra(CONTACT_EXTRA) as? Contact
        val contactId = intent.getStringExtra(CONTACT_ID_EXTRA)
        val tabs = FragmentTabAdapter(supportFragmentManager)
        tabs.addFragment(ContactDetailsFragment.newInstance(contact, contactId), getString(R.string.contact_details_tab))
        tabs.addFragment(ContactTimelineFragment.newInstance(contact, contactId), getString(R.string.contact_timeline_tab))
        binding.contactPager.adapter = tabs
        binding.contactDetailsTabs.setupWithViewPager(binding.contactPager)

        // One dialog serves both delete controls. It reports back to onResult with
        // REQUEST_CODE_DELETE.
        val askDelete = {
            ConfirmationDialog.newInstance(
                getString(R.string.delete_contact),
                getString(R.string.confirm_delete_contact),
                REQUEST_CODE_DELETE
            ).show(supportFragmentManager, "")
        }
        binding.deleteContactIcon.setOnClickListener { askDelete() }
        binding.deleteButton.setOnClickListener { askDelete() }
        binding.editContactIcon.setOnClickListener {
            // Edit needs the loaded contact, so a tap before it arrives does nothing.
            viewModel.getContactLive().value?.let {
                startActivityForResult(CreateEditContactActivity.createEditIntent(this, it), REQUEST_CODE_EDIT)
            }
        }
        binding.editImageIcon.setOnClickListener {
            // Any app serving images may answer. The picked uri arrives in onActivityResult under
            // REQUEST_CODE_PHOTO.
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                REQUEST_CODE_PHOTO
            )
        }

        // Missing name parts are skipped: a first name "Jo" with no last name shows "Jo", and with
        // neither part the line is empty.
        viewModel.getContactLive().observe(this) { current ->
            binding.contactNameText.text = listOfNotNull(current?.firstName, current?.lastName).joinToString(" ")
            binding.contactEmailText.text = current?.email.orEmpty()
        }
        viewModel.getUpdating().observe(this) { binding.progressContainer.setVisibleOrGone(it) }
        viewModel.getFinishEvent().observe(this, EventObserver {
            // RESULT_OK tells ContactsActivity, which opens this screen for a result, to reload
            // its list.
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    /**
     * Only the delete confirmation is handled; other request codes are ignored.
     */
    override fun onResult(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_DELETE) {
            viewModel.deleteContact()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or edit changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A uri whose stream cannot be opened yields no file, so nothing is uploaded.
            REQUEST_CODE_PHOTO -> data?.data?.let { uri -> copyToCache(uri)?.let(viewModel::uploadPhoto) }
            // The edit form answers with the saved contact.
            REQUEST_CODE_EDIT -> (data?.getSerializableExtra(CreateEditContactActivity.UPDATED_CONTACT_RESULT_EXTRA) as? Contact)
                ?.let { setResult(Activity.RESULT_OK); viewModel.setContact(it) }
        }
    }

    /** The picked image as a file of the app's cache (the upload reads and then deletes it). */
    private fun copyToCache(uri: Uri): File? {
        // The current time in the name gives each pick its own file in the cache.
        val file = File(cacheDir, "contact_photo_${System.currentTimeMillis()}.jpg")
        val input = contentResolver.openInputStream(uri) ?: return null
        // use closes both streams, even when the copy throws.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    companion object {
        private const val CONTACT_EXTRA = "CONTACT_EXTRA"
        private const val CONTACT_ID_EXTRA = "CONTACT_ID_EXTRA"
        /**
         * Distinct codes let onActivityResult and onResult tell the three requests apart.
         */
        private const val REQUEST_CODE_PHOTO = 402
        private const val REQUEST_CODE_DELETE = 403
        private const val REQUEST_CODE_EDIT = 404

        fun createIntent(context: Context, contact: Contact): Intent =
            Intent(context, ContactDetailsActivity::class.java).putExtra(CONTACT_EXTRA, contact)

        fun createIntentWithContactId(context: Context, contactId: String): Intent =
            Intent(context, ContactDetailsActivity::class.java).putExtra(CONTACT_ID_EXTRA, contactId)
    }
}
