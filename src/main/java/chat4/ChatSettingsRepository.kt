/*
 * Reads chat translation settings from the local language store, either blocking or as a Single,
 * and hands every other SettingsDataSource call to the injected settings source.
 */
package chat4

import app.model2.ChatTranslationSettings
import io.reactivex.Single

class ChatSettingsRepository(private val settingsDataSource: SettingsDataSource,private val settingsLocalDataSource:LanguageStore):
    ChatSettingsSource,
    SettingsDataSource by settingsDataSource {

    override fun loadChatSettingsSync(): ChatTranslationSettings {
        return settingsLocalDataSource.loadChatSettings()
    }

    override fun loadChatSettingsAsync(): Single<ChatTranslationSettings> {
        // The store is read only when the Single is subscribed to, not when this method is called.
        return Single.fromCallable {
            loadChatSettingsSync()
        }
    }

}
