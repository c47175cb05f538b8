/*
 * Renders a member company's details page in Compose from the state returned by
 * MemberDetailsViewModel.getState(), and forwards user actions back to that view model or to
 * fragment navigation. The body shows the company sections when details exist, nothing is loading
 * and there is no error; it shows a spinner while loading without error; and it shows neither on
 * error. Two lifecycle-bound collectors react to view model flows: channel urls open a chat route,
 * and feedback-type events show a confirmation dialog. The header's options button opens a bottom
 * menu whose items send feedback or endorsement requests and store the company name in `message`,
 * which the confirmation dialog later reads.
 */
package memberdetails

import app.storage.StorageFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogV2Fragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.AccountTypeInfo
import com.zenvozo.people.member_directory.details.MemberDetailsViewModel
import com.zenvozo.people.member_directory.endorsements.view_endorsements.EndorsementsFragment
import com.zenvozo.people.member_directory.feedback.FeedbackListFragment
import companyrating.CompanyDescriptionSection
import companyrating.CompanyDetailsSection
import companyrating.ContactSellerSection
import companyrating.DiamondsSection
import companyrating.FeedbackEndorsementSection
import companyrating.HeaderSection
import companyrating.JewelrySection
import companyrating.MembersSection
import companyrating.RatingSection
import app.ui.getActivity
import kotlinx.coroutines.flow.collectLatest
import dialogs.BottomMenuDialog
import dialogs.PermissionGatedItem
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.analytics5.AnalyticsEvent
import userinfo.UserInfoProvider

