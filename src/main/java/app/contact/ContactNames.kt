package app.contact

/** The contact's full name as the share screens show it: first and last name. */
val Contact.name: String
    get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

/** A contact with an account on the network is a member; the others are invited by e-mail. */
val Contact.isZenvoZoMember: Boolean
    get() = myContactAccountId != null
