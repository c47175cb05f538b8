package push

/** The push services a device token can belong to, by the server's name for each. */
enum class PushTokenType(val value: String) {
    GCM("gcm"),
    HMS("huawei"),
    APNS("apns"),
}
