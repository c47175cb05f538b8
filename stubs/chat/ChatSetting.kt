/*
 * Part of the chat server stand-in: points the app's chat engine at a running ChatServerStandIn.
 * The app starts its engine (ChatSdk.init with ChatModule's app id, at sign-in) without hosts, so
 * the engine would use its default host for the app id; this starts the stand-in and initialises
 * the engine first under the app's own app id with the stand-in's hosts, which the app's init
 * then keeps. No address the code names is called.
 */
package stubs.chat

import android.content.Context
import app.chat.di.ChatModule
import app.core3.ChatSdk

object ChatSetting {

    /** Starts a chat server stand-in and points the app's chat engine at it. */
    @JvmStatic
    fun start(context: Context): ChatServerStandIn {
        val server = ChatServerStandIn()
        ChatSdk.init(ChatModule.provideAppInstanceId(context), context, server.apiHost, server.wsHost)
        ChatSdk.chatMain.onForeground()
        return server
    }
}
