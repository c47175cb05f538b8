/*
 * Paging parameters that default to page 1 of 10 records; only pageNumber can be changed after
 * construction.
 */
package com.zenvozo.diamonds.api.data.models

class PageRequest(
    var pageNumber: Int = 1,
    val recordsPerPage: Int = 10
)
