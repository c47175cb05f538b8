package app.ixdetix.nav

import app.result.Navigator

/**
 * Registers the member directory's routes: "companies", "company_details_by_id",
 * "DEEP_LINK_ROUTE" (a feedback or endorsement request) and "find_seller_id_route". The app's
 * start calls this once with the global navigator.
 */
fun registerPeopleRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(CompaniesRouteHandler())
    navigator.registerActivityRoute(CompanyDetailsRouteHandler())
    navigator.registerActivityWithResultContractRoute(DeepLinkRouteHandler())
    navigator.registerActivityWithResultContractRoute(FindSellerIdRouteHandler())
}
