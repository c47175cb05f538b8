package app.message.send

internal object ResendableErrorCodes {
    // Error codes on which a resend ends as ChannelDeleted.
    val errorCodes = setOf(
        900020,
        900500
    )
}
