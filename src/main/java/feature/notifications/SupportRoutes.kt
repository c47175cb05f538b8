package feature.notifications

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ContextConsumer
import app.result.Holder
import app.result.ToActivityWithResultContractRoute
import com.zenvozo.support.presentation.SupportInfoActivity
import com.zenvozo.support.presentation.WhatsNewActivity

/** Opens the support info screen (the More menu's "Support Info"). */
class SupportInfoRoute : ContextConsumer<Any> {
    override fun getTitle(): String {
        return "SUPPORT_INFO"
    }

    override fun getDescription(): String {
        return "feature_support_info"
    }

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(SupportInfoActivity.newIntent(context))
    }
}

/**
 * Opens What's New in this version (the More menu, the support info version row) and, for a result
 * (the after-update screen's "What's new", which closes when the notes are left) through the caller's launcher.
 */
class WhatsNewRoute : ContextConsumer<Any>, ToActivityWithResultContractRoute<Intent, Any> {
    override fun getTitle(): String {
        return "WHATS_NEW"
    }

    override fun getDescription(): String {
        return "feature_whats_new"
    }

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(WhatsNewActivity.newIntent(context))
    }

    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, spec: Holder<Any>?) {
        launcher.launch(WhatsNewActivity.newIntent(context))
    }
}
