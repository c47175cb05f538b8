/*
 * Serializable holder for a fixed list of NameItem entries.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class GiaNames(val namesList: List<NameItem>) : Serializable
