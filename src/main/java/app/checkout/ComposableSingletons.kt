/*
 * Holds one shared composable lambda that draws the ic_change_text_size drawable as an Image, with
 * a null description so accessibility treats it as decorative.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenvozo.base.presentation.R

object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_change_text_size),
            contentDescription = null
        )
    }
}
