/*
 * Opens the my-listings activity with a fixed intent. The holder is never read, so null or any
 * value is accepted.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.mylistings.MyListingsActivity

class MyDiamondsRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(MyListingsActivity.createMyListingsIntent(context))
    }

    override fun getDescription(): String = "feature_mydiamonds"
    override fun getTitle(): String = "MY_DIAMONDS"
}
