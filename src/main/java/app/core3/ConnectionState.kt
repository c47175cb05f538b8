/*
 * Three states a connection can be in: connecting, open, closed.
 */
package app.core3

enum class ConnectionState {
    CONNECTING, OPEN, CLOSED
}
