/*
 * Hosts the saved searches list inside a toolbar activity. Callers build the launch Intent with
 * newIntent or newIntentForResult, which differ only in the boolean extra. onCreate reads that
 * flag and hands it to the SavedSearchesFragment it places in the container. The fragment then
 * decides whether picking a search returns a result or opens a new screen.
 */
package com.zenvozo.diamonds.impl.search.saved.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.diamonds.binding.ActivitySavedSearchesV2Binding
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.price.impl.R

class SavedSearchesActivityV2: BaseToolbarActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySavedSearchesV2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Stays false when the Intent is missing or has no extra, so the list opens searches
        // instead of returning one.
        var needToReturnResult = false
        if (intent != null) {
            needToReturnResult = intent.getBooleanExtra(NEED_TO_RETURN_RESULT, false)
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.addFragmentNoAnimation(
                SavedSearchesFragment.newInstance(needToReturnResult),
                this, R.id.fragment_container
            )
        }
    }

    companion object IntentFactory {
        const val NEED_TO_RETURN_RESULT = "NEED TO RETURN RESULT"

        fun newIntent(context: Context): Intent =
            Intent(context, SavedSearchesActivityV2::class.java)
                .putExtra(NEED_TO_RETURN_RESULT, false)

        fun newIntentForResult(context: Context): Intent =
            Intent(context, SavedSearchesActivityV2::class.java)
                .putExtra(NEED_TO_RETURN_RESULT, true)
    }
}
