/*
 * Groups filter choices: company types, countries as names and as raw JSON objects, states and
 * ratings. Only states can be replaced after construction.
 */
package com.zenvozo.people.api.data.models

import org.json.JSONObject

class CompanyFilterOptions(
    val companyTypes: List<String> = emptyList(),
    val countries: List<String> = emptyList(),
    val countryObjects: List<JSONObject> = emptyList(),
    var states: List<String> = emptyList(),
    val ratings: List<String> = emptyList()
)
