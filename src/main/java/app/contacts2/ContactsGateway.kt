package app.contacts2

import app.storage.ContactsLocalStorage

/**
 * Joins the remote API and local storage so one object can serve both reads and cache writes.
 */
interface ContactsGateway : RemoteContactsDataSource, ContactsLocalStorage {

}
