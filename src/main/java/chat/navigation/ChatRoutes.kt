package chat.navigation

import app.result.Navigator
import app.share4.ShareContactRoute
import app.share4.ShareItemInChatRoute

/**
 * Registers the chat routes: "CHAT_LIST_ROUTE" (My Chats, from the More menu), "CHANNEL_CHAT_ROUTE"
 * (a chat's conversation, from member details, pushes and lists) and "share item in chat route" (the conversation's share of a diamond or
 * jewelry item by lot number) and "COMPOSE_MESSAGE_ROUTE" (a new message to a member), "ADD_MEMBER_IN_CHAT_ROUTE" (group info's add participants)
 * and "CREATE_CHAT_ROUTE" (My Chats' new group / new chat), "SHARE_ITEM_TO_CONTACT" (an item's share dialog: the
 * share to one of the member's contacts). The app's start calls this once with the global navigator.
 */
fun registerChatRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(ChannelListRoute())
    navigator.registerActivityRoute(ChannelChatRoute())
    navigator.registerActivityWithResultContractRoute(ShareItemInChatRoute())
    navigator.registerActivityRoute(ShareContactRoute())
    navigator.registerActivityRoute(ComposeMessageRoute())
    navigator.registerActivityWithResultContractRoute(AddMemberInChatRoute())
    navigator.registerActivityWithResultContractRoute(CreateChatRoute())
}
