/*
 * Serializable holder for a single list title string.
 */
package app.lists

import java.io.Serializable

class ListTitle(
    val title: String
) : Serializable
