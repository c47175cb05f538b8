/*
 * Exception type for an image whose resolution is not accepted.
 */
package jewelry2

class InvalidImageResolutionException :
        IllegalArgumentException("Invalid image resolution. Allowed resolutions are greater than 1280x1280.")
