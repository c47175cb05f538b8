/*
 * Serializable value type for one cart diamond's grading and certificate data, with a check for
 * whether its fancy color has any content.
 */
package app.cart

import java.io.Serializable

data class DiamondInCartDetails (
        val certificateNumber: String,
        val clarity: String?,
        val color: String,
        val cutShortTitle: String?,
        val depthPercent: Double,
        val diamondID: Int,
        val fancyColor: FancyColor?,
        val fluorescence: Fluorescence,
        val lab: Lab,
        val polishShortTitle: String?,
        val shape: String,
        val size: Double,
        val symmetryShortTitle: String?,
        val tablePercent: Double,
        val vendorStocknumber:  String
) : Serializable {
    fun isFancyDiamond(): Boolean {
        if (fancyColor == null) return false
        // Fancy only if some fancyColor field is non-empty, so all nulls, empty strings or an
        // empty overtones list give false.
        return !fancyColor.dominantColor.isNullOrEmpty() || !fancyColor.intensity.isNullOrEmpty() || !fancyColor.overtones.isNullOrEmpty() || !fancyColor.secondaryColor.isNullOrEmpty()
    }
}
