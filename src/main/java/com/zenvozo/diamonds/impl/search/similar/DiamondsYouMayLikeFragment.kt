/*
 * Shows a list of diamonds from SimilarDiamondsViewModel and lets the user open, track and see
 * prices for each one. The fragment builds the view model through a factory and attaches a
 * SimpleListAdapter in onViewCreated. It then observes the view model: each diamonds list replaces
 * the adapter's items, tracking events redraw every row, and error messages become toasts. Rows
 * come from createViewHolder, whose inner DiamondViewHolder fills each item view and sends clicks
 * to the view model or to the details activity. Every onResume asks the view model to reload.
 */
package com.zenvozo.diamonds.impl.search.similar

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import adapter.WaitViewHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.calculator.di.RequestHandlerProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.DiamondItemBinding
import app.diamonds.binding.FragmentSimilarDiamondsBinding
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import app.di4.SearchModule
import app.diamond.list.DiamondItemViewHolder
import app.diamonds.format.DiamondFormatter
import app.price.di.PriceServiceModule
import quicknav.observeErrorType
import app.ui.observeEvents
import app.ui.observeNonNull
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.util2.orDash

class DiamondsYouMayLikeFragment : BaseViewModelFragment<SimilarDiamondsViewModel>() {

    private val binding by viewBinding(FragmentSimilarDiamondsBinding::inflate)
    private lateinit var diamondsAdapter: SimpleListAdapter<Diamond>

    /**
     * The four values are passed by position as the factory's data source, similar-diamonds
     * fetcher, currency converter and price formatter. ViewModelProvider is scoped to this
     * fragment, so the factory runs only when no instance exists yet; otherwise the existing view
     * model is returned.
     */
    override fun createViewModel(savedInstanceState: Bundle?): SimilarDiamondsViewModel {
        val service = SearchModule.provideSearchRepository(requireContext())
        val available = SearchModule.provideSimilarDiamondsToSearchUseCase(requireContext())
        val formatter = PriceServiceModule.provideFeatureFlagSource(requireContext())
        val flags = RequestHandlerProvider.createRequestHandler(requireContext())
        return ViewModelProvider(this, SimilarDiamondsViewModel.SimilarDiamondsViewModelFactory(service, available, formatter, flags))[SimilarDiamondsViewModel::class.java]
    }

