package app.navigation

import app.result.Navigator

/**
 * Registers the discussing lists' routes: "discussing_listі" (the lists screen, from the More
 * menu), "discussing_list" (one list, from pushes and links), "add list items from diamonds" and
 * "add list items from jewelry" (add selected items to a list), "ADD_LIST_ITEMS_FROM_DIAMONDS_WITH_RESULT"
 * and "ADD_DIAMOND_IDS_FROM_BUY_REQUESTS" (add diamonds by id, with a result) and
 * "ADD_COLLABORATOR_ROUTE" (invite a collaborator). The app's start calls this once with the
 * global navigator.
 */
fun registerListRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(DiscussingListsNavigation())
    navigator.registerActivityRoute(DiscussingListNavigation())
    navigator.registerActivityRoute(AddListItemsFromDiamondsNavigation())
    navigator.registerActivityRoute(AddListItemsFromJewelryNavigation())
    navigator.registerActivityWithResultContractRoute(AddDiamondsToListNavigation())
    navigator.registerActivityWithResultContractRoute(AddBuyRequestDiamondsToListNavigation())
    navigator.registerActivityWithResultContractRoute(AddCollaboratorNavigation())
}
