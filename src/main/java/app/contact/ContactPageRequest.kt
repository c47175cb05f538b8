package app.contact

/**
 * A page of tasks: all of the user's tasks, or, with contactId, the tasks of one contact.
 */
class ContactPageRequest(
    var pageNumber: Int = 1,
    val numberPerPage: Int = 20,
    val contactId: String? = null
)
