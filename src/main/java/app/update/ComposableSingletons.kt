/*
 * Holds four composable lambdas as fields of one singleton object, so each lambda is created once
 * and the same instance is reused wherever it is passed as a slot. Three of them draw toolbar
 * pieces from theme dimensions: a back-arrow image, a fixed-width spacer and a tinted, padded
 * back-arrow icon. The fourth shows button-styled text from a string resource.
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
import ui.text.AppText
import app.ui.typography.AppTheme
import com.zenvozo.R

internal object ComposableSingletons {
    /**
     * Draws the back-arrow drawable with no size, tint or modifier, so it keeps the drawable's
     * intrinsic size and colours.
     */
    val lambda1: @Composable (String) -> Unit = { 
        Image(painterResource(R.drawable.ic_back_arrow), "");
    }

    /**
     * The RowScope receiver means this can only be invoked inside a Row.
     */
    val lambda2: @Composable RowScope.() -> Unit = { 
        Spacer(Modifier.width(AppTheme.dimensions.toolbarSpacerWidth));
    }
    
    /**
     * Padding comes before size, so the icon keeps its themed width and height, and the start
     * padding adds to the space it takes.
     */
    val lambda3: @Composable RowScope.() -> Unit = { 
        val painterResource = painterResource(R.drawable.ic_back_arrow);
        val tint = ColorFilter.tint(AppTheme.colors.content);
        Image(
            painterResource, 
            "", 
            Modifier.padding(start = AppTheme.dimensions.toolbarIconStartPadding)
                .size(AppTheme.dimensions.toolbarIconWidth, AppTheme.dimensions.toolbarIconHeight), 
            colorFilter = tint
        )
    }

    /**
     * Aligning the text vertically centres it within the Row's height, independent of the padding.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        AppText(
            stringResource(R.string.make_sure_app_is_up_to_date_to_use_all_the_new_features),
            Modifier.padding(AppTheme.dimensions.buttonTextHorizontalPadding, AppTheme.dimensions.buttonTextVerticalPadding)
                .align(Alignment.CenterVertically),
            color = AppTheme.colors.content,
            style = AppTheme.typography.button,
            textAlign = TextAlign.Center
        );
    }
}
