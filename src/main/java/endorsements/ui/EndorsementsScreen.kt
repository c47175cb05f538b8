/*
 * Renders one member's endorsements page: a toolbar with back navigation, the member's company
 * name as its title and, unless disabled, a plus button that opens the add-endorsements fragment.
 * Below the toolbar it shows a loading indicator, an empty-state view, or the endorsement list.
 * All content comes from the view model's state, whose memberDetails, isLoading and endorsements
 * are flows collected as Compose state, so any emission from them recomposes the screen.
 */
package endorsements.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zenvozo.base.presentation.R as BaseR
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.CompanyAccountInfo
import com.zenvozo.people.member_directory.endorsements.add_endorsements.AddEndorsementsFragment
import com.zenvozo.people.member_directory.endorsements.view_endorsements.EndorsementsViewModel
import app.ui.getActivity
import userinfo.UserInfoProvider
import ui.text.AppText as ToolbarTitle
import ui.toolbar.StandardToolbar
import androidx.compose.material.CircularProgressIndicator as LoadingIndicator

@Composable
fun EndorsementsScreen(
    viewModel: EndorsementsViewModel,
    onNavigateUp: () -> Unit,
    disableAddEndorsements: Boolean = false,
) {
    val context = LocalContext.current
    // The signed-in user is read from the context on each recomposition and is used only to tell
    // whether the empty-state view belongs to the viewer.
    val currentUser = UserInfoProvider.getCurrentUserInformation(context)
    // Each field of the view state is itself a flow that is collected separately
    val memberDetails: CompanyAccountInfo? =
        viewModel.state.collectAsState().value.memberDetails.collectAsState().value
    // The outer state flow is collected again on each of these lines; if it emits a new state
    // object, the inner collectAsState calls switch to that object's flows.
    val isLoading = viewModel.state.collectAsState().value.isLoading.collectAsState().value
    val endorsements = viewModel.state.collectAsState().value.endorsements.collectAsState().value

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onBackClick = onNavigateUp,
            actions = {
                if (!disableAddEndorsements) {
                    IconButton(
                        onClick = {
                            FragmentUtils.addFragmentNoAnimation(
                                memberDetails?.let {
                                    // The fragment is built from the loaded member's accountId and
                                    // companyName and is added to the activity's
                                    // R.id.member_directory_fragment container.
                                    AddEndorsementsFragment.newInstance(
                                        it.accountId,
                                        it.companyName
                                    )
                                },
                                context.getActivity(),
                                R.id.member_directory_fragment
                            )
                        },
                        modifier = Modifier
                            .padding(
                                start = ZenvoZoTheme.dimensions.medium,
                                end = ZenvoZoTheme.dimensions.medium,
                            )
                            .size(ZenvoZoTheme.dimensions.iconButtonSize),
                    ) {
                        Icon(
                            painter = painterResource(id = BaseR.drawable.ic_plus_large),
                            contentDescription = stringResource(id = BaseR.string.plus),
                            modifier = Modifier.size(ZenvoZoTheme.dimensions.iconSize),
                            tint = ZenvoZoTheme.colors.primary
                        )
                    }
                } else {
                    // When adding is disabled, a fixed gap of the theme's large dimension takes
                    // the action slot's place, so the slot is not left empty.
                    Spacer(Modifier.width(ZenvoZoTheme.dimensions.large))
                }
            },
            titleContent = {
                ToolbarTitle(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .semantics {
                            // Until member details arrive, both the accessibility description and
                            // the visible title fall back to an empty string.
                            contentDescription = memberDetails?.companyName ?: ""
                        },
                    text = memberDetails?.companyName ?: "",
                    color = ZenvoZoTheme.colors.primary,
                    style = ZenvoZoTheme.typography.caption,
                )
            }
        )

        // Loading takes precedence, so the empty-state and list branches are reached only after
        // isLoading turns false.
        if (isLoading) {
            LoadingIndicator()
        }
        else {
            if (endorsements.isEmpty()) {
                // While memberDetails is null, this compares against null and is false unless the
                // current user's accountId is also null.
                val isCurrentUser = currentUser.accountId == memberDetails?.accountId
                NoEndorsementsScreen(isCurrentUser)

            } else {
                // Reached only with a non-empty list, so the section's header and rows always have
                // content.
                EndorsementsSection(
                    endorsements = endorsements
                )
            }
        }
    }
}
