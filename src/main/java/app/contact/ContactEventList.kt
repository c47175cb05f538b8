package app.contact

import java.io.Serializable

/**
 * A page of the user's tasks (api/myContacts/Tasks).
 */
class ContactEventList(val events: ArrayList<ContactActivity2>) : Serializable
