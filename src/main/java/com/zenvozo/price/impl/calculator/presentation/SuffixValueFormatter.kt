/*
 * Formats each chart value by widening the float to double and delegating to
 * NumberUtils.formatWithSuffixDecimal.
 */
package com.zenvozo.price.impl.calculator.presentation

import chart.ChartValueFormatter
import com.zenvozo.core.utils.NumberUtils

class SuffixValueFormatter : ChartValueFormatter() {
    override fun formatValue(value: Float): String {
        return NumberUtils.formatWithSuffixDecimal(value.toDouble())
    }
}
