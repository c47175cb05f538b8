package com.zenvozo.jewelry.impl.filters

import app.jewelry4.OptionItem
import java.util.Comparator

private class JewelryTypeOrderComparator : Comparator<OptionItem> {

    override fun compare(o1: OptionItem, o2: OptionItem): Int {
        // Orders items by ascending order value.
        return compareValues(o1.order, o2.order)
    }
}
