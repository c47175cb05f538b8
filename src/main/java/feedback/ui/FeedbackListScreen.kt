/*
 * Renders a company's paged feedback from the view model's feedback flow, using the view model's
 * loading flag to choose between a spinner, an empty state and the rows. The screen works out once
 * whether the viewer owns the company shown. It then passes that flag, with the reply and delete
 * callbacks, to FeedbackItem for each loaded row. The screen holds no state of its own: everything
 * comes from the view model's flows and the parameters.
 */
package feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.people.api.data.models.Feedback
import com.zenvozo.people.member_directory.feedback.FeedbackListViewModel
import java.text.DateFormat
import ui.text.AppText as RapText
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider

/**
 * The feedback received by a company: who gave it, positive or negative, the reason, the comment,
 * its date and the company's reply. The company itself can reply to feedback without a reply and
 * delete its reply; another member can leave feedback (the add button).
 */
@Composable
fun FeedbackListScreen(
    viewModel: FeedbackListViewModel,
    onBackClick: () -> Unit,
    onReplyClick: (Feedback) -> Unit,
    onDeleteClick: (Feedback) -> Unit,
    onRequestFeedbackClick: () -> Unit,
    accountId: Long,
    companyName: String,
) {
    val context = LocalContext.current
    // The comparison is done as strings, so a current account id of "42" and an accountId of 42L
    // give true. That hides the add button and enables the reply and delete buttons in every row.
    val ownCompany = UserInfoProvider.provideCurrentUserInformation(context).getAccountId() == accountId.toString()
    val feedback = viewModel.feedback.collectAsLazyPagingItems()
    // Starting from false means no spinner is shown before the flow first emits.
    val loading by viewModel.loadingFlow.collectAsState(initial = false)
    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            title = companyName,
            onBackClick = onBackClick,
            actions = {
                if (!ownCompany) {
                    IconButton(onClick = onRequestFeedbackClick, modifier = Modifier.testTag("add_feedback")) {
                        FeedbackListComposables.getAddButtonContent()()
                    }
                }
            }
        )
        // The spinner appears only while nothing has been loaded yet, so loading a later page with
        // rows already on screen shows no spinner here.
        if (loading && feedback.itemCount == 0) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(ZenvoZoTheme.dimensions.screenPadding))
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The empty state needs no rows, a refresh that has finished without error, and the
            // loading flag off. A refresh that is still running or has failed with no rows
            // therefore shows neither the empty state nor any rows.
            if (feedback.itemCount == 0 && feedback.loadState.refresh is LoadState.NotLoading && !loading) {
                item { FeedbackListComposables.getEmptyStateContent()(this) }
            }
            // Reading feedback[index] tells Paging which position is being shown, which is what
            // triggers loading the next pages. A null placeholder renders nothing.
            items(feedback.itemCount) { index ->
                feedback[index]?.let {
                    FeedbackItem(it, ownCompany, onReplyClick, onDeleteClick)
                    // The divider sits inside let, so placeholders get no divider either.
                    Divider()
                }
            }
        }
    }
}

@Composable
private fun FeedbackItem(
    feedback: Feedback,
    ownCompany: Boolean,
    onReplyClick: (Feedback) -> Unit,
    onDeleteClick: (Feedback) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(ZenvoZoTheme.dimensions.screenPadding)) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(1f)) {
                RapText(text = feedback.companyName.orEmpty(), style = ZenvoZoTheme.typography.bodyMedium)
                // Null parts and a blank reason are dropped before joining. A blank reason leaves
                // only the rating type with no separator, and a null rating type with no reason
                // gives an empty line.
                RapText(
                    text = listOfNotNull(feedback.ratingType, feedback.reason?.takeIf { it.isNotBlank() }).joinToString(" · "),
                    style = ZenvoZoTheme.typography.caption
                )
            }
            // The reply button shows only for the owner and only while there is no reply, so this
            // screen offers one reply per feedback.
            if (ownCompany && feedback.reply == null) {
                // Tags carry commentID so that each row's buttons can be told apart.
                IconButton(onClick = { onReplyClick(feedback) }, modifier = Modifier.testTag("reply_${feedback.commentID}")) {
                    FeedbackListComposables.getReplyIconContent()()
                }
            }
        }
        RapText(text = feedback.comment.orEmpty(), style = ZenvoZoTheme.typography.body)
        // Formats with the device's default locale in the medium style. A missing date adds no
        // line at all.
        feedback.date?.let { RapText(text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(it), style = ZenvoZoTheme.typography.caption) }
        feedback.reply?.let { reply ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(start = ZenvoZoTheme.dimensions.screenPadding)) {
                // Missing parts become empty, so a reply with no company name reads ": message".
                RapText(text = "${reply.companyName.orEmpty()}: ${reply.message.orEmpty()}", modifier = Modifier.weight(1f), style = ZenvoZoTheme.typography.body)
                if (ownCompany) {
                    // The callback receives the whole feedback, not the reply, so the caller must
                    // find the reply through it.
                    IconButton(onClick = { onDeleteClick(feedback) }, modifier = Modifier.testTag("delete_reply_${feedback.commentID}")) {
                        FeedbackListComposables.getDeleteIconContent()()
                    }
                }
            }
        }
    }
}
