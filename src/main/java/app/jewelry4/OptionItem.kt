/*
 * Serializable base for catalog options; type and order have private setters, unlike id, name and
 * count.
 */
package app.jewelry4

import java.io.Serializable

open class OptionItem : Serializable {
    var id = 0
    var name: String? = null
    var count = 0
    var type: String? = null
        private set
    var order = 0
        private set
}
