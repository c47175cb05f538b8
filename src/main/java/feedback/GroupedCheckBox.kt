/*
 * Draws two checkbox rows, one asking that comments be factual and one asking for agreement to the
 * terms, and reports each toggle to the caller. Each box keeps its own checked flag in remembered
 * state. The confirm prompt under each label is driven by a MutableState that the caller owns. So
 * the caller learns of changes only through the two callbacks, and it shows validation errors by
 * setting the error states to true; the component never clears them itself.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zenvozo.people.R
import app.ui.typography.AppTheme

/**
 * When an error state is omitted, the default is a new false state that the caller cannot reach,
 * so that row's prompt never shows.
 */
@Composable
fun GroupedCheckBox(
    commentsAreFactual: ((Boolean) -> Unit),
    agreeRatingTerms: ((Boolean) -> Unit),
    commentsError: MutableState<Boolean> = mutableStateOf(false),
    agreeError: MutableState<Boolean> = mutableStateOf(false)
) {
    // Remembered across recompositions, so the box keeps its tick; the caller cannot preset or
    // reset it, because no parameter feeds it.
    var isCommentsChecked by remember { mutableStateOf(false) }

    var isAgreeChecked by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(top = AppTheme.dimensions.groupTopPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The local flag is updated before the callback runs, so the caller gets the new
            // value; for example, ticking an empty box passes true.
            Checkbox(
                checked = isCommentsChecked,
                onCheckedChange = {
                    isCommentsChecked = it
                    commentsAreFactual(isCommentsChecked)
                },
                modifier = Modifier.padding(start = AppTheme.dimensions.checkboxStartPadding),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.colors.primary,
                    uncheckedColor = AppTheme.colors.outline,
                    checkmarkColor = Color.LightGray,
                )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.comments_are_factual),
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.commentsTextTopPadding),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.body
                )

                // Reading .value here subscribes this composable, so setting commentsError to true
                // from outside recomposes it and shows the prompt below the label.
                if (commentsError.value) {
                    Text(
                        text = stringResource(R.string.please_confirm),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.bold
                    )
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Mirrors the first checkbox, but it drives isAgreeChecked and reports through
            // agreeRatingTerms.
            Checkbox(
                checked = isAgreeChecked,
                onCheckedChange = {
                    isAgreeChecked = it
                    agreeRatingTerms(isAgreeChecked)
                },
                modifier = Modifier.padding(start = AppTheme.dimensions.checkboxStartPadding),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.colors.primary,
                    uncheckedColor = AppTheme.colors.outline,
                    checkmarkColor = Color.LightGray,
                )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.agree_terms_and_condition),
                    modifier = Modifier
                        .padding(top = AppTheme.dimensions.agreeTextTopPadding),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.body
                )
                // Same prompt text as the first row, shown only while agreeError is true; ticking
                // this row's box does not clear it.
                if (agreeError.value) {
                    Text(
                        text = stringResource(R.string.please_confirm),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.bold
                    )
                }
            }
        }
    }
}
