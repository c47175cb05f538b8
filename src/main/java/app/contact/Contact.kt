package app.contact

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One of the user's own business contacts (api/MyContacts), also the row the contacts cache keeps
 * (table "contacts") and the contact the share screens share to. When the contact is a member of
 * the network, myContactAccountId and myContactContactId are the account and contact ids it has
 * there; profileImageId names the uploaded photo.
 */
@Entity(tableName = "contacts")
class Contact(
    @PrimaryKey
    var id: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var whatsapp: String? = null,
    var fax: String? = null,
    var jobTitle: String? = null,
    var company: String? = null,
    var address: String? = null,
    var myContactAccountId: Long? = null,
    var profileImageId: String? = null,
    var myContactContactId: Long? = null
) : Serializable {
    /** The name the share screens show: first and last name. */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /** A contact with an account on the network is a member; the others are invited by e-mail. */
    val isZenvoZoMember: Boolean
        get() = myContactAccountId != null
}
