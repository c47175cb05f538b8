/*
 * Builds on an existing Diamond2 through Diamond2's constructor that takes a Diamond2, adding
 * impressionId and reporting isPromotedDiamond as true.
 */
package com.zenvozo.diamonds.api.data.models

class PromotedDiamond2(
    diamond: Diamond2,
    val impressionId: String
) : Diamond2(diamond) {
    override val isPromotedDiamond = true
}
