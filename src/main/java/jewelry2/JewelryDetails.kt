/*
 * Holds the state of one jewelry details view: the item, whether it is the user's own, which error
 * or contact message to show, and the last contact's data.
 */
package jewelry2

import app.jewelry4.Jewelry
import java.util.Date

data class JewelryDetails(
    val jewelry: Jewelry? = null,
    val isMyJewelry: Boolean = false,
    val showJewelryDoesNotExist: Boolean = false,
    val showUnknownError: Boolean = false,
    val showCannotContactTheSeller: Boolean = false,
    val showJewelryContacted: Boolean = false,
    val contactCreatedDate: Date? = null,
    val lastContactStatus: String? = null,
    val contactedUserName: String? = null
)
