/*
 * Holds a read-only list of jewelry lot details as state.
 */
package state.models

import app.jewelry4.LotDetails

class JewelryItemsState(val jewelryItems: List<LotDetails>)
