package app.contacts.domain

import app.contacts2.ContactsGateway

/**
 * Holds the contacts repository whose cached contacts the sharing screens' search observes.
 */
class ContactsLiveDataProvider(val repository: ContactsGateway)
