/*
 * Backs a screen that creates one contact, edits an existing one, or steps through several
 * imported device contacts and saves each one in turn. Callers write field text into the public
 * string LiveData and report each edit through the change handlers, which recompute validity flags
 * and whether saving is allowed. In import mode the constructor loads drafts for the given
 * parcels, then a 1-based current index picks which draft is shown and drives the counter,
 * last-contact and next-contact flags. saveContact builds one record from the fields, creates or
 * updates it on an IO thread, and then either advances to the next draft or emits the saved
 * contact.
 */
package com.zenvozo.contacts.impl.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.isValidEmail
import contacts.ContactParcel
import app.contacts.ContactRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import app.ui.Event
import app.ui.setEvent
import app.ui.valueOrDefault as valueOr
import logging.Logger
import app.contact.Contact
import app.contact.ContactDraft
import app.contact.Contact2
import app.contacts2.ContactsGateway
import app.account.CurrentUserInformation

/**
 * Each constructor value comes straight from Factory; isMultipleImportMode is a var because init
 * narrows it once the imported list size is known.
 */
class CreateContactViewModel(
    private val contactsRepository: ContactsGateway,
    val isEditMode: Boolean,
    val contactToEdit: Contact?,
    private val currentUserInformation: CurrentUserInformation,
    private val localContactProvider: ContactRepository,
    private var isMultipleImportMode: Boolean,
    private val currentSavedContactIndex: Int,
    private val importedContacts: ArrayList<ContactParcel>?,
    val preFilledEmail: String?
) : ErrorHandlingViewModel() {

    /**
     * Filled only when the import load succeeds, so removeCurrentContact must not run before that
     * or the lateinit read throws.
     */
    private lateinit var localImportedContacts: ArrayList<ContactDraft>

    /**
     * Each pair keeps the writable LiveData private and exposes a read-only view; Event wrappers
     * mark values meant to be handled once.
     */
    private val mutableSavedContact = MutableLiveData<Event<Contact>>()
    val savedContact: LiveData<Event<Contact>> = mutableSavedContact

    private val mutableSaveCompleted = MutableLiveData<Event<Unit>>()
    val saveCompleted: LiveData<Event<Unit>> = mutableSaveCompleted

    private val mutableContinueEnabled = MutableLiveData<Boolean>()
    val continueEnabled: LiveData<Boolean> = mutableContinueEnabled

    private val mutableEditModeVisible = MutableLiveData<Boolean>()
    val editModeVisible: LiveData<Boolean> = mutableEditModeVisible

    private val mutableMultipleImportMode = MutableLiveData<Boolean>()
    val multipleImportMode: LiveData<Boolean> = mutableMultipleImportMode

    private val mutableSaveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled

    private val mutableConfirmRequested = MutableLiveData<Boolean>()
    val confirmRequested: LiveData<Boolean> = mutableConfirmRequested

    private val mutableSaveRequested = MutableLiveData<Event<Unit>>()
    val saveRequested: LiveData<Event<Unit>> = mutableSaveRequested

    private val mutableCancelRequested = MutableLiveData<Event<Unit>>()
    val cancelRequested: LiveData<Event<Unit>> = mutableCancelRequested

    private val mutableNextRequested = MutableLiveData<Event<Unit>>()
    val nextRequested: LiveData<Event<Unit>> = mutableNextRequested

    private val mutableEmailValid = MutableLiveData<Boolean>()
    val emailValid: LiveData<Boolean> = mutableEmailValid

    private val mutableCurrentIndex = MutableLiveData<Int>()
    val currentIndex: LiveData<Int> = mutableCurrentIndex

    private var mutableAllContactsCount = MutableLiveData<Int>()
    var allContactsCount: LiveData<Int> = mutableAllContactsCount
        private set

    private val mutableCurrentContact = MutableLiveData<ContactDraft>()
    val currentContact: LiveData<ContactDraft> = mutableCurrentContact

    private val mutableIsLastContact = MutableLiveData<Boolean>()
    val isLastContact: LiveData<Boolean> = mutableIsLastContact

    private val mutableHasNextContact = MutableLiveData<Boolean>()
    val hasNextContact: LiveData<Boolean> = mutableHasNextContact

    private val mutableIsNewSingleContact = MutableLiveData<Boolean>()
    val isNewSingleContact: LiveData<Boolean> = mutableIsNewSingleContact

    private val mutableNavigateIndex = MutableLiveData<Int>()
    val navigateIndex: LiveData<Int> = mutableNavigateIndex

    private val mutableShowImportDone = MutableLiveData<Event<Unit>>()
    val showImportDone: LiveData<Event<Unit>> = mutableShowImportDone

    private val mutablePhoneValid = MutableLiveData<Boolean>()
    val phoneValid: LiveData<Boolean> = mutablePhoneValid

    private val mutableFaxValid = MutableLiveData<Boolean>()
    val faxValid: LiveData<Boolean> = mutableFaxValid

    private val mutableWhatsappValid = MutableLiveData<Boolean>()
    val whatsappValid: LiveData<Boolean> = mutableWhatsappValid

    private val mutableLoading = MutableLiveData<Boolean>()

    /**
     * Exposed as the mutable type because the base class declares loading that way.
     */
    override val loading: MutableLiveData<Boolean> = mutableLoading

    // Data holders
    val mutableFirstName = MutableLiveData<String>()
    /**
     * Read by the validation helpers and by saveContact, and seeded by init from the pre-filled
     * email or the contact being edited.
     */
    val mutableLastName = MutableLiveData<String>()
    val mutableEmail = MutableLiveData<String>()
    val mutableFax = MutableLiveData<String>()
    val mutableWhatsapp = MutableLiveData<String>()

    val mutablePhone = MutableLiveData<String>()

    val mutableJobTitle = MutableLiveData<String>()
    val mutableCompany = MutableLiveData<String>()
    val mutableAddress = MutableLiveData<String>()

    init {
        // Save starts disabled and the four validity flags start true, so areToggleFlagsSet passes
        // until a phone, fax or WhatsApp handler reports otherwise.
        mutableSaveEnabled.value = false
        mutableEditModeVisible.value = isEditMode
        mutableEmailValid.value = true
        mutablePhoneValid.value = true
        mutableWhatsappValid.value = true
        mutableFaxValid.value = true

        // When both a pre-filled email and a contact to edit are given, the contact's email is
        // written later and wins.
        preFilledEmail?.let { mutableEmail.value = it }

        contactToEdit?.let { contact ->
            mutableFirstName.value = contact.firstName
            mutableLastName.value = contact.lastName
            mutableEmail.value = contact.email
            mutableJobTitle.value = contact.jobTitle
            mutableCompany.value = contact.company
            mutableAddress.value = contact.address
        }

        // These two flags and multipleImportMode use the constructor value, before the narrowing
        // below, so a one-item import still sets multipleImportMode to true and isNewSingleContact
        // to false.
        mutableConfirmRequested.value = isEditMode || isMultipleImportMode
        mutableIsNewSingleContact.value = !isEditMode && !isMultipleImportMode
        mutableMultipleImportMode.value = isMultipleImportMode
        // Multiple import only counts when more than one contact is imported
        isMultipleImportMode = (importedContacts?.size ?: 0) > 1 && isMultipleImportMode

        // Nothing is loaded when importedContacts is null, and the index and count then stay
        // unset.
        importedContacts?.let(this::importLocalContacts)
    }

    private fun importLocalContacts(contactParcels: ArrayList<ContactParcel>) {
        mutableLoading.value = true
        val single = localContactProvider.loadContacts(
            ArrayList(contactParcels.map { it.contactId })
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread through observeOn, so the LiveData writes here use value
        // directly.
        disposables.add(single.subscribe({ data ->
            localImportedContacts = ArrayList(data)
            // The index is 1-based: a saved index of 0 starts at the first contact, while a saved
            // index of 3 shows list element 2.
            val startIndex = if (currentSavedContactIndex != 0) currentSavedContactIndex else 1
            mutableCurrentIndex.value = startIndex
            mutableAllContactsCount.value = data.size
            updateCurrentContact()
            updateNavigationFlags()
            mutableLoading.value = false
        }, {
            mutableLoading.value = false
            // On a load failure the draft list stays uninitialised and only the dialog and log
            // follow.
            triggerDialogOne()
            Logger.d(it)
        }))
    }

    fun emitNext() = mutableNextRequested.setEvent(Unit)
    fun onFirstNameChanged(s: CharSequence) {
        val enabled = !mutableLastName.value.isNullOrEmpty() &&
                isEmailValid(mutableEmail.value) && areToggleFlagsSet()
        mutableSaveEnabled.value = enabled && s.isNotEmpty()
    }

    fun onLastNameChanged(s: CharSequence) {
        val enabled = !mutableFirstName.value.isNullOrEmpty() &&
                isEmailValid(mutableEmail.value) && areToggleFlagsSet()
        mutableSaveEnabled.value = enabled && s.isNotEmpty()
    }

    fun emitSaveRequested() = mutableSaveRequested.setEvent(Unit)

    fun emitCancel() = mutableCancelRequested.setEvent(Unit)

    fun finishImport() {
        if (isMultipleImportMode && allContactsCount.valueOr(0) > 1) {
            mutableShowImportDone.setEvent(Unit)
        } else {
            triggerDialogOne()
        }
    }

    /**
     * The validity flag follows only isValidEmail, while saving also needs non-empty text and
     * filled name fields.
     */
    fun onEmailChanged(s: CharSequence) {
        val otherFieldsEnabled = !mutableFirstName.value.isNullOrEmpty() &&
                !mutableLastName.value.isNullOrEmpty() && areToggleFlagsSet()
        val isEmailValid = isValidEmail(s.toString())
        mutableEmailValid.value = isEmailValid
        mutableSaveEnabled.value = otherFieldsEnabled && s.isNotEmpty() && isEmailValid
    }

    fun onWhatsappChanged(whatsappEnabled: Boolean, whatsapp: String) {
        // A number counts as valid when the caller says its format is accepted or the field is
        // blank, so an empty WhatsApp number never blocks saving.
        mutableWhatsappValid.value = whatsappEnabled || whatsapp.isEmpty()
        mutableSaveEnabled.value = isRequiredFieldsFilled() && areToggleFlagsSet()
    }

    fun onPhoneChanged(phoneEnabled: Boolean, phone: String) {
        mutablePhoneValid.value = phoneEnabled || phone.isEmpty()
        // Unlike the name and email handlers, these read every field from stored values, because
        // the changed field does not take part in the required-field check.
        mutableSaveEnabled.value = isRequiredFieldsFilled() && areToggleFlagsSet()

        // Sets the same value again so observers are notified once more
        if (mutableContinueEnabled.value == true) {
            mutableContinueEnabled.value = true
        }
    }

    fun onFaxChanged(faxEnabled: Boolean, fax: String) {
        mutableFaxValid.value = faxEnabled || fax.isEmpty()
        mutableSaveEnabled.value = isRequiredFieldsFilled() && areToggleFlagsSet()
    }

    /**
     * Required fields are first name, last name and a non-empty email that passes isValidEmail;
     * phone, fax and WhatsApp are checked only through the toggle flags.
     */
    private fun isRequiredFieldsFilled(): Boolean = !mutableFirstName.value.isNullOrEmpty() &&
            !mutableLastName.value.isNullOrEmpty() && isEmailValid(mutableEmail.value)

    private fun isEmailValid(email: String?) = email?.isNotEmpty() == true && isValidEmail(email)

    private fun areToggleFlagsSet() = phoneValid.value == true &&
            faxValid.value == true && whatsappValid.value == true

    fun setContinueEnabled(def: Boolean) {
        mutableContinueEnabled.value = def
    }

    fun requestConfirm() {
        mutableConfirmRequested.value = true
    }

    fun removeCurrentContact() {
        // Turns the 1-based index into a list position. With three drafts and index 3, position 2
        // is removed; the list then has size 2, which equals the position, so the dialog fires
        // because no later draft remains.
        val currentContactIndexToRemove = mutableCurrentIndex.valueOr(0) - 1
        if (currentContactIndexToRemove >= 0 && localImportedContacts.size > currentContactIndexToRemove) {
            localImportedContacts.removeAt(currentContactIndexToRemove)
            if (currentContactIndexToRemove == localImportedContacts.size) {
                triggerDialogOne()
            } else {
                // With index 1 the first draft is removed and its follower takes position 0; the
                // current index stays 1, and navigateIndex carries the 0-based position.
                mutableCurrentContact.value = localImportedContacts[currentContactIndexToRemove]
                mutableNavigateIndex.value = currentContactIndexToRemove
            }
        }
        // Count and flags are refreshed even when the position was out of range and nothing was
        // removed.
        mutableAllContactsCount.value = localImportedContacts.size
        updateNavigationFlags()
        updateSingleContactFlag()
    }

    /**
     * The format gets the 1-based index and then the total, so "%d/%d" at the second of five
     * drafts gives "2/5"; unset values print as 0.
     */
    fun formatCounter(format: String): String =
        String.format(
            Locale.getDefault(),
            format,
            mutableCurrentIndex.valueOr(0),
            allContactsCount.valueOr(0)
        )

    /**
     * Uses the narrowed import flag, so a one-item import yields false for both. With three
     * drafts, index 3 marks the last contact and index 2 reports a next one.
     */
    private fun updateNavigationFlags() {
        val all = mutableAllContactsCount.valueOr(0)
        val current = mutableCurrentIndex.valueOr(0)
        mutableIsLastContact.value =
            isMultipleImportMode && current == all && all > 1
        mutableHasNextContact.value = isMultipleImportMode && current < all && all > 1
    }

    private fun updateCurrentContact() {
        val currentContactIndex = mutableCurrentIndex.valueOr(0) - 1
        if (currentContactIndex >= 0 && localImportedContacts.size > currentContactIndex) {
            mutableCurrentContact.value = localImportedContacts[currentContactIndex]
        }
    }

    /**
     * Because the index is 1-based, current below count means a later draft exists: 2 of 3 is
     * true, 3 of 3 is false.
     */
    fun hasMoreContacts(): Boolean =
        currentIndex.valueOr(0) < allContactsCount.valueOr(0)

    private fun updateSingleContactFlag() {
        // Recomputed after a removal; the narrowed import flag is used here, unlike the value set
        // in init.
        mutableIsNewSingleContact.value = !isEditMode && !isMultipleImportMode
    }

    fun saveContact(phone: String?, fax: String?, whatsapp: String?) {
        mutableLoading.value = true
        // Phone, fax and WhatsApp come from the caller as arguments, while the other fields come
        // from the stored LiveData, with null turned into an empty string.
        val newContact = Contact2(
            id = contactToEdit?.id,
            firstName = mutableFirstName.value.orEmpty(),
            lastName = mutableLastName.value.orEmpty(),
            email = mutableEmail.value.orEmpty(),
            ownerAccountId = currentUserInformation.companyId().toLong(),
            phoneNumber = phone.orEmpty(),
            fax = fax.orEmpty(),
            whatsapp = whatsapp.orEmpty(),
            jobTitle = mutableJobTitle.value.orEmpty(),
            company = mutableCompany.value.orEmpty(),
            address = mutableAddress.value.orEmpty()
        )

        // Edit mode updates by the edited contact's id and falls back to an empty id when there is
        // no such contact; otherwise a new contact is created.
        val editOrCreate = if (isEditMode) {
            contactsRepository.updateContact(contactToEdit?.id.orEmpty(), newContact)
        } else {
            contactsRepository.createContact(newContact)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        disposables.add(editOrCreate.subscribe({ response ->
            mutableLoading.value = false
            // During a multi-contact import with drafts left, the index moves forward, for example
            // from 2 to 3 of 3, the next draft is shown and saveCompleted fires; after the last
            // draft, or outside import, the response's contact is emitted instead.
            if (isMultipleImportMode && hasMoreContacts()) {
                mutableCurrentIndex.value = mutableCurrentIndex.valueOr(0) + 1
                updateCurrentContact()
                updateNavigationFlags()
                mutableSaveCompleted.setEvent(Unit)
            } else {
                mutableSavedContact.setEvent(response.data)
            }
        }, {
            mutableLoading.value = false
            // A save failure only clears loading and shows the generic error; the index and fields
            // stay as they were, so the same save can be requested again.
            showUnknownError()
            Logger.d(it)
        }))
    }

    /**
     * Holds the constructor arguments so the provider can build the view model with them instead
     * of through a no-argument constructor.
     */
    class Factory(
        private val contactsRepository: ContactsGateway,
        private val isEditMode: Boolean,
        private val contactToEdit: Contact?,
        private val currentUserInformation: CurrentUserInformation,
        private val localContactProvider: ContactRepository,
        private val isMultipleImportMode: Boolean,
        private val currentSavedContactIndex: Int,
        private val importedContacts: ArrayList<ContactParcel>?,
        private val preFilledEmail: String?
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds CreateContactViewModel, so the cast holds only when
         * this view model type is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CreateContactViewModel(
                contactsRepository, isEditMode, contactToEdit, currentUserInformation,
                localContactProvider, isMultipleImportMode,
                currentSavedContactIndex, importedContacts, preFilledEmail
            ) as T
        }
    }
}
