/*
 * Request body for image matching; @JvmOverloads gives Java callers constructors that omit
 * trailing defaults, so autoMatch defaults to true.
 */
package app.jewelry4

class ImageMatchRequest @JvmOverloads constructor(private val fileName: String, private val imagePerspectiveTypeId: Boolean? = null,
                        private val title: String? = null, private val autoMatch: Boolean = true)
