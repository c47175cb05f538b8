/*
 * Supplies the user's string and numeric ids and a way to clear them.
 */
package app.chat7

interface ChangeLogsTokenProvider {

  val userId: String?

  val userNumericId: Long?

  fun clear()
}
