/*
 * Opens the parcels screen with an intent built from the DiamondSearchRequest in the holder.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import com.zenvozo.diamonds.impl.parcels.ParcelsActivity

class ParcelsResultRoute : ContextConsumer<DiamondSearchRequest> {
    override fun accept(context: Context, holder: Holder<DiamondSearchRequest>?) {
        // let runs only for a non-null holder, so null input starts nothing and throws nothing.
        holder?.let {
            ParcelsActivity
                .createRequestIntent(context, it.value)
                .run { context.startActivity(this) }
        }
    }

    override fun getTitle(): String = "PARCELS_RESULT_ROUTE"
}
