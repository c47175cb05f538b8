/*
 * Shows the trade show option only for a show with a non-empty name, and labels the checkbox with
 * that name; otherwise it hides the whole group.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import android.text.TextUtils
import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility
import com.zenvozo.diamonds.api.data.models.ShowInfo

class TradeShowHandler(
    private val binding: ColorFilterBinding
): (ShowInfo?) -> Unit {
    override fun invoke(tradeShow: ShowInfo?) {
       onTradeShowChanged(tradeShow)
    }

    private fun onTradeShowChanged(tradeShow: ShowInfo?) {
        binding.apply {
            // TextUtils.isEmpty treats both a null name and a zero-length name as empty, so either
            // one hides the group.
            if (tradeShow != null && !TextUtils.isEmpty(tradeShow.showName)) {
                groupTradeshow.updateVisibility(true)
                tradeShowCheckbox.text = tradeShow.showName
            } else {
                groupTradeshow.updateVisibility(false)
            }
        }
    }
}
