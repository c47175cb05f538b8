/*
 * Models one feedback rating option: drawable ids for its unselected and selected icons, a title,
 * a selection flag, and a built-in list of three options.
 */
package feedback

import com.zenvozo.people.R

data class PostFeedbackRatingTypeModel(
    val id: Int,
    val disableIcon: Int,
    val enableIcon: Int,
    val title: String,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * Ids 0 to 2 equal the list positions; isSelected is a var on these shared instances, so
         * changing it is visible to every reader of the list.
         */
        val ratingTypes = listOf(
            PostFeedbackRatingTypeModel(
                id = 0,
                disableIcon = R.drawable.ic_positive_mark_disable,
                enableIcon = R.drawable.ic_positive_mark_enable,
                title = "Positive"
            ),
            PostFeedbackRatingTypeModel(
                id = 1,
                disableIcon = R.drawable.ic_neutral_mark_disable,
                enableIcon = R.drawable.ic_neutral_mark_enable,
                title = "Neutral"
            ),
            PostFeedbackRatingTypeModel(
                id = 2,
                disableIcon = R.drawable.ic_negative_mark_disable,
                enableIcon = R.drawable.ic_negative_mark_enable,
                title = "Negative"
            )
        )
    }
}
