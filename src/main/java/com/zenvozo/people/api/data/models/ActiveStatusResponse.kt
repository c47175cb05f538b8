package com.zenvozo.people.api.data.models

import java.io.Serializable

/** Whether a member (contact) is active (api/Member/IsActive). */
class ActiveStatusResponse(val isActive: Boolean = false) : Serializable
