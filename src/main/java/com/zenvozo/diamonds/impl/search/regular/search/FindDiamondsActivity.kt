/*
 * Hosts the diamond search form in a toolbar screen, either empty or prefilled with a
 * DiamondSearch passed in the intent. Only the first creation adds the form; afterwards the
 * fragment manager restores it.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R

/**
 * Host of the diamond search form (SearchDiamondsFragment with back navigation), opened empty or
 * prefilled with a DiamondSearch by the find-diamonds routes and the saved searches screens.
 */
class FindDiamondsActivity : BaseToolbarActivity() {

    companion object {
        private const val DIAMOND_SEARCH_EXTRA = "DIAMOND_SEARCH_EXTRA"

        /**
         * A null search gives the same empty form as createEmptySearchIntent, since the extra is
         * then read back as null.
         */
        @JvmStatic
        fun createFilterIntent(context: Context, search: DiamondSearch?): Intent =
            Intent(context, FindDiamondsActivity::class.java).putExtra(DIAMOND_SEARCH_EXTRA, search)

        @JvmStatic
        fun createEmptySearchIntent(context: Context): Intent = Intent(context, FindDiamondsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diamonds_search)
        toolbarContainer = findViewById(R.id.toolbar)
        // On recreation the restored form keeps what the user entered; replacing it again would
        // reset the fields.
        if (savedInstanceState == null) {
            // A missing extra reads as null, and the form then starts empty.
            val search = intent.getSerializableExtra(DIAMOND_SEARCH_EXTRA) as DiamondSearch?
            FragmentUtils.replaceFragment(SearchDiamondsFragment.createWithSearch(true, search), this, R.id.search_fragment)
        }
    }
}
