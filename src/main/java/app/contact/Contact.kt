package app.contact

import java.io.Serializable

/**
 * A contact of the member's own contact book (My Contacts) as the share screens use it: the
 * contact's id, name, e-mail, company and phone, and, when the contact is a member of the network,
 * the account and contact ids it has there.
 */
class Contact(
    val id: String,
    val name: String,
    val email: String? = null,
    val company: String? = null,
    val phoneNumber: String? = null,
    val myContactAccountId: Long? = null,
    val myContactContactId: Long? = null,
) : Serializable {
    /** A contact with an account on the network is a member; the others are invited by e-mail. */
    val isZenvoZoMember: Boolean
        get() = myContactAccountId != null
}
