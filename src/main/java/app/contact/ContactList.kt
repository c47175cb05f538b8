/*
 * Holds a contact list in one Serializable object so it can be passed whole.
 */
package app.contact

import java.io.Serializable
import java.util.ArrayList

class ContactList(val myContacts: ArrayList<Contact>): Serializable
