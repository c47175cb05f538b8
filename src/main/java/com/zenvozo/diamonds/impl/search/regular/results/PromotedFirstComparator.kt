package com.zenvozo.diamonds.impl.search.regular.results

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import adapter.KeyComparator

// Orders promoted diamonds first; the key combines the diamond id and the promoted flag.
class PromotedFirstComparator : KeyComparator<Diamond> {
    /**
     * A promoted target comes before a regular one; two promoted items compare as equal.
     */
    override fun compare(target: Diamond, subject: Diamond): Int {
        return when {
            target is PromotedDiamond && subject is PromotedDiamond -> 0
            target is PromotedDiamond -> -1
            subject is PromotedDiamond -> 1
            else -> 0
        }
    }

    /**
     * For example, id 42 promoted gives "42true", so the same diamond promoted or not gets
     * distinct keys.
     */
    override fun key(item: Diamond): String =
        "${item.diamondID}${item.isPromotedDiamond}"
}
