/*
 * Serializable holder for a single Feedback.Reply, with data-class equality and copy.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

data class ReplyResponse(val reply: Feedback.Reply) : Serializable
