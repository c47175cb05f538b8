/*
 * Holds analytics labels for favorite-menu interactions as strings in a named companion object,
 * reachable as FavoriteMenuEvents.favoriteButtonClick. Each label has three comma-separated parts:
 * the menu, the action, and a gesture such as Click or Long Tap.
 */
package app.navigation2

annotation class FavoriteMenuEvents {

    companion object FavoriteMenuLabels {
        val favoriteButtonClick = "Favorite Menu, Favorite button, Click"
        val addMenuToFavorite =
            "Favorite Menu, Add a menu to Favorite, Long Tap"
        val plusToAddClick = "Favorite Menu, Tap on plus to add, Click"
        val removeFavoriteFromMenu =
            "Favorite Menu, Remove a Favorite from menu, Long Tap"
        val removeButtonFromFavoriteMenu =
            "Favorite Menu, Remove a button from favorite menu, Click"
        val displayExceedFavoriteButtons =
            "Favorite Menu, Display exceed favorite buttons, Display"
    }
}
