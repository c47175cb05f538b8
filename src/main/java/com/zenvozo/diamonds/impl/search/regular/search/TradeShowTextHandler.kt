/*
 * When checked, uses the checkbox's current label as the filter's trade show; unchecking sets it
 * to null.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding

class TradeShowTextHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: ColorFilterBinding
): (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        with(fragment) {
            diamondSearch.filter.showOnly.tradeShow = if (isChecked) binding.tradeShowCheckbox.text.toString() else null
        }
    }
}
