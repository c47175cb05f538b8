/*
 * Handles a click by opening the diamond's tracrLink in a browser, titled with a formatted
 * tracer-id string resource.
 */
package com.zenvozo.diamonds.impl.search.details

import android.view.View
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R

class TracerLinkClickListener(private val diamond: Diamond, private val fragment: DiamondDetailsFragment) : (View) -> Unit {

    override fun invoke(p1: View) {
        // A null or empty tracrLink makes the click do nothing.
        if (!diamond.tracrLink.isNullOrEmpty()) {
            val link = diamond.tracrLink
            if (link != null) {
                val title = fragment.getString(R.string.diamond_details_tracer_id_with_lot_number)
                DiamondDetailsFragment.openBrowser(
                    fragment,
                    DiamondDetailsFragment.formatDiamondText(fragment, title),
                    link
                )
            }
        }
    }

}
