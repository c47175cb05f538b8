/*
 * A sender message that carries an optional image caption.
 */
package app.channel.model

class ImageCaptionMessage(
    senderName: String,
    senderFirstName: String,
    val imageCaption: String?
) : SenderMessage(
    senderName,
    senderFirstName
) {
    companion object
}
