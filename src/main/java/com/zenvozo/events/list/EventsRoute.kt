package com.zenvozo.events.list

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder

/** Route "events": opens the industry events calendar (the events preview's View more). */
class EventsRoute : ContextConsumer<Any> {

    override fun getTitle() = "events"

    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(EventsActivity.createIntent(context))
    }
}
