/*
 * Immutable, serializable note identified by noteID and tagged with a noteType string.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class DiamondNote(val noteID: Long,
                  val note: String,
                  val noteType: String) : Serializable
