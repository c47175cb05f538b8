/*
 * Builds a string key for an account contact by joining its account id and contact id with an
 * underscore.
 */
package app.chat

import app.chat5.AccountContact

class AccountContactKeyProvider : ContextKeyProvider<AccountContact> {

    override fun buildKey(context: AccountContact): String {
        return String.format("%s_%s", context.accountId, context.contactId)
    }
}
