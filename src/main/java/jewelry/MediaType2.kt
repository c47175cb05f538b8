package jewelry

/**
 * The kinds of a jewelry item's media links that the app tells apart (written from its caller,
 * JewelryItemDetailsMapper): the preview image.
 */
enum class MediaType2(val value: String) {
    PREVIEW("preview")
}
