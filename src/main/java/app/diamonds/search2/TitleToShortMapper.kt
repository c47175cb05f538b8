/*
 * Turns full rap-quality titles into their short codes, the reverse of the short-to-title mapping,
 * using the same kind of filter options.
 */
package app.diamonds.search2

import app.release.FilterOption

class TitleToShortMapper(
    private val rapQualitiesFormValues: List<FilterOption>
) : (List<String>) -> List<String> {

    override fun invoke(longRapQualities: List<String>): List<String> {
        val shortRapQualities = mutableListOf<String>()

        for (longRapQuality in longRapQualities) {
            // The first option whose title matches wins. For example, two titles with one unknown
            // yield a one-item list, because unmatched titles or null short titles are skipped.
            val shortRapQuality = rapQualitiesFormValues.firstOrNull {
                it.title == longRapQuality
            }

            shortRapQuality?.shortTitle?.let { shortRapQualities.add(it) }
        }

        return shortRapQualities.toList()
    }
}
