package validation

/**
 * True when the text holds a character the jewelry back end does not take in its form fields:
 * anything outside printable Latin (ASCII) text, line breaks and tabs. Null or empty text has none.
 */
fun String?.hasInvalidCharacters(): Boolean =
    this?.any { it !in ' '..'~' && it != '\n' && it != '\r' && it != '\t' } ?: false

/** The same check as the callers that name it as an object call it (the URL and file sub-forms of the jewelry upload). */
object InvalidCharacterChecker {
    @JvmStatic
    fun hasInvalidCharacters(text: String?): Boolean = text.hasInvalidCharacters()
}
