/*
 * Checks that ExpiryCommand.fromException builds a command only for codes 400302 and 400309 and
 * returns null for others. A command parsed from an expires_in body gets reason 400309.
 */
package app.channel2

import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiryCommandTest {

    @Test
    fun onlySessionOrTokenExpiryBecomesAnExpiryCommand() {
        assertEquals(400302, ExpiryCommand.fromException(SendbirdException("token", 400302))?.reason)
        assertEquals(400309, ExpiryCommand.fromException(SendbirdException("session", 400309))?.reason)
        assertNull(ExpiryCommand.fromException(SendbirdException("other", 400310)))
        assertEquals(400309, ExpiryCommand("""{"expires_in":5}""").reason)
    }
}
