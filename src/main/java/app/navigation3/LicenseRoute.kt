/*
 * Carries the title and integer url that LicenseNavigator passes to LicenseActivity.
 */
package app.navigation3

class LicenseRoute(val title: String, val url: Int)
