package contactmodel

import app.jewelry4.Jewelry
import java.io.Serializable

/**
 * What the Trade Center's contact-seller screen is opened with from a jewelry item: the item and
 * the request code its result comes back under.
 */
class ContactSellerArgs(val jewelry: Jewelry, val requestCode: Int) : Serializable
