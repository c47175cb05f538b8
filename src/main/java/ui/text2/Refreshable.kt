/*
 * Declares a single refresh() that implementers define.
 */
package ui.text2

interface Refreshable {

    fun refresh()
}
