package app.routing

import app.result.Navigator

/**
 * Registers the seller's diamond routes: the upload screen (UPLOAD_DIAMONDS, from the More menu)
 * and upload history (upload_history, also opened from notifications). The app's start calls this
 * once with the global navigator.
 */
fun registerSellerDiamondRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(UploadDiamondsRoute())
    navigator.registerActivityRoute(UploadHistoryRoute())
}
