/*
 * Enumerates the contact kinds EMAIL and PHONE, plus NONE for neither.
 */
package app.contacts.cursor

enum class ContactType  {
    EMAIL,
    PHONE,
    NONE
}
