package app.routing

import app.result.Navigator

/**
 * Registers the seller's diamond routes: the upload screen (UPLOAD_DIAMONDS, from the More menu)
 * upload history (upload_history, also opened from notifications) and my listings (MY_DIAMONDS,
 * the More menu's Manage My Diamonds). The app's start calls this once with the global navigator.
 */
fun registerSellerDiamondRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(UploadDiamondsRoute())
    navigator.registerActivityRoute(UploadHistoryRoute())
    navigator.registerActivityRoute(MyDiamondsRoute())
}
