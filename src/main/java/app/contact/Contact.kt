package app.contact

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One of the user's own business contacts (api/MyContacts), also the row the contacts cache keeps
 * (table "contacts"). myContactAccountId is the member account the contact belongs to, when the
 * contact is a member; profileImageId names the uploaded photo.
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
    var profileImageId: String? = null
) : Serializable
