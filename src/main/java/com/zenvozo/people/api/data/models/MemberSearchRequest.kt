package com.zenvozo.people.api.data.models

/** The members autocomplete query: a term and the page asked for. */
class MemberSearchRequest(val term: String, val currentPage: Int, val itemsOnPage: Int)
