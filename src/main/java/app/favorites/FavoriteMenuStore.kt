/*
 * Stores a user's favorite menu entries in SharedPreferences under a key that includes the current
 * user id, read once when the store is built. Saving folds the list into one string, and loading
 * splits it on spaces and drops empty pieces, which removes the leading space the fold produces.
 */
package app.favorites

import android.content.SharedPreferences
import app.account.CurrentUserInformation

class FavoriteMenuStore(
    private val currentUserInformation: CurrentUserInformation,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * The key is fixed at construction, so a later change of user id does not change it.
     */
    private var preferenceKey: String = "favoriteMenuList_${currentUserInformation.userId}"

    // Favorite menus are stored as a single space-separated string.
    private fun List<String>.joinWithSpaces(): String = fold("") { acc, s -> "$acc $s" }

    /**
     * Example: the stored value " a b" splits to ["", "a", "b"], and the filter leaves ["a", "b"];
     * a missing key gives an empty list.
     */
    fun loadFavoriteMenus(): List<String> {
        return sharedPreferences.getString(preferenceKey, "")
            ?.split(" ")
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
    }

    fun saveFavoriteMenus(favoriteMenus: List<String>) {
        // apply writes to disk in the background, while the in-memory preferences show the new
        // value at once.
        sharedPreferences.edit()
            .putString(preferenceKey, favoriteMenus.joinWithSpaces())
            .apply()
    }

    companion object {
        fun provide(
            currentUserInformation: CurrentUserInformation,
            sharedPreferences: SharedPreferences
        ) = FavoriteMenuStore(currentUserInformation, sharedPreferences)
    }

}
