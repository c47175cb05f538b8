/*
 * Serializable wrapper for a mutable list of SharedList entries.
 */
package app.lists

import java.io.Serializable

class MyListsResult(
    val myLists: ArrayList<SharedList>
): Serializable
