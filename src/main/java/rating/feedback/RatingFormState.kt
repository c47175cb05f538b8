/*
 * Holds the observable state of a rating feedback form: the entered text, rating type, reason,
 * checkbox agreement, and flags for showing each validation error.
 */
package rating.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RatingFormState(
    var textMessage: MutableState<String> = mutableStateOf(""),
    var ratingType: MutableState<String> = mutableStateOf(""),
    var isCheckboxesChecked: MutableState<Boolean> = mutableStateOf(false),
    var reasonForRating: MutableState<String> = mutableStateOf(""),
    var showCommentsAreFactualError: MutableState<Boolean> = mutableStateOf(false),
    var showAgreeRatingTermsStateError: MutableState<Boolean> = mutableStateOf(false),
    var showRequireTextError: MutableState<Boolean> = mutableStateOf(false),
)
