/*
 * Holds the advanced-search form as separate MutableStateFlow fields, so the UI can collect and
 * update each value on its own. Each date appears twice, as text and as a Date.
 */
package advanced.search.ui

import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * By default "all" types are selected and the specific filters are off. dateFromDate starts at the
 * epoch, while dateToDate and currentDate take the construction time. Because the fields are var,
 * replacing a flow leaves existing collectors on the old one.
 */
class AdvancedSearchState(
    //set of states for search
    var freeText: MutableStateFlow<String> = MutableStateFlow(""),
    var categories: MutableStateFlow<List<String>> = MutableStateFlow(emptyList()),
    var dateFrom: MutableStateFlow<String> = MutableStateFlow(""),
    var dateFromDate: MutableStateFlow<Date> = MutableStateFlow(Date(0)),
    var currentDate: MutableStateFlow<Date> = MutableStateFlow(Date()),
    var dateTo: MutableStateFlow<String> = MutableStateFlow(""),
    var dateToDate: MutableStateFlow<Date> = MutableStateFlow(Date()),
    var author: MutableStateFlow<String> = MutableStateFlow(""),
    var isAllSelected: MutableStateFlow<Boolean> = MutableStateFlow(true),
    var isTextSelected: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var isAudioSelected: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var isVideoSelected: MutableStateFlow<Boolean> = MutableStateFlow(false),

    //states for auxiliary logic
    var isAuthorDialogActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
)
