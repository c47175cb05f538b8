package com.zenvozo.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.HomeFragmentBinding
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.tutorials.TutorialsFragment
import userinfo.UserInfoProvider

/**
 * The Home tab of the dashboard: greets the signed-in member over the summary sections (ads,
 * banners and the last searches, items, news and auctions, each in its own container), and the
 * tutorial videos' carousel (TutorialsFragment).
 */
class HomeFragment : BaseFragment() {

    private var binding: HomeFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = UserInfoProvider.provideCurrentUserInformation(requireContext())
        binding?.sectionUserSummaryHeader?.apply {
            tvHelloUsername.text = getString(R.string.home_hello, user.firstName.orEmpty())
            tvHereIsSummary.text = getString(R.string.home_here_is_summary)
        }
        // The tutorial videos' carousel in its section.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(binding!!.tutorialsContainer.id, TutorialsFragment.newInstance()).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun create(): HomeFragment = HomeFragment()
    }
}
