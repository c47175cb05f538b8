package com.zenvozo.people.api.data.models

/** The members autocomplete query: a term and the page asked for. */
class MemberSearchRequest(var term: String = "", var currentPage: Int = 1, val itemsOnPage: Int = 20)
