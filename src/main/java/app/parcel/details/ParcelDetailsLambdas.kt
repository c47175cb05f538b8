/*
 * Holds two icon contents for parcel details. One is a white share icon, and the other is a
 * contact-seller check icon tinted with the theme's primary colour. Both read drawable and string
 * resources, so they must run inside composition.
 */
package app.parcel.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R
import app.ui.typography.AppTheme as ZenvoZoTheme

object ParcelDetailsLambdas {

    val shareButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_shared),
            contentDescription = stringResource(R.string.share_parcel),
            tint = Color.White
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed where animated-visibility content
     * is expected, and the body does not use the scope.
     */
    val contactSellerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_check_white_16dp),
            contentDescription = stringResource(R.string.contact_seller),
            tint = ZenvoZoTheme.colors.primary
        )
    }
}
