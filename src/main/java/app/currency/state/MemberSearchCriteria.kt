/*
 * Keeps each member search field's text in its own string flow, so fields are observed and updated
 * separately; all start empty.
 */
package app.currency.state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Defaults run per construction, giving each instance fresh flows; since the properties are var,
 * swapping a flow leaves existing collectors on the old one.
 */
class MemberSearchCriteria(
    var companyName: MutableStateFlow<String> = MutableStateFlow(""),
    var memberName: MutableStateFlow<String> = MutableStateFlow(""),
    var companyCode: MutableStateFlow<String> = MutableStateFlow(""),
    var companyType: MutableStateFlow<String> = MutableStateFlow(""),
    var country: MutableStateFlow<String> = MutableStateFlow(""),
    var state: MutableStateFlow<String> = MutableStateFlow(""),
    var city: MutableStateFlow<String> = MutableStateFlow(""),
    var telephone: MutableStateFlow<String> = MutableStateFlow(""),
    var rating: MutableStateFlow<String> = MutableStateFlow(""),
    var diamondListed: MutableStateFlow<String> = MutableStateFlow(""),
    var website: MutableStateFlow<String> = MutableStateFlow(""),
    var zenvoZoId: MutableStateFlow<String> = MutableStateFlow("")
)
