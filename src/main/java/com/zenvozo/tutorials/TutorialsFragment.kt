/*
 * Shows a horizontally snapping carousel of tutorial videos that the view model provides, with a
 * row of dots marking the current page when there is more than one video. Each video gets a
 * placeholder drawable picked at random, and tapping its image opens the video link in
 * BrowserActivity. currentPosition is shared by the scroll listener, the dot view holders and the
 * observer: scrolling updates it, the dots read it when bound, and the observer scrolls back to it
 * when the list is rebuilt. Page changes and video taps are both reported to analytics.
 */
package com.zenvozo.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import adapter.BaseViewHolder
import tutorials2.FragmentTutorialsBinding
import tutorials2.ItemTutorialBinding
import tutorials2.TutorialsRootBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.tutorial.viewmodel.TutorialViewModel
import tutorials.TutorialVideo
import report.AnalyticsEvent
import app.analytics4.Analytics
import app.storage.StorageFactory
import app.tutorial.events.VideoClickEvent
import adapter.SimpleListAdapter
import tutorialprovider.TutorialsViewModelProvider
import java.util.Random

internal class TutorialsFragment : BaseViewModelFragment<TutorialViewModel>() {

    override fun createViewModel(savedInstanceState: Bundle?): TutorialViewModel {
        return TutorialsViewModelProvider.provide(requireActivity())
    }

    private var _binding: FragmentTutorialsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window fails the
     * non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var tutorialsAdapter: SimpleListAdapter<TutorialVideo>
    private lateinit var tutorialsDotsAdapter: SimpleListAdapter<TutorialVideo>

    private lateinit var analyticExecutor: Analytics

    private lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Kept on the fragment and not on the view, so it survives view recreation and the observer
     * can scroll back to the page the user last saw.
     */
    private var currentPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())

        currentUserInformation =
            UserInfoProvider.provideCurrentUserInformation(requireContext())

        // The snap helper makes the list settle on one page at a time, so the first visible item
        // is the page currently shown.
        PagerSnapHelper().attachToRecyclerView(binding.tutorialsList)
        binding.tutorialsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val position =
                    (binding.tutorialsList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The dots are redrawn and the scroll event is reported only when the page
                // actually changes, not on every scroll-state change.
                if (position != currentPosition) {
                    currentPosition = position
                    tutorialsDotsAdapter.notifyDataSetChanged()

                    analyticExecutor.reportEvent(AnalyticsEvent("Dashboard Screen, Tutorials, Scroll", currentUserInformation))
                }
            }
        })
        // An empty or null list hides the whole section; a non-empty one rebuilds the adapters
        // from scratch each time it is emitted.
        viewModel.tutorialVideos.observe(viewLifecycleOwner) { tutorialVideos ->
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            if (!tutorialVideos.isNullOrEmpty()) {
                val finalVideoList = assignPlaceholderImages(tutorialVideos)
                tutorialsAdapter = SimpleListAdapter(finalVideoList) { parent, _ ->
                    TutorialViewHolder(layoutInflater, parent)
                }
                binding.tutorialsList.adapter = tutorialsAdapter
                binding.tutorialsList.visibility = View.VISIBLE
                // With a single video the dot adapter is never assigned and the dots row stays in
                // its layout visibility.
                if (finalVideoList.size > 1) {
                    tutorialsDotsAdapter =
                        SimpleListAdapter(finalVideoList) { parent, _ ->
                            DotViewHolder(layoutInflater, parent)
                        }
                    binding.dotsList.adapter = tutorialsDotsAdapter
                    binding.dotsList.visibility = View.VISIBLE
                }
                if (currentPosition != 0) {
                    binding.tutorialsList.scrollToPosition(currentPosition)
                }
                binding.root.visibility = View.VISIBLE
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Returns copies of the videos with random placeholder drawables, taking each entry from the
     * pool at most once. With six or fewer videos every video gets a different drawable; with
     * more, drawables repeat.
     */
    private fun assignPlaceholderImages(tutorialVideos: List<TutorialVideo>): List<TutorialVideo> {
        val placeholders = mutableListOf(
            R.drawable.loom_placeholder_list,
            R.drawable.loom_placeholder_contact,
            R.drawable.loom_placeholder_lists,
            R.drawable.loom_placeholder_diamond,
            R.drawable.loom_placeholder_select_diamonds,
            R.drawable.loom_placeholder_tag_filter
        )
        // Grow the placeholder pool so each video can take its own entry below
        if (tutorialVideos.size > placeholders.size) {
            val diff = tutorialVideos.size - placeholders.size
            if (diff > placeholders.size) {
                for (i in 0 until (diff / placeholders.size)) {
                    placeholders.addAll(ArrayList(placeholders))
                }
                val lastIndex: Int = diff % placeholders.size
                if (lastIndex > 0) {
                    placeholders.addAll(placeholders.subList(0, lastIndex))
                }
            } else {
                placeholders.addAll(placeholders.subList(0, diff))
            }
        }
        val videoList: ArrayList<TutorialVideo> = ArrayList()
        val random: Random = Random()
        for (item in tutorialVideos) {
            // Removing the picked entry below shrinks the pool by one per video, and the growth
            // above keeps it non-empty until the last pick, so nextInt never gets a zero bound.
            val randomItemIndex: Int = random.nextInt(placeholders.size)
            videoList.add(
                TutorialVideo(
                    title = item.title,
                    duration = item.duration,
                    videoLink = item.videoLink,
                    resourceId = placeholders[randomItemIndex]
                )
            )
            placeholders.removeAt(randomItemIndex)
        }
        return videoList
    }

    inner class TutorialViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<TutorialVideo>(
            layoutInflater,
            parent,
            R.layout.item_tutorial
        ) {

        /**
         * Holds the last bound item so the single click listener set up in init always acts on the
         * video this holder currently shows; it does nothing before the first bind.
         */
        private var tutorial: TutorialVideo? = null
        private val binding =
            ItemTutorialBinding.bind(itemView)

        init {
            binding.backgroundImage.setOnClickListener {
                tutorial?.let { tutorialVideo ->
                    val context = itemView.context
                    startActivity(
                        BrowserActivity.createIntent(
                            context,
                            tutorialVideo.title,
                            tutorialVideo.videoLink
                        )
                    )

                    analyticExecutor.reportEvent(VideoClickEvent(tutorialVideo.title, currentUserInformation))
                }
            }
        }

        override fun bind(item: TutorialVideo) {
            tutorial = item
            with(binding) {
                backgroundImage.setBackgroundResource(item.resourceId)
                durationText.text = item.duration
                descriptionText.text = item.title
            }
        }
    }

    inner class DotViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<TutorialVideo>(layoutInflater, parent, R.layout.v_tutorials_dot) {

        private val binding = TutorialsRootBinding.bind(itemView)

        init {
            // Tapping a dot scrolls the pager to the matching page; the scroll listener then
            // updates currentPosition and redraws the dots.
            itemView.setOnClickListener {
                this@TutorialsFragment.binding
                    .tutorialsList
                    .smoothScrollToPosition(bindingAdapterPosition)
            }
        }

        /**
         * The item is not used; the dot is selected only when its position equals currentPosition.
         */
        override fun bind(item: TutorialVideo) {
            binding.secondaryView.isSelected = currentPosition == bindingAdapterPosition
        }
    }

    companion object {
        fun newInstance(): TutorialsFragment {
            return TutorialsFragment()
        }
    }
}
