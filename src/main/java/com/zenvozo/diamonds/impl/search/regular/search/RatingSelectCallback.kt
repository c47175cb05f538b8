/*
 * Turns the rating selection into two seller filter fields: whether specific seller groups are
 * requested and the numeric rating. The selected label is parsed with a parser built from the
 * form's mobile rating options, then the holder is refreshed.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.DiamondPreferencesBinding
import app.release.DiamondFormValues
import app.diamonds.search2.MobileRatingParser

/**
 * Callback for rating selection changes.
 * Parses rating filter option and updates search filter.
 */
class RatingSelectCallback(
    private val formValues: DiamondFormValues,
    private val fragment: FindDiamondsFragment,
    private val binding: DiamondPreferencesBinding,
    private val holder: FindDiamondsFragment.PreferencesHolder,
) : (Int, String, Boolean) -> Unit {
    override fun invoke(
        position: Int,
        item: String,
        state: Boolean
    ) {
        val ratingParser = MobileRatingParser(formValues.ratingMobileOptions)
        fragment.getDiamondSearch().filter.seller.isSpecificGroupsSellers =
            binding.ratingSelectView.selectedItem != null
        // With nothing selected the rating becomes null and the flag above false, so both fields
        // agree.
        fragment.getDiamondSearch().filter.seller.rating =
            binding.ratingSelectView.selectedItem?.let { ratingParser.invoke(it).toInt() }
        holder.refresh()
    }
}
