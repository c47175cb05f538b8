/*
 * The two outcomes of the version check: force an update or do nothing.
 */
package app.version

sealed interface AppVersionResult {
    object ForceUpdate : AppVersionResult
    object NoUpdate : AppVersionResult
}
