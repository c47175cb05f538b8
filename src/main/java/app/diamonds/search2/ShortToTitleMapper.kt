/*
 * Maps short rap-quality codes to their full titles, using the given filter options as the lookup
 * table.
 */
package app.diamonds.search2

import app.release.FilterOption

class ShortToTitleMapper(
    private val rapQualitiesFormValues: List<FilterOption>
) : (List<String>) -> List<String> {

    override fun invoke(shortRapQualities: List<String>): List<String> {
        val longRapQualities = mutableListOf<String>()

        for (shortRapQuality in shortRapQualities) {
            // The first option with a matching short title wins. Codes with no match, or whose
            // match has a null title, are dropped, so the output can be shorter than the input.
            val longRapQuality = rapQualitiesFormValues.firstOrNull {
                it.shortTitle == shortRapQuality
            }

            longRapQuality?.title?.let { longRapQualities.add(it) }
        }

        return longRapQualities.toList()
    }
}
