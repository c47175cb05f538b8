/*
 * Maps a rating title to the integer held in the matching option's shortTitle, or 0 when no title
 * matches.
 */
package app.diamonds.search2

import app.release.FilterOption

internal class MobileRatingParser(private val mobileRatingFormValues: List<FilterOption>) : Function1<String, Int> {
    override fun invoke(requestMobileRating: String): Int {
        val f = mobileRatingFormValues.firstOrNull { requestMobileRating == it.title }
        // A non-numeric shortTitle makes toInt throw.
        return f?.let { it.shortTitle.toInt() } ?: 0
    }
}
