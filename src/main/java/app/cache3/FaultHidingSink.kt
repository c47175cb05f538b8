/*
 * Forwards writes to a delegate sink but catches IOExceptions from write, flush and close, sets
 * hasErrors and reports each one to onException instead of throwing.
 */
package app.cache3

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

class FaultHidingSink(delegate: Sink, val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
  var hasErrors = false
    private set

  override fun close() {
    try {
      super.close()
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }
  }

  override fun flush() {
    try {
      super.flush()
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }
  }

  override fun write(source: Buffer, byteCount: Long) {
    // After any failure, later writes only consume the bytes from source, so callers see no error.
    if (hasErrors) {
      source.skip(byteCount)
      return
    }
    try {
      super.write(source, byteCount)
    } catch (e: IOException) {
      hasErrors = true
      onException(e)
    }
  }
}
