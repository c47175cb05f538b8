/*
 * Presenter for chat translation settings. onResume loads the settings from the store and shows
 * them, and updateSettings applies a change, saves it and reports an analytics event when the
 * target language changed. settings starts null, so onResume must run before any updateSettings
 * call.
 */
package app.language;

import app.analytics4.Analytics;
import app.model2.ChatTranslationSettings;
import app.report.translation.ChatTranslationReport;

import chat4.LanguageStore;

import app.account.CurrentUserInformation;

public class LanguagePresenter implements LanguageView {
    public final LanguageSettingsListener view;
    public final LanguageStore store;
    public ChatTranslationSettings settings;
    public final String screenName;
    public final CurrentUserInformation analytics;
    public final Analytics eventBus;


    public LanguagePresenter(final LanguageSettingsListener view,
                             final LanguageStore store,
                             final String screenName,
                             final Analytics eventBus,
                             final CurrentUserInformation analytics
                             ) {
        this.view = view;
        this.store = store;
        this.screenName = screenName;
        this.eventBus = eventBus;
        this.analytics = analytics;
    }

    @Override
    public void updateSettings(boolean enabled, ChatTranslationSettings.Language target) {
        // Captured before the update so the saved result can be compared against it.
        final ChatTranslationSettings.Language languageBeforeUpdate = settings.getTargetLanguage();
        this.settings = settings.update(enabled, target);
        store.saveSettings(settings);

        // Only a change of target language is reported, so toggling translation on or off alone
        // sends no event.
        if(!settings.getTargetLanguage().equals(languageBeforeUpdate)) {
            eventBus.reportEvent(new ChatTranslationReport(screenName, settings.getTargetLanguage().getLanguageName(), analytics));
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume so the screen reflects whatever the store now holds, replacing
        // any earlier in-memory copy.
        settings = store.loadSettings();
        view.showSettings(settings);
    }
}
