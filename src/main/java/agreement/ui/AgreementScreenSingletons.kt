/*
 * Holds a shared composable toolbar slot that inserts a fixed-width spacer, sized from the app
 * theme's toolbar spacing, into a toolbar row.
 */
package agreement.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

internal object AgreementScreenSingletons {
    val toolbarLambda: @Composable RowScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .width(AppTheme.dimensions.toolbarSpacing)
        )
    }
}
