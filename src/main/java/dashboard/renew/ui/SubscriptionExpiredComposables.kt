/*
 * Holds composable lambdas typed as RowScope extensions, ready to be passed as row content. The
 * toolbar gap, the logo and the contact entry take their sizes from ZenvoZoTheme dimensions and
 * their color from its contentColor, so they change together when the theme changes.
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
import app.ui.typography.ZenvoZoTheme
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.dashboard.R
import ui.text.RapText

object SubscriptionExpiredComposables {

    /**
     * Keeps no state, so this single lambda instance can be reused in any number of rows.
     */
    val toolbarSpacer: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.toolbarSpacerWidth))
    }

    /**
     * The logo comes from the base presentation resources rather than this module's R. The start
     * padding sits outside the fixed logoHeight by logoWidth box.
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
     * Places the icon and the customer service label side by side in the caller's row. Only the
     * label is vertically centered. Any click behavior has to be added by the caller.
     */
    val contactButton: @Composable RowScope.() -> Unit = {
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
