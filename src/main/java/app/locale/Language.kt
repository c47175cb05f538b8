/*
 * Lists the languages the app offers, each pairing a short button label, a fuller dialog label and
 * a locale identifier.
 */
package app.locale

enum class Language(
    val buttonText: String,
    val dialogText: String,
    val languageIdentifier: String
) {
    ENGLISH(
        buttonText = "English",
        dialogText = "English",
        languageIdentifier = "en"
    ),
    /**
     * Regional variants use an underscore form such as "zh_TW", while the other entries carry only
     * a bare language code.
     */
    CHINESE_TRADITIONAL(
        buttonText = "TRA",
        dialogText = "繁體中文 (Chinese Traditional)",
        languageIdentifier = "zh_TW"
    ),
    CHINESE_SIMPLIFIED(
        buttonText = "CHI",
        dialogText = "简体中文 (Chinese Simplified)",
        languageIdentifier = "zh_CN"
    ),
    HINDI(
        buttonText = "Hindi",
        dialogText = "हिंदी (Hindi)",
        languageIdentifier = "hi"
    );

}
