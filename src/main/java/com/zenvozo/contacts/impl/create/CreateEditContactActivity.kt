/*
 * Hosts the contact form used to create a contact, edit one, or step through a batch of imported
 * contacts. createViewModel reads the launch extras into the view model factory. After recreation
 * it also reads the saved pending list and index. onCreate binds the layout, links three
 * country-code pickers to their edit texts and observes view-model events. Those events open the
 * system contact picker (asking for READ_CONTACTS first when needed), save the three validated
 * numbers, show confirmation dialogs whose answers come back through onResult, and set RESULT_OK.
 * currentUserInformation and analyticsExecutor are assigned only in createViewModel, so it must
 * run before any observer reports analytics.
 */
package com.zenvozo.contacts.impl.create

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.contact.Contact
import app.contact.ContactDraft
import app.contacts.ContactCursor
import app.contacts.ContactRepository
import app.contacts.di.ContactsModule
import app.analytics4.Analytics
import app.analytics.events2.CreateContactEvent
import app.ui.EventObserver
import util.runOnMainDelayed
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.contacts.impl.R
import contacts.ContactParcel
import contacts.binding.ContactFormBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import report.AnalyticsEvent2
import app.storage.StorageFactory

/**
 * Implements ConfirmationListener so that the discard and exit dialogs shown below report back
 * through onResult.
 */
