/*
 * Provides three composable lambdas with a RowScope receiver, so they can only be invoked inside a
 * Row-like scope such as a toolbar slot. Each one draws from theme dimension and color tokens, and
 * every icon and label is tinted with the theme contentColor so the whole row follows one color.
 */
package dashboard.renew.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.dashboard.R
import ui.text.AppText as RapText

object RenewSubscriptionExpireComposables {

    val toolbarSpacer: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.toolbarSpacerWidth))
    }

    /**
     * Padding is applied before size, so it adds to the footprint: with an 8dp start padding and a
     * 100dp width, the logo takes 108dp of row width.
     */
    val toolbarLogo: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(BaseR.drawable.zenvozo_logo),
            contentDescription = "",
            modifier = Modifier
                .padding(start = ZenvoZoTheme.dimensions.logoStartPadding)
                .size(height = ZenvoZoTheme.dimensions.logoHeight, width = ZenvoZoTheme.dimensions.logoWidth),
            colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.contentColor)
        )
    }

    /**
     * Emits two separate children into the surrounding row, the support icon followed by the
     * label. Only the label is centered vertically through RowScope.align; the icon keeps the
     * row's own vertical alignment. No click handling is attached here.
     */
    val supportButton: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_support),
            contentDescription = "",
            colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.contentColor)
        )
        RapText(
            text = stringResource(R.string.contact_customer_service),
            color = ZenvoZoTheme.colors.contentColor,
            style = ZenvoZoTheme.typography.buttonText,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }

}
