/*
 * Shows the user's past diamond uploads in a refreshable, paginated list whose rows expand to show
 * lot counts, duration and failure details. The view model supplies the data through LiveData: the
 * list items, the loading flag, the footer flag, the pending-queue count and auto-load responses.
 * The activity only pushes these values into views and the adapter. User actions go back to the
 * view model through reload, loadWaitingCount and observeAutoLoad. One analytics event is reported
 * per onCreate.
 */
package com.zenvozo.diamonds.impl.upload.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.UploadHistoryViewEvent
import app.analytics4.Analytics
import app.base.mvvm.BaseMvvmActivity
import app.di4.SearchModule
import app.diamonds.binding.ActivityUploadHistoryBinding
import app.diamonds.binding.UploadStatusBinding
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.util.DateUtils
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import app.storage.StorageFactory
import userinfo.UserInfoProvider
import com.zenvozo.diamonds.api.data.models.UploadSummary
import com.zenvozo.diamonds.impl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class UploadHistoryActivity : BaseMvvmActivity<UploadHistoryViewModel>() {

    /**
     * NONE is enough because the binding is only touched from lifecycle callbacks and click
     * handlers on the main thread.
     */
    private val binding: ActivityUploadHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUploadHistoryBinding.inflate(layoutInflater)
    }

    private val apiService: Analytics by lazy { StorageFactory.openSession(this) }

    private val currentUserInformation by lazy { UserInfoProvider.provideCurrentUserInformation(this) }

    /**
     * Assigned in onCreate before any observer is registered, since the observers and the row
     * click handler all write through it.
     */
    private lateinit var uploadsAdapter: FooterListAdapter<UploadSummary>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnDebouncedClickListener { finish() }
        binding.rvUploads.setEmptyView(binding.groupUploads)
        // The rows start empty. Each non-footer row is built as an UploadViewHolder, and the
        // factory also gets the inflater to build the footer.
        uploadsAdapter = FooterListAdapter(
            mutableListOf(),
            FooterListAdapter.FooterViewHolderFactory(
                { parent, _ -> UploadViewHolder(layoutInflater, parent) },
                layoutInflater
            )
        )
        binding.rvUploads.adapter = uploadsAdapter
        // Pull-to-refresh asks the view model to reload. The spinner is stopped by the loading
        // observer below, not here.
        binding.srUploads.setOnRefreshListener { viewModel.reload() }

        viewModel.uploadHistory.observe(this) {
            uploadsAdapter.setItems(it)
        }

        // A null loading value is ignored, so the spinner keeps its last state.
        viewModel.loading.observe(this) {
            it?.let {
                binding.srUploads.isRefreshing = it
            }
        }


        // A null count still shows the block, and the text then reads "null".
        viewModel.waitingInQueue.observe(this) { pendingDiamonds ->
            // Hide the pending info only when nothing is waiting
            binding.llPendingInfo.setVisibleOrGone(
                pendingDiamonds == null || pendingDiamonds != 0
            )
            if (pendingDiamonds == null || pendingDiamonds != 0) {
                binding.tvPendingDiamondsStatus.text =
                    getString(R.string.pending_diamonds, pendingDiamonds.toString())
            }
            // Reload the count of pending diamonds after 10 sec
            lifecycleScope.launch {
                delay(10_000)
                viewModel.loadWaitingCount()
            }
        }

        // A null value leaves the footer as it was. true or false turns the adapter's footer on or
        // off.
        viewModel.hasMore.observe(this) {
            it?.let { uploadsAdapter.setHasFooter(it) }
        }

        // Each auto-load response goes to the list's paginate call. Whatever paginate returns is
        // handed straight back to the view model.
        viewModel.autoLoadResponse.observe(this) {
            binding.rvUploads.paginate(it).also {
                viewModel.observeAutoLoad(it)
            }
        }

        apiService.reportEvent(UploadHistoryViewEvent(currentUserInformation))
    }

    /**
     * ViewModelProvider returns the existing instance across configuration changes, so the factory
     * and its network service only matter the first time.
     */
    override fun createViewModel(savedInstanceState: Bundle?): UploadHistoryViewModel {
        val apiService = SearchModule.provideDiamondsNetworkServiceV2(this)
        val factory = UploadHistoryViewModel.UploadHistoryViewModelFactory(apiService)
        return ViewModelProvider(this, factory).get(UploadHistoryViewModel::class.java)
    }

    /**
     * Declared inner so the click handler can reach uploadsAdapter to refresh its own row.
     */
    private inner class UploadViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<UploadSummary>(layoutInflater, parent, R.layout.item_upload_history) {

        private val binding = UploadStatusBinding.bind(itemView)

        override fun bind(item: UploadSummary) {
            binding.tvUploadDate.text = DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_DOTTED,
                item.dateUploaded
            )

            // Show the details section only while the item is expanded
            when {
                item.isExpanded -> {
                    binding.clExpanded.setVisibleOrGone(true)
                    binding.ivExpandCollapse.setImageResource(R.drawable.ic_arrow_up_blue)
                }
                else -> {
                    binding.clExpanded.setVisibleOrGone(false)
                    binding.ivExpandCollapse.setImageResource(R.drawable.ic_arrow_down_blue)
                }
            }

            // The toggle changes the item object itself, then rebinds only this row, so the
            // expanded state lives in the adapter's data rather than in the view.
            binding.vExpandCollapse.setOnDebouncedClickListener {
                item.isExpanded = !item.isExpanded
                uploadsAdapter.notifyItemChanged(bindingAdapterPosition)
            }

            binding.tvValidValue.text = "${item.numValidLots}"
            binding.tvInvalidValue.text = "${item.numInvalidLots}"
            binding.tvDurationValue.text = item.duration
            binding.tvAddedValue.text = "${item.numLotsAdded}"
            binding.tvUpdatedValue.text = "${item.numLotsUpdated}"
            binding.tvDeletedValue.text = "${item.numLotsDeleted}"

            // The match is exact and case-sensitive: only these two literal values get the done or
            // alert icon, and any other status shows the in-progress icon.
            when (item.uploadStatus) {
                "Finished successfully" -> {
                    binding.ivUploadStatus.setImageResource(R.drawable.ic_done_25dp)
                }
                "Failed" -> {
                    binding.ivUploadStatus.setImageResource(R.drawable.ic_alert_25dp)
                }
                else -> binding.ivUploadStatus.setImageResource(R.drawable.ic_in_progress_25dp)
            }

            if (item.isFailed()) {
                binding.tvFailureDetails.setVisibleOrGone(true)
                binding.tvFailureDetailsValue.setVisibleOrGone(true)
                // A null message becomes "" and falls through to the blank text. Matching is
                // case-insensitive, so "Empty File" maps to the empty-file string.
                binding.tvFailureDetailsValue.text =
                    when (item.errorMessages.orEmpty().lowercase(Locale.getDefault())) {
                        "mapping failed" -> itemView.context.getString(R.string.mapping_failed)
                        "validation failed" -> itemView.context.getString(R.string.validation_failed)
                        "empty file" -> itemView.context.getString(R.string.empty_file)
                        "upload failed" -> itemView.context.getString(R.string.upload_failed)
                        else -> ""
                    }
            } else {
                binding.tvFailureDetails.setVisibleOrGone(false)
                binding.tvFailureDetailsValue.setVisibleOrGone(false)
            }

            if (!item.inProgress()) {
                val stockReplacedStr =
                    itemView.context.getString(if (item.stockReplaced) R.string.yes else R.string.no)


                // The count is only inserted for more than one lot. For example, 5 uses the
                // multiple string with 5, while 1 or 0 both use the single string, which takes no
                // count.
                if (item.numLotReceived > 1) {
                    binding.tvLotsUploaded.text =
                                itemView.context.resources.getString(
                                    R.string.lots_uploaded_stock_replaced_multiple,
                                    item.numLotReceived,
                                    stockReplacedStr
                                )
                } else {
                    binding.tvLotsUploaded.text =
                                itemView.context.getString(
                                    R.string.lots_uploaded_stock_replaced_single,
                                    stockReplacedStr
                                )
                }
            } else {
                // While the upload is still running, the lot summary is replaced by the
                // in-progress text.
                binding.tvLotsUploaded.text =
                            itemView.context.resources.getString(R.string.in_progress)
            }

        }

    }

    companion object {

        /**
         * Takes no extras, so a caller only needs a Context to open the history screen.
         */
        fun createIntent(context: Context) = Intent(context, UploadHistoryActivity::class.java)
    }
}
