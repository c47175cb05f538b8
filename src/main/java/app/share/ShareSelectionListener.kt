package app.share

import app.contact.Contact

/** The host of the share-to-contact search: told which contact the member picked. */
interface ShareSelectionListener {
    fun onContactSelected(contact: Contact)
}
