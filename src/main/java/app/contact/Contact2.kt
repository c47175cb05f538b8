/*
 * Immutable contact record: names, email and owning account id are required, the other fields
 * default to null, and every property is private with no accessor declared.
 */
package app.contact

class Contact2 (
    private val id: String? = null,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val ownerAccountId: Long,
    private val phoneNumber: String? = null,
    private val whatsapp: String? = null,
    private val fax: String? = null,
    private val jobTitle: String? = null,
    private val company: String? = null,
    private val address: String? = null
)
