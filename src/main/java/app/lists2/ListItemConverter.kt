/*
 * Maps one item of type T to the ListItemType that list storage takes.
 */
package app.lists2

import app.lists.ListItemType

interface ListItemConverter<T> {
    fun convert(item: T): ListItemType
}
