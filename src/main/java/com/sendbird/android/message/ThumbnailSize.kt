package com.sendbird.android.message

/** The largest width and height of a thumbnail the server makes of an uploaded image. */
data class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
