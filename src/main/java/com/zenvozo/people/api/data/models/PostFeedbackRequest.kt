/*
 * Carries the fields for posting a feedback or rating entry as one mutable, serializable data
 * class.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

/**
 * Every field is nullable but defaults to zero, false or an empty string, so a default-built
 * request holds no nulls. Amounts, price and days due are strings; date and fromAccountID are
 * Long.
 */
data class PostFeedbackRequest(

    var aboutAccountID         : Int?        = 0,
    var agreeRatingTerms       : Boolean?    = false,
    var amountOverDue          : String?     = "",
    var comment                : String?     = "",
    var commentID              : Int?        = 0,
    var commentsAreFactual     : Boolean?    = false,
    var companyName            : String?     = "",
    var date                   : Long?       = 0,
    var daysDue                : String?     = "",
    var description            : String?     = "",
    var diamondID              : String?     = "",
    var fromAccountID          : Long?       = 0,
    var price                  : String?     = "",
    var ratingType             : String?     = "",
    var reason                 : String?     = ""

):Serializable
