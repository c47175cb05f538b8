/*
 * Reads EXTRA_SCREEN once in onCreate and picks a branch. In the details and search branches it
 * draws Compose content into R.id.member_directory_content. The deep-link branch adds a feedback
 * or endorsement fragment to R.id.member_directory_fragment instead. The companion's intent
 * builders are the only way to set the private extras. The view models are scoped to this activity
 * through ViewModelProvider, so recreation reuses them.
 */
package com.zenvozo.people.member_directory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.chat.di.ChatModule
import app.people2.PeopleModule
import app.ui.typography.AppTheme
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.people.R
import com.zenvozo.people.member_directory.details.MemberDetailsViewModel
import com.zenvozo.people.member_directory.endorsements.add_endorsements.AddEndorsementsFragment
import com.zenvozo.people.member_directory.feedback.add.AddFeedbackFragment
import com.zenvozo.people.member_directory.search.SearchMembersScreen
import com.zenvozo.people.member_directory.search.SearchMembersViewModel
import filter2.FilterMembersScreen
import memberdetails.MemberDetailsScreen
import userinfo.UserInfoProvider

/**
 * The member directory's host (routes "companies", "company_details_by_id", "DEEP_LINK_ROUTE" and
 * "find_seller_id_route"). It shows one of:
 * - the directory search, where a company opens its details, and its filters;
 * - a company's details (profile, ratings, listings, members), from which the feedback and
 *   endorsements screens open as fragments in R.id.member_directory_fragment;
 * - from a feedback or endorsement request (deep link): leave feedback about, or endorse, the
 *   company that asked;
 * - the seller-id pick: the directory search, where a company ends the screen with its account id
 *   as the result (EXTRA_SELLER_ID).
 */
class IxdeTixActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to hold both the ComposeView and the fragment container; the deep-link
        // branch leaves the ComposeView empty.
        setContentView(R.layout.activity_member_directory)
        val content = findViewById<ComposeView>(R.id.member_directory_content)
        // Any other value falls to the else branch. That includes "list", "find_seller_id" and a
        // missing extra.
        when (intent.getStringExtra(EXTRA_SCREEN)) {
            SCREEN_DETAILS -> {
                // The id must be decimal digits: an empty or non-numeric value makes
                // accountId.toLong() throw when the screen composes.
                val accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID).orEmpty()
                // The view model keeps the account id as text, while the screen below gets it as a
                // Long.
                val viewModel = detailsViewModel(accountId)
                content.setContent {
                    AppTheme {
                        Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
                            MemberDetailsScreen(viewModel = viewModel, onBack = { finish() }, accountId = accountId.toLong())
                        }
                    }
                }
            }
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores the one already in the container.
            SCREEN_DEEP_LINK -> if (savedInstanceState == null) {
                val accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID).orEmpty()
                val companyName = intent.getStringExtra(EXTRA_COMPANY_NAME).orEmpty()
                // A missing flag reads as true, so feedback is chosen unless the intent says
                // otherwise; deepLinkIntent always sets the flag.
                val fragment = if (intent.getBooleanExtra(EXTRA_IS_FEEDBACK, true)) {
                    // Flags the feedback screen as opened from a notification, because this branch
                    // is only reached through deepLinkIntent.
                    AddFeedbackFragment.newInstance(accountId, companyName, isFromNotifications = true)
                } else {
                    AddEndorsementsFragment.newInstance(accountId, companyName)
                }
                FragmentUtils.addFragmentNoAnimation(fragment, this, R.id.member_directory_fragment)
            }
            else -> {
                // The list and the seller pick share this branch. They differ only in the title
                // and in what tapping a member does.
                val findSellerId = intent.getStringExtra(EXTRA_SCREEN) == SCREEN_FIND_SELLER_ID
                val viewModel = searchViewModel()
                content.setContent {
                    AppTheme {
                        Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
                            // Kept with remember, not rememberSaveable, so after recreation the
                            // search screen shows again instead of the filters. Both screens share
                            // one view model, so filters set there apply to the search.
                            var filters by remember { mutableStateOf(false) }
                            if (filters) FilterMembersScreen(viewModel = viewModel, onBackClick = { filters = false }) else SearchMembersScreen(
                                viewModel = viewModel,
                                title = stringResource(if (findSellerId) R.string.find_seller_id else R.string.member_directory),
                                onBackClick = { finish() },
                                onMemberClick = { member ->
                                    if (findSellerId) {
                                        // The account id is returned as text under
                                        // EXTRA_SELLER_ID, and finish hands the result back to the
                                        // caller.
                                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELLER_ID, member.accountID.toString()))
                                        finish()
                                    } else {
                                        // Opens a new instance of this activity in details mode
                                        // for the tapped company.
                                        startActivity(detailsIntent(this, member.accountID.toString()))
                                    }
                                },
                                onFiltersClick = { filters = true }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity-scoped, so the search screen, the filter screen and any recreated composition all
     * share one instance.
     */
    private fun searchViewModel(): SearchMembersViewModel = ViewModelProvider(
        this,
        SearchMembersViewModel.Factory(
            PeopleModule.provideSavedSearchUseCase(this),
            PeopleModule.provideFormValuesUseCase(this),
            PeopleModule.provideAnalyticsTracker(this),
            UserInfoProvider.provideCurrentUserInformation(this),
        )
    )[SearchMembersViewModel::class.java]

    /**
     * The factory's account id is used only when no instance exists yet; later calls return the
     * existing view model.
     */
    private fun detailsViewModel(accountId: String): MemberDetailsViewModel = ViewModelProvider(
        this,
        MemberDetailsViewModel.Factory(
            accountId = accountId,
            loadFullCompanyDetailsUseCase = PeopleModule.provideProfileUseCase(this),
            getCompanyLogoUrlAction = UserInfoProvider.provideGetCompanyLogoUrlAction(this),
            loadCompanyDetailsUseCase = PeopleModule.provideAuthorizedDataUseCase(this),
            createIndividualChatUseCase = ChatModule.createUserDataSource(this, ChatModule.createChannelSupplier()),
            getUserLogoUrlAction = UserInfoProvider.provideGetUserLogoUrlAction(this),
            createGroupChatUseCase = ChatModule.createGroupChannelListLoader(this, ChatModule.createChannelSupplier()),
            requestFeedbackNEndorsementUseCase = PeopleModule.provideAccountUseCase(this),
        )
    )[MemberDetailsViewModel::class.java]

    companion object {
        /**
         * Public so the screen that started findSellerIdIntent can read the returned account id.
         */
        const val EXTRA_SELLER_ID = "seller_id"
        private const val EXTRA_SCREEN = "screen"
        private const val EXTRA_ACCOUNT_ID = "account_id"
        private const val EXTRA_COMPANY_NAME = "company_name"
        private const val EXTRA_IS_FEEDBACK = "is_feedback"
        /**
         * Only listIntent writes this value; onCreate serves it through its else branch.
         */
        private const val SCREEN_LIST = "list"
        private const val SCREEN_DETAILS = "details"
        private const val SCREEN_DEEP_LINK = "deep_link"
        private const val SCREEN_FIND_SELLER_ID = "find_seller_id"

        /**
         * Plain directory search, with members opening their details.
         */
        fun listIntent(context: Context): Intent =
            Intent(context, IxdeTixActivity::class.java).putExtra(EXTRA_SCREEN, SCREEN_LIST)

        /**
         * accountId should be numeric text, because the details branch converts it with toLong().
         */
        fun detailsIntent(context: Context, accountId: String): Intent =
            Intent(context, IxdeTixActivity::class.java)
                .putExtra(EXTRA_SCREEN, SCREEN_DETAILS)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)

        /**
         * Sets all four extras that the deep-link branch reads.
         */
        fun deepLinkIntent(context: Context, accountId: String, companyName: String, isFeedback: Boolean): Intent =
            Intent(context, IxdeTixActivity::class.java)
                .putExtra(EXTRA_SCREEN, SCREEN_DEEP_LINK)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(EXTRA_COMPANY_NAME, companyName)
                .putExtra(EXTRA_IS_FEEDBACK, isFeedback)

        /**
         * The seller id only comes back if this intent is started for a result.
         */
        fun findSellerIdIntent(context: Context): Intent =
            Intent(context, IxdeTixActivity::class.java).putExtra(EXTRA_SCREEN, SCREEN_FIND_SELLER_ID)
    }
}
