package com.zenvozo.core.permissions

import java.io.Serializable

/**
 * A feature the back end locks for the current account: its id, its key (e.g. "feature_lists")
 * and the message shown when the user tries to open it.
 */
data class LockedFeature(
    val id: Int,
    val name: String,
    val message: String,
) : Serializable
