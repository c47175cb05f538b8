/*
 * Holds the query parameters for a socket connect request, built from the SDK context and an
 * optional user id.
 */
package app.websocket

import app.chat4.KeyPrefix
import app.chat4.SdkContext
import app.core2.UrlEncoder

data class ConnectRequestUrlParams(
  val osVersion: String,
  val sdkVersion: String,
  val appId: String,
  val appVersion: String?,
  val extensionUserAgent: String?,
  val additionalData: String?,
  val userId: String?,
  val active: Int,
  val expiringSession: Int?,
  val useLocalCache: Int?,
  val useUIKitConfig: Boolean,
  val sbSdkUserAgent: String?
) {

  /**
   * The app version is URL-encoded and then dropped if it is blank. Active becomes 1 or 0, while
   * the session and caching flags become 1 or null. The UIKit flag is true only when the user
   * agent parts hold the UIKit key.
   */
  constructor(context: SdkContext, userId: String?) : this(
    context.apiLevel,
    context.sdkVersion,
    context.appId,
    context.appVersionTruncated?.let { UrlEncoder.urlEncode(it) }?.takeUnless { it.isBlank() },
    UrlEncoder.urlEncode(context.buildUserAgent()),
    UrlEncoder.urlEncode(supportedFeatures),
    userId,
    if (context.isActive) 1 else 0,
    if (context.sessionHandler != null) 1 else null,
    if (context.useCaching) 1 else null,
    context.userAgentParts.containsKey(KeyPrefix.UIKit),
    UrlEncoder.urlEncode(context.sdkUserAgent.asString())
  )

  companion object {
    // A getter rebuilds the comma-joined list of five feature names on every read. The constructor
    // URL-encodes it.
    private val supportedFeatures: String
      get() = listOf(
        "premium_feature_list",
        "file_upload_size_limit",
        "application_attributes",
        "emoji_hash",
        "notifications"
      ).joinToString(",")
  }
}
