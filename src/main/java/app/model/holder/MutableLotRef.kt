/*
 * Settable counterpart of LotRef; a new instance starts as lot 0 with fromMyListing false.
 */
package app.model.holder

class MutableLotRef {
    var lotId: Long = 0
    var fromMyListing: Boolean = false
}
