package chat.navigation

import app.result.Navigator

/**
 * Registers the chat routes: "CHANNEL_CHAT_ROUTE" (a chat's conversation, from member details,
 * pushes and lists). The app's start calls this once with the global navigator.
 */
fun registerChatRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(ChannelChatRoute())
}
