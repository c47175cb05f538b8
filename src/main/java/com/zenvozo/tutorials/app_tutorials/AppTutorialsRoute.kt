package com.zenvozo.tutorials.app_tutorials

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder

/** Route "APP_TUTORIALS_ROUTE": opens the app tutorials (the More menu's ZENVOZO_APP_TUTORIALS). */
class AppTutorialsRoute : ContextConsumer<Any> {

    override fun getTitle() = "APP_TUTORIALS_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(AppTutorialsActivity.createIntent(context))
    }
}
