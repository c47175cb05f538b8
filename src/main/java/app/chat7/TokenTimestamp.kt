package app.chat7

import app.core2.Either

/**
 * A non-empty userId wins, then userNumericId. The result is null if neither is set.
 */
internal fun ChangeLogsTokenProvider.toIdentifier(): Either<String, Long>? {
  var id = userId?.takeIf { it.isNotEmpty() }?.let {
    Either.Left<String, Long>(it)
  }
  if (id == null) {
    id = userNumericId?.let {
      Either.Right<String, Long>(it)
    }
  }
  return id
}
