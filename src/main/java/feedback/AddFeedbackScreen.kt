/*
 * Builds the feedback form for one company: a toolbar titled with the company name, a rating type
 * selector, a message field, a reason radio group, two agreement checkboxes and a submit button at
 * the bottom. Each input callback writes the new value twice. It goes into the view model's
 * feedback object, which postFeedback sends, and into the form's state holders, which decide what
 * the screen shows, such as the negative-rating caption and the required-text error. Submitting
 * reports an analytics event, then clears focus, then posts the feedback.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvozo.people.R
import com.zenvozo.people.member_directory.feedback.add.AddFeedbackViewModel
import ui.button.AppButton
import ui.input.BorderSpec as InputBorder
import ui.input.UserInputText
import ui.text.AppText
import ui.toolbar.StandardToolbar
import app.analytics5.AnalyticsEvent
import app.storage.StorageFactory
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider

@Composable
fun AddFeedbackScreen(
    viewModel: AddFeedbackViewModel,
    onNavigateUp: () -> Unit,
) {
    // The context is read here because composition locals can only be read during composition; the
    // submit click runs later and uses this captured context.
    val context = LocalContext.current
    val companyInfo by viewModel.companyInfo.collectAsState()
    // The checkbox callbacks read this to learn whether the other box is already checked.
    val feedback by viewModel._feedback.collectAsState()
    val reasons by viewModel.reasons.collectAsState()
    // The form holds per-field state that the UI reads and writes directly; the callbacks below
    // change its fields in place rather than through view model methods.
    val ratingForm by viewModel.form.collectAsState()
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The actions slot gets the shared spacer lambda, so the toolbar keeps a fixed gap at its
        // end.
        StandardToolbar(
            title = companyInfo.companyName,
            onBackClick = onNavigateUp,
            actions = AddFeedbackSingletons.toolbarContent,
        )
        // weight(1f) gives this column all the height left after the toolbar and the button row,
        // which keeps the submit button at the bottom of the screen.
        Column(
            Modifier
                .weight(1f)
        ) {
            Row(
                modifier = Modifier.padding(
                    start = AppTheme.dimensions.horizontalPadding,
                    top = AppTheme.dimensions.headerTopPadding
                )
            ) {
                AppText(
                    text = stringResource(id = R.string.add_feedback),
                    style = AppTheme.typography.title,
                    color = colorResource(R.color.eclipse),
                    modifier = Modifier.padding(bottom = AppTheme.dimensions.smallSpacing),
                )
                // The chosen type goes into the feedback that will be posted and into the form,
                // whose value decides below whether the negative-rating caption appears.
                RatingTypeList(
                    onRatingTypeSelected = {
                        viewModel._feedback.value.ratingType = it
                        ratingForm.ratingType.value = it
                    },
                )
            }
            // This is an exact, case-sensitive match: only the value "Negative" shows the caption,
            // and any other type or an unset value hides it.
            if (ratingForm.ratingType.value == "Negative") {
                Text(
                    text = stringResource(R.string.negative_ratings),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.warningBottomPadding
                    )
                )
            }
            // The field is fixed at 83 dp with singleLine false, so long messages wrap within the
            // box. Each edit resets the required error to whether the text is empty: typing "a"
            // hides it and deleting back to "" shows it again. The clear icon empties both copies
            // of the comment and shows the error.
            UserInputText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                    .height(83.dp),
                border = InputBorder(
                    1.dp,
                    SolidColor(AppTheme.colors.inputBorder),
                    AppTheme.shapes.input
                ),
                value = ratingForm.textMessage.value,
                placeholder = stringResource(id = R.string.enter_message),
                textColor = AppTheme.colors.textPrimary,
                cursorColor = AppTheme.colors.accent,
                hintColor = AppTheme.colors.placeholder,
                contentPadding = PaddingValues(
                    start = AppTheme.dimensions.smallSpacing,
                    top = AppTheme.dimensions.smallSpacing,
                    end = AppTheme.dimensions.inputEndPadding,
                    bottom = AppTheme.dimensions.smallSpacing
                ),
                singleLine = false,
                showClearIcon = true,
                onValueChange = {
                    viewModel._feedback.value.comment = it
                    ratingForm.textMessage.value = it
                    ratingForm.showRequireTextError.value = it.isEmpty()
                },
                onClear = {
                    ratingForm.textMessage.value = ""
                    viewModel._feedback.value.comment = ""
                    ratingForm.showRequireTextError.value = true
                }
            )
            // Until the first edit or clear, this flag keeps whatever value the form was created
            // with.
            if (ratingForm.showRequireTextError.value) {
                Text(
                    text = stringResource(R.string.required),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.error,
                    modifier = Modifier.padding(start = AppTheme.dimensions.horizontalPadding)
                )
            }
            // The reasons come from the view model's flow, and the form's reasonForRating serves
            // as the current selection. A pick updates both the feedback's reason and the form's
            // selection.
            ReasonRadioGroup(
                list = reasons,
                selectedReason = ratingForm.reasonForRating,
                onSelectReason = {
                    viewModel._feedback.value.reason = it
                    ratingForm.reasonForRating.value = it
                },
            )
            // The boxes keep their own checked state; the form's error flags mark the ones still
            // unchecked.
            GroupedCheckBox(
                commentsError = ratingForm.showCommentsAreFactualError,
                agreeError = ratingForm.showAgreeRatingTermsStateError,
                commentsAreFactual = {
                    viewModel._feedback.value.commentsAreFactual = it
                    ratingForm.isCheckboxesChecked.value = it && feedback.agreeRatingTerms == true
                    ratingForm.showCommentsAreFactualError.value = !it
                },
                agreeRatingTerms = {
                    viewModel._feedback.value.agreeRatingTerms = it
                    ratingForm.isCheckboxesChecked.value = it && feedback.commentsAreFactual == true
                    ratingForm.showAgreeRatingTermsStateError.value = !it
                },
            )
        }
        // The bottom bar sits outside the weighted column, so it keeps its natural height below
        // the form.
        Row(
            Modifier
                .background(AppTheme.colors.bottomBarBackground)
                .fillMaxWidth()
        ) {
            // The click runs in order: it logs the submit event with the current user's
            // information, clears focus from the message field, then posts the feedback.
            AppButton(
                text = stringResource(id = R.string.submit),
                modifier = Modifier.fillMaxWidth(),
                outerPadding = PaddingValues(AppTheme.dimensions.buttonPadding),
                contentPadding = PaddingValues(
                    horizontal = AppTheme.dimensions.smallSpacing,
                    vertical = AppTheme.dimensions.smallSpacing
                ),
                onClick = {
                    StorageFactory.openSession(context).reportEvent(
                        AnalyticsEvent(
                            UserInfoProvider.provideCurrentUserInformation(context),
                            "Members directory, Submit feedback"
                        )
                    )
                    focusManager.clearFocus()
                    viewModel.postFeedback()
                },
            )
        }
    }
}
