/*
 * Immutable holder for chat translation settings: an on/off flag, the chosen target language and
 * the list of offered languages. update builds a new instance with a new flag and target but the
 * same languages list reference, so all derived instances share one list. Language is a value type
 * compared on all three of its strings.
 */
package app.model2;

import java.util.List;
import java.util.Objects;

public class ChatTranslationSettings {
    private final boolean areChatTranslationsEnabled;
    private final Language targetLanguage;
    private final List<Language> languages;

    public ChatTranslationSettings(boolean areChatTranslationsEnabled, Language targetLanguage, List<Language> languages) {
        this.areChatTranslationsEnabled = areChatTranslationsEnabled;
        this.targetLanguage = targetLanguage;
        this.languages = languages;
    }

    public boolean areChatTranslationsEnabled() {
        return areChatTranslationsEnabled;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public Language getTargetLanguage() {
        return targetLanguage;
    }

    /**
     * Nothing checks that the new language is one of the languages in the list. A null language is
     * stored as is.
     */
    public ChatTranslationSettings update(boolean enabled, app.model2.ChatTranslationSettings.Language language) {
        return new ChatTranslationSettings(enabled, language, languages);
    }

    public static class Language {
        private final String languageName;
        private final String languageNativeName;
        private final String languageCode;

        public Language(String languageName, String languageNativeName, String languageCode) {
            this.languageName = languageName;
            this.languageNativeName = languageNativeName;
            this.languageCode = languageCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Language language = (Language) o;
            // All three fields must be non-null here, because equals is called on this object's
            // own fields.
            return languageName.equals(language.languageName) && languageNativeName.equals(language.languageNativeName) && languageCode.equals(language.languageCode);
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getLanguageNativeName() {
            return languageNativeName;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal languages give equal
            // hashes in sets and maps.
            return Objects.hash(languageName, languageNativeName, languageCode);
        }
    }
}
