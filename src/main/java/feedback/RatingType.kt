/*
 * Shows the rating types from PostFeedbackRatingTypeModel.ratingTypes as a horizontal row of
 * icons, with at most one selected at a time. The selection is held in remembered local state as a
 * model id. A tap on a different type moves the selection and reports that type's title through
 * onRatingTypeSelected. The initial selection is never reported to the caller.
 */
package feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.ui.typography.AppTheme

@Composable
fun RatingTypeList(onRatingTypeSelected: (String) -> Unit) {
    // Starts at 0, the Positive type, which new feedback carries until another type is tapped.
    val selectedRating = remember { mutableStateOf(0) }
    LazyRow(modifier = Modifier
        .padding(
            start = AppTheme.dimensions.paddingMedium,
            top = AppTheme.dimensions.paddingSmall
        )
    ) {
        // Item keys are the model ids, so the ids must be distinct, because Compose lazy lists
        // reject duplicate keys.
        items(PostFeedbackRatingTypeModel.ratingTypes, { it.id }) { model ->
            // Only the selected rating type shows its enabled icon
            val icon = if (selectedRating.value != model.id) model.disableIcon else model.enableIcon
            Image(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription =  model.title,
                modifier = Modifier
                    .padding(
                        start = AppTheme.dimensions.paddingExtraSmall,
                        end = AppTheme.dimensions.paddingSmall
                    ).selectable(
                        selected = model.id == selectedRating.value,
                        onClick = {
                            if(model.id != selectedRating.value) {
                                // Storing the id first makes the row recompose so the tapped icon
                                // switches to its enabled image and the previous one to its
                                // disabled image.
                                selectedRating.value = model.id
                                // Runs only when the tapped type differs from the current one, so
                                // re-tapping the selected icon sends nothing. The caller receives
                                // the title, never the id.
                                onRatingTypeSelected(model.title)
                            }
                        }
                    )
            )
        }
    }
}
