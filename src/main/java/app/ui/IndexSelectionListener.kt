/*
 * Callback that receives the position of a selected item.
 */
package app.ui

interface IndexSelectionListener {
    fun onIndexSelected(position: Int)
}
