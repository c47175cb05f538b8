/*
 * Turns a mobile rating number into the title of the first option whose shortTitle equals its text
 * (3 matches "3"), or an empty string when none matches.
 */
package app.diamonds.search2

import app.release.FilterOption

class MobileRatingLabelResolver(
    private val mobileRatingFormValues: List<FilterOption>
) : (Int) -> String {
    override fun invoke(requestMobileRating: Int): String {
        val selected = mobileRatingFormValues.firstOrNull { option ->
            requestMobileRating.toString() == option.shortTitle
        }?.title.orEmpty()

        return selected
    }
}
