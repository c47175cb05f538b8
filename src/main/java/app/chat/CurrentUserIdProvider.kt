package app.chat

import app.account.CurrentUserInformation

/**
 * The signed-in member's chat user id: account id and member id joined by an underscore, the
 * form the other chat keys (ContactKeyFormatter, AccountContactKeyProvider) have.
 */
class CurrentUserIdProvider : ContextKeyProvider<CurrentUserInformation> {

    override fun buildKey(context: CurrentUserInformation): String =
        "%s_%s".format(context.accountId, context.memberId)
}
