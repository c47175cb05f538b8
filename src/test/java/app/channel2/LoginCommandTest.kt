/*
 * Checks that LoginCommand serializes to "LOGI", a JSON body and a newline. The body carries the
 * token, expiring_session as 1 and a req_id. The command needs no session key.
 */
package app.channel2

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginCommandTest {

    @Test
    fun loginFrameCarriesTokenAndExpiringFlagWithoutSessionKey() {
        val command = LoginCommand("tok-1", expiringSession = true)

        val frame = command.serialize()

        assertTrue(frame.startsWith("LOGI{") && frame.endsWith("\n"))
        val body = JsonParser.parseString(frame.removePrefix("LOGI").trim()).asJsonObject
        assertEquals("tok-1", body["token"].asString)
        assertEquals(1, body["expiring_session"].asInt)
        assertTrue(body.has("req_id"))
        assertFalse(command.sessionKeyRequired)
    }
}