@Composable
fun MemberDetailsScreen(
    viewModel: MemberDetailsViewModel,
    onBack: () -> Unit = {},
    accountId: Long
) {
    // The branches below choose what to draw from three fields of this state:
    // generalCompanyDetails, isLoading and error.
    val state = viewModel.getState()
    val context = LocalContext.current
    // Controls the bottom menu: the header options click sets it, and every menu item and the
    // dismiss callback clear it.
    val isDialogShown = remember { mutableStateOf(false) }
    // Holds the company name that a menu click writes and that the confirmation dialog formats
    // into its text; it starts as an empty string.
    val message = remember { mutableStateOf("") }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Used for analytics events and to hide the options button on the user's own account, where
    // the comparison is textual, so an accountId of 42L must match an accountId of "42".
    val userInformation = UserInfoProvider.getCurrentUserInformation(LocalContext.current)
    // The session returned here is used only for reportEvent calls in the click handlers below.
    val analytics = StorageFactory.openSession(context)

    // Opens the group chat channel for each emitted channel url while the screen is started
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished navigation block when a newer url arrives. The
            // urls come from onOpenGroupChat, which ContactSellerSection triggers further down.
            viewModel.groupChannelUrlsFlow.collectLatest {
                // The url is wrapped in a Holder and passed along with the chat route name.
                SdkConfig.appConfig.navigate("CHANNEL_CHAT_ROUTE", context, Holder(it))
            }
        }
    }

    // Like the channel flow above, this collector runs only while the screen is started, so a
    // confirmation dialog is never shown after the state was saved.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Plain collect handles every event in order. Only the strings "endorsement" and "rating"
        // show a dialog, and any other value is ignored. Those two strings match the types that
        // the menu items send through requestFeedbackNEndorsement.
        viewModel.feedbackTypeEventsFlow.collect {
            if (it == "endorsement") {
                // The format argument is the company name that the last menu click stored in
                // `message`.
                val messageText =
                    String.format(context.getString(R.string.request_endorsement_was_sent), message.value)
                // The dialog is shown on the hosting activity's supportFragmentManager with an
                // empty tag, the same way as in the rating branch.
                SomethingWasDoneDialogV2Fragment.newInstance(messageText, false)
                    .show(
                        context.getActivity().supportFragmentManager,
                        ""
                    )
            } else if (it == "rating") {
                val messageText =
                    String.format(context.getString(R.string.request_feedback_was_sent), message.value)

                SomethingWasDoneDialogV2Fragment.newInstance(messageText, false)
                    .show(
                        context.getActivity().supportFragmentManager,
                        ""
                    )
            }
        }
        }
    }

    // The header stays visible in every state, and the body below switches among content, spinner
    // and empty.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderSection(
            onNavigateUp = onBack,
            onOptionsClick = { isDialogShown.value = true },
            hideOptions = userInformation.accountId == accountId.toString()
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // Worked cases: with isLoading true and error null, the spinner branch runs; with any
            // non-null error, neither branch draws, so only the header and the menu remain.
            if (state.generalCompanyDetails != null && !state.isLoading && state.error == null) {
                // weight(1f) gives the scrolling column the height left over, so
                // ContactSellerSection and the bottom spacer stay fixed below it instead of
                // scrolling.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.screenTopPadding))
                    CompanyDescriptionSection(
                        companyDetails = state.generalCompanyDetails,
                        viewModel = viewModel
                    )
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
                    CompanyDetailsSection(state.generalCompanyDetails)
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
                    DiamondsSection(state.generalCompanyDetails)
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
                    Divider(
                        modifier = Modifier.fillMaxWidth().height(1.dp),
                        color = ZenvoZoTheme.colors.divider
                    )
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
                    JewelrySection(listingJewelryDetails = state.generalCompanyDetails.listingJewelryDetails)
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
                    RatingSection(companyRating = state.generalCompanyDetails.ratingDetails)
                    // The feedback tap replaces the fragment in member_directory_fragment, while
                    // the endorsement tap adds one on top. Both pass the company name and fall
                    // back to "" when it is null.
                    FeedbackEndorsementSection(
                        onFeedbackClick = {
                            analytics.reportEvent(
                                AnalyticsEvent(
                                    userInformation,
                                    "Members directory Company Details, Tap on Feedback"
                                )
                            )
                            FragmentUtils.replaceFragment(
                                FeedbackListFragment.newInstance(
                                    accountId,
                                    state.generalCompanyDetails.companyDetails.companyName ?: ""
                                ),
                                context.getActivity(),
                                R.id.member_directory_fragment
                            )
                        },
                        onEndorsementClick = {
                            analytics.reportEvent(
                                AnalyticsEvent(
                                    userInformation,
                                    "Members directory Company Details, Tap on Endorsement"
                                )
                            )
                            FragmentUtils.addFragment(
                                EndorsementsFragment.newInstance(
                                    state.generalCompanyDetails.accountMemberDetails.accountID.toString(),
                                    state.generalCompanyDetails.companyDetails.companyName ?: ""
                                ),
                                context.getActivity(),
                                R.id.member_directory_fragment
                            )
                        }
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth().height(1.dp),
                        color = ZenvoZoTheme.colors.divider
                    )
                    // Receives the view model as well as the details, so member-level actions go
                    // straight to it.
                    MembersSection(state.generalCompanyDetails, viewModel)
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.contentBottomPadding))
                }
                // A null member list counts as zero. With zero or one member the contact section
                // is hidden, and with two or more it is shown.
                val countOfMembersGreaterThanOne =
                    state.generalCompanyDetails.accountMemberDetails.members.orEmpty().count() > 1
                if (countOfMembersGreaterThanOne) {
                    // Starts a group chat with the company name, the account id (0 when null) and
                    // the member list. The resulting channel url returns through
                    // groupChannelUrlsFlow and is handled by the first collector.
                    ContactSellerSection(
                        openGroupChatCallback = {
                            viewModel.onOpenGroupChat(
                                state.generalCompanyDetails.companyDetails.companyName ?: "",
                                state.generalCompanyDetails.accountMemberDetails.accountID ?: 0,
                                state.generalCompanyDetails.accountMemberDetails.members
                                    .orEmpty()
                            )
                        }
                    )
                }
                // This spacer sits outside the scrolling column, below the contact section when
                // that section is present.
                Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.screenBottomPadding))
            } else if (state.isLoading && state.error == null) {
                // The spinner fills the body and is centered, with extra top padding taken from
                // the section spacing.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.sectionSpacing),
                        color = ZenvoZoTheme.colors.progressIndicator
                    )
                }
            }

            // The menu is built outside the content condition, so it can open whatever the body
            // shows. This is why the items read generalCompanyDetails through safe calls.
            if (isDialogShown.value) {
                // Both request items follow the same order: report the analytics event, send the
                // request with its type string, store the company name for the confirmation text,
                // then close the menu. The cancel item only closes the menu.
                val dialogItems = listOf(
                    PermissionGatedItem(
                        title = stringResource(R.string.request_feedback),
                        drawableLeft = MemberDetailsSingletons.feedbackIconSlot,
                        onItemClick = {
                            analytics.reportEvent(AnalyticsEvent(userInformation, "Members directory, Click Request Feedback"))
                            viewModel.requestFeedbackNEndorsement(
                                AccountTypeInfo(
                                    "rating",
                                    state.generalCompanyDetails?.accountMemberDetails?.accountID.toString()
                                )
                            )
                            message.value = state.generalCompanyDetails?.companyDetails?.companyName.toString()
                            isDialogShown.value = false
                        }
                    ),
                    PermissionGatedItem(
                        title = stringResource(R.string.request_endorsement),
                        drawableLeft = MemberDetailsSingletons.endorsementIconSlot,
                        onItemClick = {
                            analytics.reportEvent(AnalyticsEvent(userInformation, "Members directory, Click Request Endorsement"))
                            viewModel.requestFeedbackNEndorsement(
                                AccountTypeInfo(
                                    "endorsement",
                                    state.generalCompanyDetails?.accountMemberDetails?.accountID.toString()
                                )
                            )
                            message.value = state.generalCompanyDetails?.companyDetails?.companyName.toString()
                            isDialogShown.value = false
                        }
                    ),
                    PermissionGatedItem(
                        title = stringResource(R.string.cancel),
                        drawableLeft = MemberDetailsSingletons.cancelIconSlot,
                        onItemClick = {
                            isDialogShown.value = false
                        }
                    ),
                )
                // Dismissing from outside the items also clears the flag, which removes the menu
                // on the next recomposition.
                BottomMenuDialog(
                    onDismiss = { isDialogShown.value = false },
                    items = dialogItems
                )
            }
        }
    }
}
