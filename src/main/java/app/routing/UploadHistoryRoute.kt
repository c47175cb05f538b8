/*
 * Opens the upload history activity with a fixed intent. The holder is typed Void and never read.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.upload.history.UploadHistoryActivity

class UploadHistoryRoute : ContextConsumer<Void> {
    override fun accept(context: Context, holder: Holder<Void>?) {
        UploadHistoryActivity.createIntent(context).run { context.startActivity(this) }
    }

    override fun getDescription(): String = "feature_upload_history"
    override fun getTitle(): String = "upload_history"
}
