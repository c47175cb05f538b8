/*
 * Immutable holder pairing an account id and company name with a feedback flag.
 */
package feedback3

class AccountFeedback(
    val accountId: String,
    val companyName: String,
    val isFeedback: Boolean
)
