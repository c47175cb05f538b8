/*
 * Renders the empty state for when no articles are found: a tinted icon and a message centred on
 * screen, with an advert pinned to the bottom. Both children sit in one full-size Box, so the 70dp
 * advert strip is drawn over the bottom of the screen and does not push the message upward.
 */
package ar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenvozo.news.R
import usersettings.SettingsRepository as AuthRepository
import ads.AdUnit
import app.di3.ServiceModule
import ui.text.AppText
import advertising.Advertising
import app.ui.typography.AppTheme

/**
 * When the caller passes no repository, the default is taken from ServiceModule using the Context
 * of the current composition.
 */
@Composable
fun EmptyScreen(
    authRepository: AuthRepository = ServiceModule.provideAuthRepository(LocalContext.current)
) {


    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The bottom padding is part of the centred Column, so the visible icon and text sit above
        // true centre by half of spacingXLarge.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = AppTheme.dimensions.spacingXLarge)
        ) {
            // The icon is decorative, so contentDescription is null, and the tint replaces its
            // colours with the theme's emptyIcon colour.
            Image(
                painterResource(R.drawable.ic_news),
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimensions.emptyIconSize)
                    .padding(bottom = AppTheme.dimensions.spacingSmall)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(AppTheme.colors.emptyIcon)
            )
            AppText(
                text = stringResource(id = R.string.no_articles_found_try_again),
                style = AppTheme.typography.subtitle,
                maxLines = 3,
                textAlign = TextAlign.Center
            )
        }

        // This fixed 70dp strip is aligned to the bottom edge of the outer Box, and the advert for
        // AdUnit.UNIT_3 is anchored to the strip's bottom edge.
        Box(
            modifier = Modifier
                .height(70.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            Advertising(
                adUnit = AdUnit.UNIT_3,
                context = LocalContext.current
            )
        }
    }
}
