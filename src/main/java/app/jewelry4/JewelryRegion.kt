/*
 * Option item for a region, carrying its currency, its search region and a worldwide flag, all
 * with private setters.
 */
package app.jewelry4

class JewelryRegion : OptionItem() {
    var currencyId = 0
        private set
    var currencyName: String? = null
        private set
    var currencySymbol: String? = null
        private set
    var searchRegionId = 0
        private set
    var searchRegionIsWorldwide = false
        private set
}
