/*
 * Screen actions that LanguagePresenter handles: a changed toggle or target language, and
 * resuming.
 */
package app.language;

import app.model2.ChatTranslationSettings;

public interface LanguageView {

    void updateSettings(boolean enabled, ChatTranslationSettings.Language language);

    void onResume();
}
