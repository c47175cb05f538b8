/*
 * A single-method callback, usable as a lambda, that receives the selected state.
 */
package diamond.search.filter

fun interface SelectionToggleListener {
    fun onToggle(selected: Boolean)
}
