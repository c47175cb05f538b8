package app.contacts.domain

import app.contacts2.ContactsGateway

/**
 * Holds the contacts repository for the contact search of the sharing screens.
 */
class ContactSearchUseCaseHolder(val repository: ContactsGateway)
