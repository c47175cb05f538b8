/*
 * Chooses an identifier: a non-empty userId as Left, otherwise userNumericId as Right, otherwise
 * null.
 */
package app.chat7

import app.core2.Either

internal fun ChangeLogsTokenProvider.toIdentifier(): Either<String, Long>? {
  var id: Either<String, Long>? = userId?.takeIf { it.isNotEmpty() }?.let {
    Either.Left(it)
  }
  if (id == null) {
    id = userNumericId?.let {
      Either.Right(it)
    }
  }
  return id
}
