/*
 * Builds the company-details toolbar: a titled StandardToolbar whose back action calls
 * onNavigateUp and whose trailing action area shows an options button unless hideOptions is true.
 */
package companyrating

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar

@Composable
fun HeaderSection(
    onNavigateUp: () -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier = Modifier,
    hideOptions: Boolean
) {
    // The caller's modifier goes to the toolbar itself, while the inner button starts from a fresh
    // Modifier.
    StandardToolbar(
        modifier = modifier,
        title = stringResource(R.string.company_details),
        onBackClick = onNavigateUp,
        actions = {
            if (!hideOptions) {
                // align(CenterVertically) is a RowScope call, so the actions slot lays its content
                // out in a row; the button forwards taps straight to onOptionsClick.
                IconButton(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    onClick = onOptionsClick
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_options_22dp),
                        contentDescription = null,
                        tint = AppTheme.colors.toolbarContentTinted
                    )
                }
            } else {
                // Keeps the title position when the options button is hidden
                Spacer(modifier = Modifier.width(AppTheme.dimensions.spacingRegular))
            }
        }
    )
}
