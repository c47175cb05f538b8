/*
 * Names the four seller attributes: company, RAPID, rating and location.
 */
package app.diamonds.format

enum class SellerField {
    COMPANY,
    RAPID,
    RATING,
    LOCATION
}
