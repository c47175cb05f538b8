package app.channel.query

/**
 * Message list settings without a reply type of their own (thread lists): a request made with them
 * asks for every reply type.
 */
class SimpleMessageListParams : BaseMessageListParams()
