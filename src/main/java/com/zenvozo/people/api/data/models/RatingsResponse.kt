/*
 * Exposes a rating summary percent and per-period stats taken from a private nested RatingDetails.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class RatingsResponse : Serializable {

    inner class RatingDetails : Serializable {

        val ratingSummaryPercent: Double? = null

        val ratings: List<FeedbackPeriodStats>? = null
    }

    /**
     * Both getters use !!, so reading either one throws if ratingDetails or its field is null.
     */
    val ratingSummaryPercent: Double
        get() = ratingDetails!!.ratingSummaryPercent!!

    val ratings: List<FeedbackPeriodStats>
        get() = ratingDetails!!.ratings!!

    private var ratingDetails: RatingDetails? = null
}
