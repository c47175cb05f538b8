/*
 * Names two execution modes, foreground and background.
 */
package app.chat4

internal enum class ExecutionMode {
    FOREGROUND, BACKGROUND
}
