package com.zenvozo.people.api.data.models

/**
 * Each instance pairs an endorsement text with its count numberEndorsed.
 */
class Endorsement (
    val numberEndorsed: Int,
    val endorsement: String
)
