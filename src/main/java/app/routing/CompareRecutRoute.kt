/*
 * Converts a held Diamond into the compare screen's own Diamond type and opens the compare
 * activity with it. When there is no holder, no activity is started.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.compare.CompareActivity
import diamond.Diamond

class CompareRecutRoute : ContextConsumer<Diamond> {

    override fun accept(context: Context, diamondHolder: Holder<Diamond>?) {
        // The intent is built only when a holder exists. Size, shape, color and clarity are copied
        // across as they are, and a null rapPercent becomes 0.0.
        val intent = diamondHolder?.let {
            val diamond = it.value
            CompareActivity.createIntent(
                context,
                app.compare.Diamond(
                    diamond.size,
                    diamond.shape,
                    diamond.color,
                    diamond.clarity,
                    diamond.rapPercent ?: 0.0
                )
            )
        }
        // When the holder is null the intent is null, so this returns before startActivity is
        // called.
        context.startActivity(intent ?: return)
    }

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "COMPARE_RECUT_ROUTE"
}
