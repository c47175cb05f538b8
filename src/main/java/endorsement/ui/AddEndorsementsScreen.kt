/*
 * Shows a screen where the user picks endorsements for a company and submits them, with all of its
 * data read from the view model's form state. Each field is a state flow nested inside
 * formStateFlow and is collected into Compose state, so the screen recomposes when any of them
 * changes. While loading, it shows only a centered spinner; otherwise it shows a toolbar, a
 * header, a selectable list and a Done button. Check changes write straight into the request list
 * held in the state, and Done passes that same list to onSubmitClick after reporting an analytics
 * event. A lifecycle-bound collector shows a confirmation dialog whenever the send flag is true.
 */
package endorsement.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics5.AnalyticsEvent
import app.storage.StorageFactory
import app.endorsements.Endorsements
import app.ui.getActivity as activity
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogV2Fragment
import com.zenvozo.people.R
import com.zenvozo.people.member_directory.endorsements.add_endorsements.AddEndorsementsViewModel
import kotlinx.coroutines.flow.collectLatest
import ui.toolbar.StandardToolbar
import ui.button.AppButton

@Composable
fun AddEndorsementsScreen(
    viewModel: AddEndorsementsViewModel,
    onNavigateUp: () -> Unit,
    onSubmitClick: (List<String>) -> Unit,
    isErrorResult: Boolean = false
) {
    // Collecting the inner flow from the outer flow's current value means a new state object from
    // formStateFlow causes these inner flows to be collected afresh.
    val endorsements = viewModel.formStateFlow.collectAsState().value.endorsements.collectAsState().value
    val sendEndorsementState = viewModel.formStateFlow.collectAsState().value.sendEndorsementState
    // This is the ArrayList owned by the state, so the check callback below edits the state's list
    // in place rather than emitting a new value.
    val endorsementList = viewModel.formStateFlow.collectAsState().value.endorsementsListRequest.collectAsState().value
    val companyName = viewModel.formStateFlow.collectAsState().value.companyName.collectAsState().value
    val isLoading = viewModel.formStateFlow.collectAsState().value.isLoading.collectAsState().value
    // The flag starts false on first composition and changes only in the check callback, so Done
    // stays disabled until something is selected.
    var doneEnabled by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The effect below runs for the whole screen, so reading through updated state gives it the
    // message built from the latest company name rather than the empty name present at launch.
    val endorsementMessage by rememberUpdatedState(stringResource(R.string.thanks_for_endorsing, companyName))
    // Keyed on Unit, the effect starts once when the screen enters composition; repeatOnLifecycle
    // stops collecting below STARTED and restarts when the screen is started again.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A StateFlow gives its current value to each new collector, so a flag still true is
            // seen again after every restart.
            sendEndorsementState.collectLatest { isSent ->
                if (isSent) {
                    SomethingWasDoneDialogV2Fragment.newInstance(
                        textMessage = endorsementMessage,
                    ).show(
                        context.activity().supportFragmentManager,
                        SomethingWasDoneDialogV2Fragment::class.simpleName
                    )
                }
            }
        }
    }
    // While loading, none of the form is composed, and the spinner in the else branch takes the
    // whole screen.
    if (!isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            StandardToolbar(
                title = stringResource(R.string.endorsement),
                actions = { Spacer(Modifier.width(AppTheme.dimensions.spacing)) },
                onBackClick = onNavigateUp
            )
            // weight(1f) gives this column all height left over after the toolbar and button,
            // which keeps the button at the bottom.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.dimensions.headerStartPadding,
                            top = AppTheme.dimensions.sectionTopPadding
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        stringResource(R.string.endorse),
                        style = AppTheme.typography.headerLabel
                    )
                    Text(
                        companyName,
                        modifier = Modifier.padding(start = AppTheme.dimensions.textSpacing),
                        style = AppTheme.typography.headerValue
                    )
                }
                Endorsements(
                    modifier = Modifier.padding(top = AppTheme.dimensions.sectionTopPadding),
                    endorsements = endorsements,
                    onCheckEndorsements = { endorsement, isSelected ->
                        if (isSelected) {
                            // Selecting an entry that is already in the list adds it again; remove
                            // drops only the first match.
                            endorsementList.add(endorsement)
                        } else {
                            endorsementList.remove(endorsement)
                        }
                        doneEnabled = endorsementList.isNotEmpty()
                    }
                )
            }
            // The click reports an analytics event for the current user and then hands
            // onSubmitClick the state's own list instance.
            AppButton(
                text = stringResource(id = BaseR.string.done),
                modifier = Modifier.fillMaxWidth(),
                enabled = doneEnabled,
                outerPadding = PaddingValues(AppTheme.dimensions.buttonPadding),
                contentPadding = PaddingValues(
                    vertical = AppTheme.dimensions.buttonContentPadding,
                    horizontal = AppTheme.dimensions.buttonContentPadding
                ),
                onClick = {
                    val analytics = StorageFactory.openSession(context)
                    val currentUser = UserInfoProvider.provideCurrentUserInformation(context)
                    analytics.reportEvent(AnalyticsEvent(currentUser, "Members directory, Click Done button in Add Endorsement"))
                    onSubmitClick(endorsementList)
                }
            )
        }
    } else {
        // Shown instead of the form while isLoading is true.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(top = AppTheme.dimensions.loaderTopPadding),
                color = AppTheme.colors.primary
            )
        }
    }
}
