package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

/**
 * One saved search in the names list (savesearch/api/SaveSearches/NamesList): its id and name.
 */
class NameItem(val id: Int, val name: String) : Serializable
