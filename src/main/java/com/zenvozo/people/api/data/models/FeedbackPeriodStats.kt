package com.zenvozo.people.api.data.models

import java.io.Serializable

/**
 * Nullable positive and negative figures, as Doubles and counts, for one timePeriod label.
 */
class FeedbackPeriodStats : Serializable {
    val negative: Double? = null
    val negativeCount: Int? = null
    val positive: Double? = null
    val positiveCount: Int? = null
    val timePeriod: String? = null
}
