package app.chat5

/** A member to chat with: the account and the contact (member) within it. */
data class AccountContact(
    val accountID: String,
    val contactID: String,
) {
    val accountId: String get() = accountID
    val contactId: String get() = contactID
}
