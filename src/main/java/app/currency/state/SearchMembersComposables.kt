/*
 * Supplies reusable composable slots for the member search screen: a filter icon, an empty prompt
 * with an ad banner, a not-found message and a centered progress indicator. The three list slots
 * take a LazyItemScope receiver so they can call fillParentMaxSize and fill the list's viewport
 * when shown as a single item. All sizes, colors and text styles come from the app theme.
 */
package app.currency.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.people.R
import ads.AdUnit
import advertising.Advertising
import events.AnalyticsEvent
import app.storage.StorageFactory
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import userinfo.UserInfoProvider

object SearchMembersComposables {
    /**
     * Slot for a Box that draws the filter drawable with a localized content description, so
     * accessibility services can announce it.
     */
    val filterIconLambda: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_advanced_search),
            contentDescription = stringResource(R.string.filter),
        )
    }

    /**
     * The context is read here, during composition, because the ad's onClick runs outside
     * composition, where LocalContext cannot be read.
     */
    val emptyPromptLambda: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current
        Box(
            modifier = Modifier.fillParentMaxSize(),
            contentAlignment = Alignment.Companion.Center,
        ) {
            // The bottom padding shifts the centered prompt upward by the theme's empty-state
            // padding.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = ZenvoZoTheme.dimensions.emptyStateBottomPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Size is applied before padding, so the bottom padding is taken from inside the
                // fixed icon size rather than added to it. The null description marks the icon as
                // decorative.
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    modifier = Modifier
                        .size(ZenvoZoTheme.dimensions.emptyStateIconSize)
                        .padding(bottom = ZenvoZoTheme.dimensions.emptyStateIconPadding)
                        .align(alignment = Alignment.CenterHorizontally),
                    tint = ZenvoZoTheme.colors.emptyStateIcon
                )

                // The prompt is centered and capped at two lines, while the not-found message
                // allows three.
                RapText(
                    text = stringResource(R.string.please_search_for_a_member),
                    style = ZenvoZoTheme.typography.emptyStateText,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }

            // Each ad click logs an analytics event with the category "Ads" and the current user,
            // through a session opened from the captured context.
            Advertising(
                adUnit = AdUnit.UNIT_2, context, Modifier
                    .align(alignment = Alignment.BottomCenter),
                onClick = {
                    StorageFactory.openSession(context).reportEvent(
                        AnalyticsEvent(
                            currentUser = UserInfoProvider.provideCurrentUserInformation(context),
                            eventCategory = "Ads",
                        )
                    )
                }
            )
        }
    }

    /**
     * Uses the same centered layout as the empty prompt, but shows a tinted image and a not-found
     * message, with no ad.
     */
    val notFoundLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxSize(),
            contentAlignment = Alignment.Companion.Center,
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = ZenvoZoTheme.dimensions.emptyStateBottomPadding),
            ) {
                // The Column sets no horizontal alignment, so the image centers itself.
                // ColorFilter.tint gives it the same color as the empty prompt's Icon tint.
                Image(
                    painter = painterResource(R.drawable.ic_more_menu_people),
                    contentDescription = null,
                    modifier = Modifier
                        .size(ZenvoZoTheme.dimensions.emptyStateIconSize)
                        .padding(bottom = ZenvoZoTheme.dimensions.emptyStateIconPadding)
                        .align(alignment = Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.emptyStateIcon)
                )

                RapText(
                    text = stringResource(R.string.we_could_not_find_member),
                    style = ZenvoZoTheme.typography.emptyStateText,
                    maxLines = 3,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Fills the list viewport and shows a themed circular progress indicator, moved down by the
     * loading top padding.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxSize(),
            contentAlignment = Alignment.Companion.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.loadingTopPadding),
                color = ZenvoZoTheme.colors.loadingIndicator
            )
        }
    }
}
