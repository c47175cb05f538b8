/*
 * Navigates to diamond details for the captured diamond, ignoring the argument; without an id
 * nothing happens, otherwise the id is converted to Int for DiamondIdSpec.
 */
package app.compare

import android.content.Context
import app.result.Holder
import app.sdk.SdkConfig
import app.gartanix.specs.DiamondIdSpec
import com.zenvozo.diamonds.api.data.models.Diamond

internal class DiamondDetailsNavAction(
    private val diamond: Diamond,
    private val context: Context,
) : (Diamond) -> Unit {

    override fun invoke(item: Diamond) {
        diamond.diamondID?.let { id ->
            SdkConfig.appConfig.navigate(
                "diamond details",
                context,
                Holder(DiamondIdSpec(diamondId = id.toInt())),
            )
        }
    }
}
