/*
 * Holds a composable lambda, run in a BoxScope, that draws the 32 filter icon tinted with the
 * theme's primary content color and described by the localized filter string. Since it is a val on
 * an object, every caller shares one lambda instance.
 */
package app.notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.notifications.impl.R
import app.ui.typography.AppTheme as ZenvoZoTheme

internal object NotificationsBadgeComposables {
    val composable: @Composable BoxScope.() -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_filter_32),
                contentDescription = stringResource(R.string.filter),
                colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.contentPrimary),
            )
        }
}
