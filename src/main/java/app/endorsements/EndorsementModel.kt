/*
 * Immutable title and selection pair; toggling a row makes a copy with selected flipped.
 */
package app.endorsements

data class EndorsementModel(
    val title: String,
    val selected: Boolean,
)
