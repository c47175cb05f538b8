/*
 * Pairs a Contact and its id with a j1_2 Boolean named selectedState.
 */
package contacts

import r0.j1_2

class ContactSelection(
    val contact: Contact,
    val selectedState: j1_2<Boolean>,
    val contactId: Long
)
