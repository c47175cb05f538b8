/*
 * Holds two reusable composable lambdas for the tutorial details screen, a toolbar spacer and a
 * centered large video icon, which callers pass in as slot content.
 */
package app.tutorials.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.tutorials.R

internal object TutorialComposables {

    /**
     * Adds only a horizontal gap sized by the theme's spacing dimension, and needs a RowScope
     * receiver to be used as toolbar content.
     */
    val toolbarContent: (@Composable RowScope.() -> Unit) = {
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.spacing))
    }

    /**
     * Passes a fixed content description so accessibility services can announce the icon.
     */
    val videoIconContent: (@Composable () -> Unit) = {
        Image(painterResource(R.drawable.ic_video_large), contentDescription = "Video icon", alignment = Alignment.Center)
    }

}
