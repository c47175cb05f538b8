/*
 * Pairs a contact name with an integer request code; as a plain class, equality is by identity.
 */
package app.reminder.contact

class ContactReminder(val contactName: String, val requestCode: Int)
