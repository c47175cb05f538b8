/*
 * Six fixed search sections, each carrying text equal to its constant's name.
 */
package quicknav

enum class SearchSection(val value: String) {
    BASIC("BASIC"),
    PREFERENCES("PREFERENCES"),
    MEASUREMENTS("MEASUREMENTS"),
    INCLUSIONS("INCLUSIONS"),
    TREATMENT("TREATMENT"),
    ADVANCED("ADVANCED")
}
