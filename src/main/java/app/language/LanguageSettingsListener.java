/*
 * Receives loaded translation settings for display, and LanguagePresenter calls it from onResume.
 */
package app.language;

import app.model2.ChatTranslationSettings;

public interface LanguageSettingsListener {

    void showSettings(ChatTranslationSettings settings);
}
