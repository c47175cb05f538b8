package com.zenvozo.diamonds.impl.tracked.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.tracked.TrackManagementFragment

/**
 * Hosts the tracked-diamond management screen inside a toolbar layout.
 */
class TrackedDiamondsActivity : BaseToolbarActivity() {

    companion object {

        /**
         * Creates an [Intent] to launch this activity
         *
         * @param context The context to use to start the activity
         * @return The intent to start the activity
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TrackedDiamondsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracked_diamonds)
        toolbarContainer = findViewById<ViewGroup>(R.id.toolbar)
        // Only add the fragment on a fresh start; after recreation the fragment manager restores
        // the existing one, so adding again would stack a duplicate.
        savedInstanceState ?: FragmentUtils.addFragmentNoAnimation(
            TrackManagementFragment.newInstance(),
            this,
            R.id.fragment_container
        )
    }
}
