/*
 * Groups selected news categories, media types and author names as a Serializable value, with each
 * list empty by default.
 */
package app.news.model

import java.io.Serializable

class NewsFilter(
    val categories: List<NewsCategory> = emptyList(),
    val mediaTypes: List<NewsMediaType> = emptyList(),
    val authors: List<String> = emptyList()
) : Serializable
