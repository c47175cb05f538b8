/*
 * Returns each FilterOption's trimmed title in input order; an empty input list gives an empty
 * list.
 */
package app.diamonds.format

import app.release.FilterOption

class FormTitleExtractor {

    fun extractTitles(formValues: List<FilterOption>): List<String> {
        val titles: MutableList<String> = mutableListOf()
        for (i in 0 until formValues.size) {
            titles.add(formValues[i].title.trim())
        }
        return titles
    }
}
