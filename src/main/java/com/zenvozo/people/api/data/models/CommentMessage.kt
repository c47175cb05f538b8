/*
 * Serializable pair of a comment's text and its integer comment ID.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class CommentMessage(
    val message: String,
    val commentID: Int
) : Serializable
