/*
 * Declares a filter contract: an on/off switch and a per-lot match test.
 */
package app.jewelry3

import app.jewelry4.LotDetails

interface JewelryFilter {

    fun isEnabled(): Boolean

    fun matches(jewelryItem: LotDetails): Boolean
}
