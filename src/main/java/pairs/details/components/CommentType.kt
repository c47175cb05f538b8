/*
 * Fixed set of seven kind constants, NONE among them.
 */
package pairs.details.components

enum class CommentType {
    SUPPLIER_COMMENT,
    REGULAR_COMMENT,
    TRACR_LINK,
    KEY_TO_SYMBOLS,
    GIRDLE,
    INCLUSION,
    NONE
}
