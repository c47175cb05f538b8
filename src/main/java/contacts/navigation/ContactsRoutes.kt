package contacts.navigation

import app.result.Navigator

/**
 * Registers the My Contacts routes: "CONTACTS_LIST_ROUTE" (the More menu's My Contacts),
 * "CONTACT_DETAILS_WITH_ID_ROUTE" (a contact by id) and "TASKS_ROUTE" (the More menu's My Tasks).
 * "create contact" (the create form, prefilled with an e-mail) returns its result to the caller.
 * The app's start calls this once with the global navigator.
 */
fun registerContactsRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(ContactsListRoute())
    navigator.registerActivityRoute(ContactDetailsRoute())
    navigator.registerActivityRoute(TasksRoute())
    navigator.registerActivityWithResultRoute(CreateContactRoute())
}
