/*
 * Parses a DELM payload and reads msg_id as a nullable Long through getAsOrNull. toString puts
 * that id before the base description.
 */
package app.channel2

import app.command.CommandType.DELM
import app.core2.getAsOrNull

internal class ReceivedDeleteMessageCommand(payload: String) : ReceiveSbCommand(DELM, payload) {

    val messageId: Long? = json.getAsOrNull("msg_id")

    override fun toString(): String {
        return "ReceivedDeleteMessageCommand(messageId=$messageId) ${super.toString()}"
    }

}
