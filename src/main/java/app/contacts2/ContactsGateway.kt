/*
 * Combines the remote contacts API and the local contacts store into one type.
 */
package app.contacts2

import app.contacts3.ContactsRepository as ContactsLocalStorage

interface ContactsGateway : RemoteContactsDataSource, ContactsLocalStorage {

}
