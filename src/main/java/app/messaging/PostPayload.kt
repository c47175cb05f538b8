/*
 * BaseRequest payload naming an action applied to a post by its id.
 */
package app.messaging

class PostPayload(
    val action: String,
    val postId: String,
) : BaseRequest()
