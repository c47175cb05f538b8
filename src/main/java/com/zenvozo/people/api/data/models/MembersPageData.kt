package com.zenvozo.people.api.data.models

import java.io.Serializable

/** A page of the ZenvoZo members autocomplete. */
class MembersPageData(val members: List<AccountInfo>? = null) : Serializable
