/*
 * Sets the contact-seller button's state from a loaded item status, then wires its click to report
 * that status to the fragment.
 */
package com.zenvozo.diamonds.impl.search.details

import app.negotiation2.ItemStatusLoader

class TradeItemInfoHandler(private val viewModel: DiamondDetailsViewModel, private val fragment: DiamondDetailsFragment) : (
    ItemStatusLoader.ItemStatus
) -> Unit {

    override fun invoke(p1: ItemStatusLoader.ItemStatus) {
        // An active rap-trade diamond shows negotiation, another active item enables contact, and
        // an inactive one resets; a null diamond is not rap-trade.
        if (p1.active && viewModel.currentDiamond?.isRapTrade == true) {
            DiamondDetailsFragment.showNegotiationState(fragment)
        } else if(p1.active) {
            DiamondDetailsFragment.showContactSellerEnabled(fragment)
        } else {
            DiamondDetailsFragment.resetContactButton(fragment)
        }
        // The listener is replaced each time, so clicks report the latest status.
        DiamondDetailsFragment.getBoundBinding(fragment)
            .btnContactSeller
            .setOnClickListener { DiamondDetailsFragment.onContactSellerResult(fragment, p1) }
    }

}
