package app.news.model

import com.zenvozo.news.R

/**
 * Lists ten news categories as pairs of a drawable resource ID and a string resource ID, in a
 * fixed order. The two lists match entry for entry except manufacturing, which the multi-select
 * list labels with news_category_mfg instead of news_category_manufacturing. Both lists use the
 * same icons in the same positions, so an index taken from one list points to the same category in
 * the other. Adding or reordering a category means changing both lists in step.
 */
object NewsCategories {

    // Immutable list of news categories as image - name resource pairs
    val categories = listOf(
            Pair(R.drawable.ic_polished_24, R.string.news_category_polished),
            Pair(R.drawable.ic_retail_24, R.string.news_category_retail),
            Pair(R.drawable.ic_mining_24, R.string.news_category_mining),
            Pair(R.drawable.ic_rough_24, R.string.news_category_rough),
            Pair(R.drawable.ic_financial_24, R.string.news_category_financial),
            Pair(R.drawable.ic_technology_24, R.string.news_category_technology),
            Pair(R.drawable.ic_manufacturing_24, R.string.news_category_manufacturing),
            Pair(R.drawable.ic_marketing_24, R.string.news_category_marketing),
            Pair(R.drawable.ic_industry_24, R.string.news_category_industry),
            Pair(R.drawable.ic_watches_24, R.string.news_category_watches)
    )

    // Helper values to fit multi-select view
    val categoriesForMultiSelectView = listOf(
            Pair(R.drawable.ic_polished_24, R.string.news_category_polished),
            Pair(R.drawable.ic_retail_24, R.string.news_category_retail),
            Pair(R.drawable.ic_mining_24, R.string.news_category_mining),
            Pair(R.drawable.ic_rough_24, R.string.news_category_rough),
            Pair(R.drawable.ic_financial_24, R.string.news_category_financial),
            Pair(R.drawable.ic_technology_24, R.string.news_category_technology),
            Pair(R.drawable.ic_manufacturing_24, R.string.news_category_mfg),
            Pair(R.drawable.ic_marketing_24, R.string.news_category_marketing),
            Pair(R.drawable.ic_industry_24, R.string.news_category_industry),
            Pair(R.drawable.ic_watches_24, R.string.news_category_watches)
    )
}
