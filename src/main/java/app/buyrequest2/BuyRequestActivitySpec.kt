/*
 * Holds the data for opening one buy request: its id, whether it has a response and an optional
 * starting tab.
 */
package app.buyrequest2

data class BuyRequestActivitySpec(
    val buyRequestId: Int,
    val hasResponse: Boolean = false,
    val initialTabIndex: Int? = null
)
