/*
 * Wraps language strings; containsChar reports whether any one contains the character.
 */
package app.ui

class LanguageList(val languages: List<String>) {
    fun containsChar(char : Char) = languages.any { it.contains(char) }
    companion object {
        const val MAX_LANGUAGES = 8
    }
}
