package com.zenvozo.people.api.data.models

import java.io.Serializable

/** The current member's contacts (api/IxdeTix/Members/Contacts). */
class ContactsResponse(val contactsDetails: List<AccountInfo>? = null) : Serializable
