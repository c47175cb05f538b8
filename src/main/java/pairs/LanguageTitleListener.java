package pairs;

/** The settings host, told to show the language screen's title again after a language change. */
public interface LanguageTitleListener {
    void updateLanguageTitle();
}
