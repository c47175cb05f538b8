package com.zenvozo.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di3.ServiceModule
import app.sdk.SdkConfig
import app.ui.binding2.HomeFragmentBinding
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.diamonds.impl.search.last.LastSearchesFragment
import com.zenvozo.diamonds.impl.search.similar.DiamondsYouMayLikeFragment
import com.zenvozo.events.preview.EventsPreviewFragment
import com.zenvozo.jewelry.impl.preview.JewelryPreviewFragment
import com.zenvozo.tutorials.TutorialsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import userinfo.UserInfoProvider

/**
 * The Home tab of the dashboard: greets the signed-in member over the summary sections, each in its
 * own container: the home page's banners (ads_view_pager), Show listings (the active trade show),
 * the last searches (LastSearchesFragment), the diamonds you may like (DiamondsYouMayLikeFragment),
 * the newest jewelry (JewelryPreviewFragment), the upcoming industry events
 * (EventsPreviewFragment, in the news section) and the tutorial videos' carousel
 * (TutorialsFragment). The tree holds nothing for the trade and auctions sections nor for the
 * three BannerViews, which stay empty.
 */
class HomeFragment : BaseFragment() {

    private var binding: HomeFragmentBinding? = null
    private var banners: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = UserInfoProvider.provideCurrentUserInformation(requireContext())
        binding?.sectionUserSummaryHeader?.apply {
            tvHelloUsername.text = getString(R.string.home_hello, user.firstName.orEmpty())
            tvHereIsSummary.text = getString(R.string.home_here_is_summary)
        }
        // Each section's fragment in its container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(binding!!.searchesLasts.id, LastSearchesFragment.newInstance())
                .add(binding!!.similarDiamondsLasts.id, DiamondsYouMayLikeFragment.newInstance())
                .add(binding!!.jewelryLasts.id, JewelryPreviewFragment.newInstance())
                .add(binding!!.newsLasts.id, EventsPreviewFragment())
                .add(binding!!.tutorialsContainer.id, TutorialsFragment.newInstance()).commit()
        }
        binding!!.btnShowListings.setOnClickListener { SdkConfig.getAppConfig().navigate("SHOW_LISTING", requireContext()) }
        // The home page's banners in the ad box, which shows only when there are some.
        banners = ServiceModule.provideDataSource(requireContext()).execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                binding?.adsContainer?.setVisibleOrGone(list.isNotEmpty())
                if (list.isNotEmpty()) binding?.adsViewPager?.setBanners(list)
            }, { AppLogger.d(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        banners?.dispose()
        binding = null
    }

    companion object {
        fun create(): HomeFragment = HomeFragment()
    }
}
