/*
 * Option defined only by its title, embedded_chat.
 */
package chat.navigation

import app.result.TypedOption

class EmbeddedChatRoute : TypedOption<Any> {

    override fun getTitle(): String {
        return "embedded_chat"
    }
}
