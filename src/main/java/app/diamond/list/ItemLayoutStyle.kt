/*
 * Four row layouts; the factory maps each one to one holder class.
 */
package app.diamond.list

enum class ItemLayoutStyle {
    DEFAULT,
    COMPACT,
    GALLERY,
    IMAGE_LIST
}
