/*
 * Renders the paging load state as a single RecyclerView row: a progress bar while loading, and a
 * retry button plus message on error. LoadStateAdapter creates the holder and then binds it again
 * on every state change. The retry button calls retry() on the wrapped PagingDataAdapter.
 */
package paging.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RetryStateBinding
import app.ui.setVisibleOrGone
import com.zenvozo.base.presentation.R

/**
 * Simple retry adapter.
 * All it does is show the button/message based on the state, and for [LoadState.Loading] state
 * it shows a progress bar.
 */
internal class NetworkStateAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val adapter: PagingDataAdapter<T, VH>
) : LoadStateAdapter<NetworkStateAdapter.NetworkStateViewHolder>() {
    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)

    /**
     * The view is inflated with attachToRoot set to false because RecyclerView attaches it itself.
     * The retry lambda captures the wrapped adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): NetworkStateViewHolder = NetworkStateViewHolder(
        binding = RetryStateBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_network_state, parent, false)
        ),
        retryCallback = { adapter.retry() }
    )

    class NetworkStateViewHolder(
        private val binding: RetryStateBinding,
        private val retryCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is registered once at creation, so rebinding never stacks listeners.
            binding.retryButton.setOnClickListener { retryCallback() }
        }

        fun bind(loadState: LoadState) {
            binding.progressBar.setVisibleOrGone(loadState is LoadState.Loading)
            binding.retryButton.setVisibleOrGone(loadState is LoadState.Error)

            // Only an Error yields a message. For Loading or NotLoading it is null, so the text
            // view is hidden and its text is cleared. A blank message also hides it.
            val errorMessage = (loadState as? LoadState.Error)?.error?.message
            binding.errorMessage.setVisibleOrGone(!errorMessage.isNullOrBlank())
            binding.errorMessage.text = errorMessage
        }
    }
}
