/*
 * Hosts a two-tab pager of DiscussingListsFragment pages, one per list type, with tab titles taken
 * from a string array. onCreate reports a page-view event and then builds the pager's fragments.
 * On a fresh start it creates new ones; after recreation it rebuilds the adapter from the state
 * onSaveInstanceState stored under "SAVED_FRAGMENTS". Each tab change is reported as an analytics
 * event, and the view binding is usable only between onCreate and onDestroy.
 */
package com.zenvozo.lists.impl.lists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import adapter.FragmentTabAdapter
import app.analytics4.Analytics
import app.binding.ActivityDiscussingListsBinding
import app.lists.ListType
import app.storage.StorageFactory
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import obnetia.TabSelectedEvent
import report.AnalyticsEvent
import com.zenvozo.lists.impl.R

class DiscussingListsActivity : AppCompatActivity() {
    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, DiscussingListsActivity::class.java)
        }

    }

    private var _binding: ActivityDiscussingListsBinding? = null

    private val pagerAdapter: FragmentTabAdapter by lazy { FragmentTabAdapter(supportFragmentManager) }
    private lateinit var analyticsExecutor: Analytics
    private lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Non-null view of _binding; it throws if read before onCreate inflates the layout or after
     * onDestroy clears it.
     */
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDiscussingListsBinding.inflate(layoutInflater)

        // Both collaborators must be set before the page-view report below and before the page
        // listener runs, since both read them.
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        setContentView(binding.root)



        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        analyticsExecutor.reportEvent(AnalyticsEvent("Lists View Lists Page", currentUserInformation))

        // Only indexes 0 and 1 are read, so the array needs at least two titles: index 0 pairs
        // with MY_LIST and index 1 with SHARED_WITH_ME.
        val tabHeaders = resources.getStringArray(R.array.discussing_list_types)
        if (savedInstanceState != null) {
            // Re-register the fragments restored by the adapter under their tab titles
            pagerAdapter.restoreState(savedInstanceState.getParcelable("SAVED_FRAGMENTS"), classLoader)
            // Positions 0 and 1 are re-added in the same order as in the fresh branch, so titles
            // and list types keep lining up after recreation.
            pagerAdapter.addFragment(
                pagerAdapter.instantiateItem(binding.viewPager, 0) as Fragment,
                tabHeaders[0]
            )
            pagerAdapter.addFragment(
                pagerAdapter.instantiateItem(binding.viewPager, 1) as Fragment,
                tabHeaders[1]
            )
        } else {
            // On a fresh start, position 0 is MY_LIST and position 1 is SHARED_WITH_ME, matching
            // the header order and the names used in onPageSelected.
            pagerAdapter.addFragment(DiscussingListsFragment.newInstance(ListType.MY_LIST), tabHeaders[0])
            pagerAdapter.addFragment(DiscussingListsFragment.newInstance(ListType.SHARED_WITH_ME), tabHeaders[1])
        }
        // The adapter is attached only after both fragments have been added, so the tab layout
        // wired up next sees both pages.
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // These names are fixed English strings, not the resource headers; for example,
                // position 1 reports "Shared with me", and any position outside 0..1 reports an
                // empty name.
                val tabName = when (position) {
                    0 -> "My lists"
                    1 -> "Shared with me"
                    else -> ""
                }
                analyticsExecutor.reportEvent(
                    TabSelectedEvent(
                        "Lists Page Tab",
                        tabName,
                        currentUserInformation
                    )
                )
            }
        })
    }

    override fun onDestroy() {
        // Cleared when the activity is destroyed, so any later read of binding throws instead of
        // reaching released views.
        _binding = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super under the same key that onCreate reads back when the activity is
        // recreated.
        outState.putParcelable("SAVED_FRAGMENTS", pagerAdapter.saveState())
        super.onSaveInstanceState(outState)
    }
}
