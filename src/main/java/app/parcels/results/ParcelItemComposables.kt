/*
 * Holds seven composable lambdas, each drawing one string resource as Text in the theme's
 * bodyMedium style, all alike apart from the resource. Being object properties, each lambda is
 * built once, so one instance can be handed to any composable that takes a @Composable () -> Unit
 * content parameter.
 */
package app.parcels.results

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.impl.R

internal object ParcelItemComposables {
    /**
     * stringResource resolves at composition time, so the shown text follows the current resources
     * and locale rather than a value fixed when the object was created.
     */
    val avgDotLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.avg_dot),
            style = AppTheme.typography.bodyMedium
        )
    }

    val amountLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.amount),
            style = AppTheme.typography.bodyMedium
        )
    }

    val typeLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.type),
            style = AppTheme.typography.bodyMedium
        )
    }

    val totalLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.total),
            style = AppTheme.typography.bodyMedium
        )
    }

    val ppcLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ppc),
            style = AppTheme.typography.bodyMedium
        )
    }

    val sieveTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sieve_title),
            style = AppTheme.typography.bodyMedium
        )
    }

    val locationLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.location),
            style = AppTheme.typography.bodyMedium
        )
    }
}
