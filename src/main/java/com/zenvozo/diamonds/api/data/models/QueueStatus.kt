/*
 * Wraps the count read from the JSON key waitingINQueue, exposed as waitingInQueue.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QueueStatus(@SerializedName("waitingINQueue") val waitingInQueue: Int) : Serializable
