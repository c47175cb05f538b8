/*
 * Builds a key from a member's accountId and contactId joined by an underscore.
 */
package app.chat

import com.zenvozo.people.api.data.models.Member

class ContactKeyFormatter : ContextKeyProvider<Member> {
    override fun buildKey(context: Member): String =
        "%s_%s".format(context.accountId, context.contactId)
}
