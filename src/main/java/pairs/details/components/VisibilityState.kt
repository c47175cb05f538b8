/*
 * Three-valued state: VISIBLE, PLACEHOLDER and GONE, in that order.
 */
package pairs.details.components

enum class VisibilityState {
    VISIBLE, PLACEHOLDER, GONE
}
