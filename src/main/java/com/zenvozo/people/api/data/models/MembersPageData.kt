package com.zenvozo.people.api.data.models

import java.io.Serializable

/** A page of the ZenvoZo members autocomplete. */
class MembersPageData(var members: List<Member> = emptyList()) : Serializable
