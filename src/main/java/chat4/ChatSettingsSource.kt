/*
 * Extends SettingsDataSource with blocking and Single-based reads of chat translation settings.
 */
package chat4

import app.model2.ChatTranslationSettings
import io.reactivex.Single

interface ChatSettingsSource : SettingsDataSource {
    fun loadChatSettingsSync(): ChatTranslationSettings
    fun loadChatSettingsAsync(): Single<ChatTranslationSettings>
}
