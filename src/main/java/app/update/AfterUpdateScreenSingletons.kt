/*
 * Holds composable lambdas for the update screen as properties of one object, so each call site
 * gets the same lambda instance instead of a new one on every recomposition. AppUpdateScreen
 * passes the two toolbar lambdas to StandardToolbar and the button lambda to a Button's content
 * slot. The toolbar and button lambdas read their sizes and colours from AppTheme when they are
 * composed.
 */
package app.update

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
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTheme
import com.zenvozo.R
import ui.text.AppText

/**
 * Composable lambdas shared as single instances.
 **/
object AfterUpdateScreenSingletons {
    /**
     * Title slot content is only a horizontal gap one horizontalPadding wide, so the toolbar shows
     * no title text.
     */
    val toolbarLambda: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(AppTheme.dimensions.horizontalPadding))
    }

    /**
     * The toolbar action draws the same drawable as the inline heading icon. It is padded from the
     * preceding content and tinted with the primary text colour, so it follows the theme. Width
     * and height come from separate dimensions, so it need not be square.
     */
    val toolbarIconLambda: @Composable RowScope.() -> Unit = {
        Image(
            painterResource(R.drawable.ic_beta_app),
            "",
            Modifier
                .padding(start = AppTheme.dimensions.toolbarSpacing)
                .size(
                    width = AppTheme.dimensions.iconSize,
                    height = AppTheme.dimensions.iconBoxHeight
                ),
            colorFilter = ColorFilter.tint(AppTheme.colors.primaryText),
        )
    }

    /**
     * Draws the drawable untinted and without a size modifier, unlike the toolbar icon.
     */
    val iconLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_beta_app),
            contentDescription = "",
        )
    }

    /**
     * The button content is the localized OK label with theme padding on every side. It is centred
     * vertically in the Button's RowScope and coloured like the toolbar icon.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        AppText(
            stringResource(R.string.ok),
            Modifier.padding(
                horizontal = AppTheme.dimensions.horizontalPadding,
                vertical = AppTheme.dimensions.buttonVerticalPadding
            ).align(alignment = Alignment.CenterVertically),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.button,
            textAlign = TextAlign.Center,
        )
    }

}
