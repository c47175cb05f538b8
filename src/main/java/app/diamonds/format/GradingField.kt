/*
 * Names twelve grading attributes, from cut through star length.
 */
package app.diamonds.format

enum class GradingField {
    CUT,
    POLISH,
    SYMMETRY,
    FLUORESCENT,
    CULET,
    GIRDLE,
    CROWN,
    PAVILLION,
    TREATMENT,
    INSCRIPTION,
    RATIO,
    STAR_LENGTH
}
