/*
 * Puts each entry's short code in front of a value, so getValue("x") gives "cx" for Core and "x"
 * for None.
 */
package app.chat4

enum class KeyPrefix(
    private val key: String,
    private val shortCut: String
) {
    None(key = "none", shortCut = ""),
    Core(key = "core", shortCut = "c"),
    UIKit(key = "sb_uikit", "u");

    fun getValue(value: String): String{
        return "$shortCut$value"
    }

    companion object
}
