/*
 * Request body carrying a list of media service ids.
 */
package app.jewelry4

class MediaServiceRequest(private val mediaServiceIds: List<String>)
