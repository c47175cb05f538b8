/*
 * Checks how DeliveryCommand reads "updated". It accepts a JSON object or an object encoded as a
 * string. Entries whose timestamp is no number are dropped, and an array gives an empty map.
 */
package app.channel2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryCommandTest {

    @Test
    fun deliveryReceiptsAreReadFromObjectOrStringAndBadTimestampsAreSkipped() {
        val fromObject = DeliveryCommand("""{"updated":{"u1":100,"u2":"x"}}""")
        assertEquals(mapOf("u1" to 100L), fromObject.updatedMap)

        val fromString = DeliveryCommand("""{"updated":"{\"u3\":300}"}""")
        assertEquals(mapOf("u3" to 300L), fromString.updatedMap)

        assertEquals(emptyMap<String, Long>(), DeliveryCommand("""{"updated":[]}""").updatedMap)
    }
}
