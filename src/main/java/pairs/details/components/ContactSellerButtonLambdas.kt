/*
 * Holds the button's icon content as one lambda, created with the object rather than at each
 * recomposition. It reuses the contact_seller string as its content description.
 */
package pairs.details.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R
import app.ui.typography.AppTheme

internal object ContactSellerButtonLambdas {
    // Check mark shown once the seller has been contacted
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_check_white_16dp),
            contentDescription = stringResource(R.string.contact_seller),
            tint = AppTheme.colors.buttonContent
        )
    }
}
