/*
 * Holds one composable lambda that draws the white sort icon, with a localized content description
 * for accessibility services; being an object property, it is built once.
 */
package app.parcels.results

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R

internal object ParcelResultsComposables {
    val sortByLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_sort_white_24dp),
            contentDescription = stringResource(R.string.diamond_list_sort_by)
        )
    }
}
