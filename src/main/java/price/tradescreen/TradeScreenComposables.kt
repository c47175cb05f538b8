/*
 * Holds reusable composable icon lambdas for the trade screen, each drawing one fixed drawable
 * resource as an Image. The properties are typed as composable functions taking no arguments, so
 * they can be passed straight into icon or slot parameters.
 */
package price.tradescreen

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenvozo.price.impl.R

object TradeScreenComposables {

    /**
     * Values are lambdas, not calls, so the image is only drawn where the caller invokes them
     * inside composition.
     */
    val changeCurrencyIcon : @Composable () -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.ic_change_currency_blue),
                contentDescription = ""
        )
    }

    val filterIcon : @Composable () -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.ic_filter_blue),
                contentDescription = ""
        )
    }

    val undoIcon : @Composable () -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.ic_undo_blue_light_32),
                contentDescription = ""
        )
    }

    val saveIcon : @Composable () -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.ic_save_blue_32),
                contentDescription = ""
        )
    }

    val cancelIcon : @Composable () -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.ic_grey_cross_cancel),
                contentDescription = ""
        )
    }
}
