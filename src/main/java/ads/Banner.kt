/*
 * Mutable holder for optional image and link URLs; both default to null, so Banner() starts empty.
 */
package ads

data class Banner(
    var imageUrl: String? = null,
    var linkUrl: String? = null
)