class CreateEditContactActivity : BaseMvvmActivity<CreateContactViewModel>(),
    ConfirmationDialog.ConfirmationListener {

    private lateinit var binding: ContactFormBinding
    /**
     * The pending import batch, or null when neither saved state nor the intent holds a list; it
     * is written to saved state and shortened as navigateIndex fires.
     */
    private var contactsToAdd: ArrayList<ContactParcel>? = null
    /**
     * Assigned in createViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics

    /**
     * Collects mode flags, the contact to edit, the prefilled email, the batch and the starting
     * index, then hands them all to the factory together with two repositories.
     */
    override fun createViewModel(savedInstanceState: Bundle?): CreateContactViewModel {
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        val intent = intent
        val isEditMode = intent.getBooleanExtra(IS_EDIT_MODE_EXTRA, false)
        val contactToEdit: Contact? = intent.getSerializableExtra(CONTACT_TO_EDIT_EXTRA) as? Contact
        val prefilledEmail = intent.getStringExtra(ENTERED_EMAIL_EXTRA)
        // The saved list takes precedence over the intent's, so entries removed before recreation
        // stay removed; the intent's list is the fallback when the saved entry is null.
        contactsToAdd = if (savedInstanceState != null) {
            // Generic types are erased, so this cast checks only that the value is an ArrayList,
            // not the element type.
            savedInstanceState.getSerializable(CONTACTS_TO_ADD_EXTRA) as? ArrayList<ContactParcel>
                ?: intent.getSerializableExtra(CONTACTS_TO_ADD_EXTRA) as? ArrayList<ContactParcel>
        } else {
            intent.getSerializableExtra(CONTACTS_TO_ADD_EXTRA) as? ArrayList<ContactParcel>
        }
        val isMultipleImportMode = intent.getBooleanExtra(IS_MULTIPLE_IMPORT_MODE_EXTRA, false)
        // A fresh launch starts at index 0; after recreation the index stored from currentIndex is
        // used, and getInt yields 0 if the key is absent.
        val currentContactIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(CURRENT_CONTACT_INDEX_EXTRA)
        } else {
            0
        }
        val factory = CreateContactViewModel.Factory(
            ContactsModule.provideContactsRepository(this),
            isEditMode,
            contactToEdit,
            currentUserInformation,
            ContactRepository(contentResolver),
            isMultipleImportMode,
            currentContactIndex,
            contactsToAdd,
            prefilledEmail
        )
        // On recreation ViewModelProvider returns the existing view model, so the factory and the
        // arguments built above go unused.
        return ViewModelProvider(this, factory).get(CreateContactViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContactFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Registering each edit text with its picker is what lets isValidFullNumber,
        // formattedFullNumber and fullNumber work on the typed text.
        binding.phoneCountryCodePicker.registerCarrierNumberEditText(binding.phoneNumberEditText)
        binding.phoneNumberEditText.addTextChangedListener(TextChangedWatcher { s -> onPhoneTextChanged(s) })

        binding.faxCountryCodePicker.registerCarrierNumberEditText(binding.faxEditText)
        binding.faxEditText.addTextChangedListener(TextChangedWatcher { s -> onFaxTextChanged(s) })

        binding.whatsappCountryCodePicker.registerCarrierNumberEditText(binding.whatsappEditText)
        binding.whatsappEditText.addTextChangedListener(TextChangedWatcher { s -> onWhatsappTextChanged(s) })

        // Setting a picker's full number rewrites its registered edit text, so the watchers
        // attached above pass the prefilled values on to the view model.
        runOnMainDelayed({ prefillPhoneNumbers() }, 200)

        // Reports the import tap, then opens the system contact picker directly if READ_CONTACTS
        // is granted; otherwise a later grant reaches the picker through
        // onRequestPermissionsResult.
        viewModel.saveRequested.observe(this, EventObserver {
            analyticsExecutor.reportEvent(
                AnalyticsEvent2(
                    "New Contact Screen, Import Contact Button, Tap",
                    currentUserInformation
                )
            )
            if (hasReadContactsPermission()) {
                launchContactPicker()
            } else {
                requestContactsPermission()
            }
        })
        // Despite the event name, this branch reads the three pickers and saves the contact. A
        // number is passed only when its picker holds a valid number; otherwise null is sent for
        // that field.
        viewModel.cancelRequested.observe(this, EventObserver {
            val phoneNumber =
                if (binding.phoneCountryCodePicker.isValidFullNumber) binding.phoneCountryCodePicker.formattedFullNumber else null
            val whatsapp = if (binding.whatsappCountryCodePicker.isValidFullNumber) {
                binding.whatsappCountryCodePicker.formattedFullNumber
            } else {
                null
            }
            val fax = if (binding.faxCountryCodePicker.isValidFullNumber) {
                binding.faxCountryCodePicker.formattedFullNumber
            } else {
                null
            }
            viewModel.saveContact(phoneNumber, fax, whatsapp)
            // The reported event follows how the screen was opened: edit mode, a create with a
            // non-null preFilledEmail, or a plain create.
            if (viewModel.isEditMode) {
                analyticsExecutor.reportEvent(AnalyticsEvent2("Edit Contact", currentUserInformation))
            } else if (viewModel.preFilledEmail != null) {
                analyticsExecutor.reportEvent(CreateContactEvent(currentUserInformation, "Share"))
            } else {
                analyticsExecutor.reportEvent(
                    CreateContactEvent(
                        currentUserInformation,
                        "My Contacts"
                    )
                )
            }
        })
        // Returns the saved contact to the caller under UPDATED_CONTACT_RESULT_EXTRA and shows a
        // notice whose text depends on multipleImportMode; the activity is not finished here.
        viewModel.savedContact.observe(this, EventObserver { updatedContact ->
            val data = Intent()
            data.putExtra(UPDATED_CONTACT_RESULT_EXTRA, updatedContact)
            val infoText =
                if (viewModel.multipleImportMode.value == true) getString(R.string.contacts_imported_successfully) else getString(
                    R.string.contact_saved_successfully
                )
            SomethingWasDoneDialogFragment.show(supportFragmentManager, infoText, false)
            setResult(Activity.RESULT_OK, data)
        })
        // A null value is ignored. When the value is true, the WhatsApp picker copies the phone
        // picker's number. When it is false, the country code is read before the number is cleared
        // and reapplied afterwards, so the picker stays on its country with an empty number.
        viewModel.continueEnabled.observe(
            this,
            FunctionObserver { continueEnabled ->
                continueEnabled?.let {
                    if (it) {
                        binding.whatsappCountryCodePicker.fullNumber = binding.phoneCountryCodePicker.fullNumber
                    } else {
                        val code = binding.whatsappCountryCodePicker.selectedCountryCode.toInt()
                        binding.whatsappCountryCodePicker.fullNumber = ""
                        binding.whatsappCountryCodePicker.setCountryForPhoneCode(code)
                    }
                }
            })
        // Each contact that becomes current replaces all form fields through bindContactFields.
        viewModel.currentContact.observe(this, FunctionObserver { contact ->
            bindContactFields(contact)
        })
        // An index the view model already holds was applied by the previous activity instance and
        // is redelivered on observe, so that first delivery is skipped.
        var redeliveredIndexPending = savedInstanceState != null && viewModel.navigateIndex.value != null
        viewModel.navigateIndex.observe(this, FunctionObserver { index ->
            if (redeliveredIndexPending) {
                redeliveredIndexPending = false
            } else {
                index?.let {
                    // removeAt shifts later entries down by one, so removing 1 from [a, b, c]
                    // leaves [a, c]; an index outside the list throws IndexOutOfBoundsException.
                    contactsToAdd?.removeAt(it)
                }
            }
        })
        // A confirmation here comes back to onResult with code 100, which calls
        // removeCurrentContact.
        viewModel.showImportDone.observe(this, EventObserver {
            ConfirmationDialog.newInstance(
                getString(R.string.discard_this_contact),
                getString(R.string.confirm_discard_this_contact),
                100
            ).show(supportFragmentManager, "")
        })
        // A confirmation here comes back to onResult with code 101, which finishes the activity.
        viewModel.nextRequested.observe(this, EventObserver {
            ConfirmationDialog.newInstanceWithSecondDescription(
                getString(R.string.exit_import),
                getString(R.string.confirm_exit_import_contacts),
                getString(R.string.confirm_exit_import_contacts_description),
                101
            ).show(supportFragmentManager, "")
        })
        // Sets RESULT_OK without a data intent, unlike the savedContact branch.
        viewModel.saveCompleted.observe(this, EventObserver {
            setResult(Activity.RESULT_OK)
        })
    }

    /**
     * Stores the list, which may have been shortened, and the view model's current index (0 when
     * unset), for createViewModel to read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(CONTACTS_TO_ADD_EXTRA, contactsToAdd)
        outState.putInt(CURRENT_CONTACT_INDEX_EXTRA, viewModel.currentIndex.value ?: 0)
        super.onSaveInstanceState(outState)
    }

    private fun hasReadContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request code 100 is matched in onActivityResult and is separate from the dialog code 100
     * handled in onResult.
     */
    private fun launchContactPicker() {
        val intent =
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            )
        startActivityForResult(intent, 100)
    }

    /**
     * Request code 101 is matched in onRequestPermissionsResult.
     */
    private fun requestContactsPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            101
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 101) {
            // grantResults is empty when the request is interrupted; in that case, and on a
            // denial, nothing further happens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactPicker()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks, other request codes and a result without a data URI are all ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            intent?.data?.let { contactUri -> importContactFromUri(contactUri) }
        }
    }

    /**
     * Reports success and notifies the view model through requestConfirm, then reads the picked
     * contact into the form; use closes the cursor even if binding throws.
     */
    private fun importContactFromUri(uri: Uri) {
        analyticsExecutor.reportEvent(
            AnalyticsEvent2(
                "New Contact Screen, Import Contact, Success",
                currentUserInformation
            )
        )
        viewModel.requestConfirm()
        ContactCursor(contentResolver, uri).use { contactCursor: ContactCursor ->
            bindContactFields(contactCursor.contact)
        }
    }

    /**
     * A null draft clears every field to an empty string. The same-as-phone box is always
     * unchecked. Of the three pickers only the phone picker is set, and fax and WhatsApp keep
     * their values.
     */
    private fun bindContactFields(contact: ContactDraft?) {
        viewModel.mutableFirstName.setValue(contact?.firstName ?: "")
        viewModel.mutableLastName.setValue(contact?.lastName ?: "")
        binding.phoneCountryCodePicker.fullNumber = contact?.phoneNumber ?: ""
        binding.sameAsPhoneCheckBox.isChecked = false
        viewModel.mutableEmail.setValue(contact?.email ?: "")
        viewModel.mutableCompany.setValue(contact?.company ?: "")
        viewModel.mutableJobTitle.setValue(contact?.jobTitle ?: "")
        viewModel.mutableAddress.setValue(contact?.address ?: "")
    }

    /**
     * Acts only when the view model holds a contact to edit. Whitespace is stripped before
     * assigning, so "+1 555 0100" becomes "+15550100". A null or empty number leaves its picker
     * untouched.
     */
    private fun prefillPhoneNumbers() {
        viewModel.contactToEdit?.let { contact ->
            val replacePattern = "\\s+".toRegex()
            if (!contact.phoneNumber.isNullOrEmpty()) {
                binding.phoneCountryCodePicker.fullNumber = (contact.phoneNumber ?: "").replace(replacePattern, "")
            }
            if (!contact.fax.isNullOrEmpty()) {
                binding.faxCountryCodePicker.fullNumber = (contact.fax ?: "").replace(replacePattern, "")
            }
            if (!contact.whatsapp.isNullOrEmpty()) {
                binding.whatsappCountryCodePicker.fullNumber = (contact.whatsapp ?: "").replace(replacePattern, "")
            }
        }
    }

    // 100: discard-contact confirmation, 101: exit-import confirmation
    override fun onResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                viewModel.removeCurrentContact()
            }
            101 -> {
                finish()
            }
            else -> Unit
        }
    }

    /**
     * The argument s is unused. The view model gets the picker's valid-number check and the edit text's
     * full current text.
     */
    fun onPhoneTextChanged(s: String) {
        viewModel.onPhoneChanged(binding.phoneCountryCodePicker.isValidFullNumber, binding.phoneNumberEditText.text.toString())
    }

    /**
     * Follows the same pattern as onPhoneTextChanged: the argument is unused, and the picker's
     * check plus the edit text's full text go to the view model.
     */
    fun onFaxTextChanged(s: String) {
        viewModel.onFaxChanged(binding.faxCountryCodePicker.isValidFullNumber, binding.faxEditText.text.toString())
    }

    /**
     * Follows the same pattern for WhatsApp, with the argument unused.
     */
    fun onWhatsappTextChanged(s: String) {
        viewModel.onWhatsappChanged(binding.whatsappCountryCodePicker.isValidFullNumber, binding.whatsappEditText.text.toString())
    }

    /**
     * Extra keys are private except UPDATED_CONTACT_RESULT_EXTRA, which callers read from the
     * result intent.
     */
    companion object {
        private const val IS_EDIT_MODE_EXTRA = "IS_EDIT_MODE_EXTRA"
        private const val CONTACT_TO_EDIT_EXTRA = "CONTACT_TO_EDIT_EXTRA"
        private const val ENTERED_EMAIL_EXTRA = "ENTERED_EMAIL_EXTRA"
        private const val CONTACTS_TO_ADD_EXTRA = "CONTACTS_TO_ADD_EXTRA"
        private const val IS_MULTIPLE_IMPORT_MODE_EXTRA = "IS_MULTIPLE_IMPORT_MODE_EXTRA"
        private const val CURRENT_CONTACT_INDEX_EXTRA = "CURRENT_CONTACT_INDEX_EXTRA"
        const val UPDATED_CONTACT_RESULT_EXTRA = "UPDATED_CONTACT_RESULT_EXTRA"

        /**
         * A plain create with no contact, email or batch.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, CreateEditContactActivity::class.java)
                .putExtra(IS_EDIT_MODE_EXTRA, false)
        }

        fun createEditIntent(context: Context?, contact: Contact): Intent {
            return Intent(context, CreateEditContactActivity::class.java)
                .putExtra(IS_EDIT_MODE_EXTRA, true)
                .putExtra(CONTACT_TO_EDIT_EXTRA, contact)
        }

        /**
         * IS_EDIT_MODE_EXTRA is not set here, so createViewModel reads it as false through the
         * getBooleanExtra default.
         */
        fun createMultipleImportIntent(
            context: Context,
            contacts: ArrayList<ContactParcel>
        ): Intent {
            return Intent(context, CreateEditContactActivity::class.java)
                .putExtra(IS_MULTIPLE_IMPORT_MODE_EXTRA, true)
                .putExtra(CONTACTS_TO_ADD_EXTRA, contacts)
        }

        /**
         * A create whose email field starts from enteredEmail; createViewModel passes it to the
         * factory as prefilledEmail.
         */
        fun createEmailIntent(context: Context?, enteredEmail: String): Intent {
            return Intent(context, CreateEditContactActivity::class.java)
                .putExtra(IS_EDIT_MODE_EXTRA, false)
                .putExtra(ENTERED_EMAIL_EXTRA, enteredEmail)
        }
    }
}
