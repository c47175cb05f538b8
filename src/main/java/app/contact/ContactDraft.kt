/*
 * Mutable contact form whose every field starts null, so it can be filled in step by step.
 */
package app.contact

class ContactDraft {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var jobTitle: String? = null
    var company: String? = null
    var address: String? = null
}
