/*
 * Positions 0 to 5 take one grid span; position 6 onwards takes two.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import androidx.recyclerview.widget.GridLayoutManager

class ResultsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position > 5) 2 else 1
    }
}
