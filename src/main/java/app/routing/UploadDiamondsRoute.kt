/*
 * Opens the diamond upload activity with a fixed intent. The holder is typed Void and never read.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity

class UploadDiamondsRoute : ContextConsumer<Void> {
    override fun accept(context: Context, holder: Holder<Void>?) {
        DiamondUploadActivity.createIntent(context).run { context.startActivity(this) }
    }

    override fun getDescription(): String = "feature_diamondupload"
    override fun getTitle(): String = "UPLOAD_DIAMONDS"
}
