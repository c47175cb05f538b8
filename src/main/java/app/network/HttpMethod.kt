/*
 * Names three request kinds, each carrying its lowercase string value.
 */
package app.network

enum class HttpMethod(val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
