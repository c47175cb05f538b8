/*
 * Serializable wrapper that carries a mutable list of ListItem entries as one result.
 */
package app.lists

import java.io.Serializable

class ItemsResult(
    val items: ArrayList<ListItem>
): Serializable
