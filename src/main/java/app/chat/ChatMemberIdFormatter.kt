package app.chat

import com.zenvozo.people.api.data.models.AccountMember

/** The chat user id of a company member of the member directory (its contact id). */
class ChatMemberIdFormatter : ContextKeyProvider<AccountMember> {
    override fun buildKey(context: AccountMember): String = context.memberInfo?.contactID.toString()
}
