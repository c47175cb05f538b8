package app.chat

import com.zenvozo.people.api.data.models.Thumbnail

class ContactKeyFormatter : ContextKeyProvider<Thumbnail> {
    /**
     * Example: accountId 12 and contactId 34 give "12_34".
     */
    override fun buildKey(context: Thumbnail): String =
        "%s_%s".format(context.accountId, context.contactId)
}
