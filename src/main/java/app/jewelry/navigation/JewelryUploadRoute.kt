/*
 * Opens JewelryActivity's upload screen with the second argument always true, ignoring the holder.
 */
package app.jewelry.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryUploadRoute : ContextConsumer<Any> {

    /**
     * Fixed description, distinct from the title returned below.
     */
    override fun getDescription(): String {
        return "feature_jewelryupload"
    }

    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        context.startActivity(JewelryActivity.createUploadIntent(context, true))
    }

    override fun getTitle(): String {
        return "JEWELRY_UPLOAD_ROUTE"
    }
}
