package feature.notifications

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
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

/** Opens What's New in this version (the More menu, the support info version row, app update). */
class WhatsNewRoute : ContextConsumer<Any> {
    override fun getTitle(): String {
        return "WHATS_NEW"
    }

    override fun getDescription(): String {
        return "feature_whats_new"
    }

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(WhatsNewActivity.newIntent(context))
    }
}
