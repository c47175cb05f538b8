/*
 * Immutable holder of five decode and cache settings, each with a default, such as a
 * bitmap-factory parallelism of 4 and a performance-oriented EXIF orientation policy.
 */
package app.image

import coil.decode.ExifOrientationPolicy

class DecodeConfig(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4,
    val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