    /**
     * The view comes from the viewBinding delegate, so the inflater and container are not used
     * here.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Reloads on each resume, so coming back from the details screen refreshes the list; the view
     * model has already loaded once when it was created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadSimilarDiamonds()
    }

    /**
     * The adapter starts empty and only the diamonds observer fills it; the lint check is
     * suppressed for the full redraw done on tracking events below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        diamondsAdapter = SimpleListAdapter(
            ArrayList(),
            ::createViewHolder
        )

        binding.similarDiamondsList.run {
            adapter = diamondsAdapter
            // noItemsText is registered as the list's empty view.
            setEmptyView(binding.noItemsText)
        }

        // Each non-null list replaces the adapter's items as a whole.
        viewModel.diamonds.observeNonNull(viewLifecycleOwner) { diamonds ->
            diamondsAdapter.setItems(diamonds)
        }

        // A tracking change can affect any row, so the event's payload is ignored and every row is
        // redrawn.
        viewModel.trackingState.observeEvents(viewLifecycleOwner) {
            diamondsAdapter.notifyDataSetChanged()
        }

        viewModel.errorMessage.observeEvents(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        observeErrorType(viewModel, viewLifecycleOwner)
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Diamond> {
        // View type 0 is a diamond item, any other type is the waiting item
        return when (viewType) {
            0 -> {
                // Only the click, tracking and price callbacks do work here; the compare and list
                // callbacks do nothing and no diamond is ever reported as in compare.
                DiamondViewHolder(
                    layoutInflater,
                    parent,
                    {
                        // Sets the flag on the same Diamond object that the adapter holds before
                        // it goes to the details screen, so the flag stays set on that list item
                        // afterwards.
                        it.youMayLike = true
                        startActivity(DiamondDetailsActivity.newIntentWithDiamond(requireContext(), it))
                    },
                    { diamond, isChecked ->
                        viewModel.setDiamondTracking(diamond, isChecked)
                    },
                    { _, _ -> },
                    { _, _ -> },
                    { price: Double, isTotalPrice: Boolean -> viewModel.formatPrice(price, isTotalPrice) },
                    { false },
                )
            }
            else -> WaitViewHolder(layoutInflater, parent)
        }
    }

    /**
     * Inner so it can reach the fragment's viewModel and requireContext(). The currency symbol is
     * read from the view model once, when each holder is built, and price markup is turned off for
     * these rows.
     */
    inner class DiamondViewHolder<T : Diamond>(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onDiamondClicked: ((Diamond) -> Unit),
        onTrackChanged: ((Diamond, Boolean) -> Unit),
        onCompareChanged: ((Diamond, Boolean) -> Unit),
        onListChanged: ((Diamond, Boolean) -> Unit),
        priceFormatter: ((Double, Boolean) -> String),
        isDiamondInCompare: ((Int) -> Boolean)
    ) : DiamondItemViewHolder<T>(
        layoutInflater,
        parent,
        R.layout.item_diamond_you_may_like,
        onDiamondClicked,
        onTrackChanged,
        onCompareChanged,
        onListChanged,
        priceFormatter,
        viewModel.getCurrencySymbol(),
        isDiamondInCompare = isDiamondInCompare,
        isPriceMarkupEnabled = false
    ) {

        /**
         * Binds this holder's own item view, inflated from item_diamond_you_may_like, and inside
         * this class it hides the fragment's binding of the same name.
         */
        private val binding: DiamondItemBinding = DiamondItemBinding.bind(itemView)

        override fun bind(item: T) {

            this.item = item

            with(binding) {
                with(item) {
                    tvTitle.text = DiamondFormatter.getTitle(this)
                    ivGreenStar.setVisibleOrGone(hasGreenStar)
                    tvSubtitle.text = DiamondFormatter.getDescription(this)
                    // The subtitle is hidden when DiamondFormatter returns an empty description,
                    // so it takes no space.
                    tvSubtitle.setVisibleOrGone(tvSubtitle.text.isNotEmpty())
                    tvStatus.bindAvailability(item)
                    tvGradingReport.bindLab(item)
                    // The price titles use the currencySymbol that was passed in at construction,
                    // not a value read again on each bind.
                    tvPricePerCaratTitle.text = requireContext().getString(R.string.currency_per_carat, currencySymbol)
                    tvPricePerCaratValue.text = item.formatPricePerCarat(false)
                    tvTotalPriceTitle.text = requireContext().getString(R.string.currency_total, currencySymbol)
                    tvTotalPriceValue.text = item.formatTotalPrice(false)
                    tvRapPercentValue.text = item.formatListDiscount(false).orDash()
                    ibNote.bindNoteType(item)
                    ivOrigin.bindOrigin(item)
                    ivMultipleSellers.bindDuplicates(item)
                    // Each tint flag is true when files is null or the matching media is missing;
                    // a report counts as present if there is either a cert file or a GIA cert.
                    ivReport.applyOriginTint(files?.isHasCertFile() != true && files?.isHasGiaCert() != true)
                    ivHasImage.applyOriginTint(files?.isHasImageFile != true)
                    ivHasVideo.applyOriginTint(files?.isHasVideoURL != true)
                    bindFavorite(ibFavorite, item)
                    bindAddToList(item, cbAddToList, ibFavorite)
                }
            }
        }
    }

    companion object {

        fun newInstance(): DiamondsYouMayLikeFragment {
            return DiamondsYouMayLikeFragment()
        }
    }
}
