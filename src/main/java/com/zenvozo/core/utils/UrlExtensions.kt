package com.zenvozo.core.utils

/**
 * Whether the URL names an image file, by its extension (query part left aside, see
 * FileUtils.getFileExtension); other media URLs are shown in a web view.
 */
fun String.isImageUrl(): Boolean =
    FileUtils.getFileExtension(this).lowercase() in setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
