/*
 * Shows a static full-screen order-processing screen: toolbar, branding image, divider, then a
 * spinning progress indicator above a centered message. It takes no parameters and exposes no
 * callbacks, so it is pure layout. The only state is the remembered toolbar flag, which stays
 * false. The top part mirrors the error screen, with a different toolbar title object.
 */
package orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenvozo.buynow.impl.R.string as StringRes
import com.zenvozo.buynow.impl.R.drawable as DrawableRes
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar
import ui.text.AppText

@Composable
fun OrderIsBeingProcessed() {
    val colors = AppTheme.colors
    val dimensions = AppTheme.dimensions
    val typography = AppTheme.typography

    // Wrapped in remember so the same state object is passed to the toolbar on every
    // recomposition. It is never changed from false here.
    val toolbarState = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            showBackButton = toolbarState,
            titleContent = OrderBeingProcessedSingletons.toolbarTitle
        )

        Image(
            painter = painterResource(id = DrawableRes.ic_buy_now_colored),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensions.sectionSpacing)
        )

        Divider(color = colors.divider)

        // This is the last child of the outer column, so fillMaxHeight lets it take the height
        // that remains below the divider. Arrangement.Center then places the spinner and the text
        // in the middle of that space.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so this is the indeterminate indicator that animates
            // continuously. Round stroke caps soften the ends of the arc.
            CircularProgressIndicator(
                modifier = Modifier.size(dimensions.iconSize),
                color = colors.accent,
                strokeWidth = ProgressIndicatorDefaults.StrokeWidth,
                strokeCap = StrokeCap.Round
            )

            // The text fills the full width, so center alignment centers it across the screen
            // rather than within a narrower box.
            AppText(
                text = stringResource(id = StringRes.your_order_is_beeing_processed),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensions.textTopPadding),
                style = typography.headline,
                fontSize = 24.sp,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
    }
}
