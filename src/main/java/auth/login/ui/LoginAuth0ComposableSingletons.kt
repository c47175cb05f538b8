/*
 * Holds two fixed composable lambdas for the login screen: a spacer for the toolbar row and a
 * centered progress indicator. Because they live in an object, each lambda is created once and
 * reused wherever it is passed.
 */
package auth.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

object LoginAuth0ComposableSingletons {
    // Spacer placed in the standard toolbar's row
    val standardToolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarSpacerWidth))
    }

    // Full-size column showing a loading indicator
    val loginContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bottom padding lifts the indicator slightly above the exact center of the
            // full-size column.
            CircularProgressIndicator(
                modifier = Modifier.padding(bottom = AppTheme.dimensions.progressIndicatorBottomPadding),
                color = AppTheme.colors.progressIndicator
            )
        }
    }
}
