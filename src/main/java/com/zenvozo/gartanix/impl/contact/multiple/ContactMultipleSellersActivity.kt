/*
 * Lets the user send one message to the sellers of several selected diamonds. createViewModel
 * builds the MultipleOffersViewModel from the id list and contact type that createIntent puts into
 * the intent, plus a contacts loader and an items task from GartaNixProviders. onCreate wires the
 * buttons, the message field and the retry button to view-model calls, then redraws the screen
 * from its LiveData: the loading and error state, the selected items, message validity and submit
 * progress. A successful submit shows a toast, sets RESULT_OK and finishes the activity.
 */
package com.zenvozo.gartanix.impl.contact.multiple

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import comr.zenvozo.gartanix.impl.R
import gartanix.binding.ContactMultipleSellersBinding
import gartanix.binding.ItemWithIconBinding
import app.gartanix.di.GartaNixProviders
import app.filters.OfferItem
import app.diamonds.format.DiamondFormatter
import app.diamonds.format.getItemIconRes
import app.base.mvvm.BaseMvvmActivity
import app.ui.EventObserver
import app.ui.appendRequiredAsterisk
import app.ui.setVisibleOrGone

class ContactMultipleSellersActivity : BaseMvvmActivity<MultipleOffersViewModel>() {

    /**
     * Assigned in onCreate. The click and text handlers read it, so they depend on onCreate having
     * run first.
     */
    private lateinit var binding: ContactMultipleSellersBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local val shadows the field, so the observer lambdas below capture a plain
        // reference instead of the lateinit property.
        val binding = ContactMultipleSellersBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.toolbarLeftButton.setOnClickListener(::onBackClicked)
        binding.flCancel.setOnClickListener(::onCloseClicked)
        binding.flSend.setOnClickListener(::onSendClicked)
        binding.etMessage.addTextChangedListener(TextChangedWatcher(::onMessageChanged))
        binding.etMessage.setOnTouchListener(::onMessageTouch)
        binding.tvYourMessage.appendRequiredAsterisk()
        binding.clRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Every state emission recomputes all visibility. The form and actions show only when the
        // screen is neither loading nor in error. For example, isLoading=false with
        // showUnknownError=true shows just the error layout.
        viewModel.state.observe(this, Observer { state ->
            val showContent = !state.isLoading && !state.showUnknownError
            binding.flProgress.setVisibleOrGone(state.isLoading)
            binding.scContactForm.setVisibleOrGone(showContent)
            binding.llActions.setVisibleOrGone(showContent)

            binding.layoutError.root.setVisibleOrGone(state.showUnknownError)
            if (state.showUnknownError) {
                binding.layoutError.retryButton.setOnClickListener(::onRetryClicked)
            }

            // With no offer items yet, this returns from the observer lambda only. The count text
            // and the list keep whatever they showed before.
            val offerItems = state.offerItems ?: return@Observer
            // The plural form is chosen by the seller count, while the first format argument is
            // the item count. For example, 5 items from 2 sellers fills the string with 5 and 2.
            binding.tvNumberOfItems.text = resources.getQuantityString(
                R.plurals.n_diamonds_selected_from_n_sellers,
                offerItems.numberOfSellers,
                offerItems.items.size,
                offerItems.numberOfSellers
            )
            val previewItems = state.getPreviewItems() ?: return@Observer
            // This flag is local to one emission. Each new state builds a fresh adapter and starts
            // again in preview mode. The click listener below captures this flag and this adapter.
            var isInPreviewMode = true
            val adapter = SimpleListAdapter(ArrayList(previewItems), ::createOfferHolder)
            binding.rvItems.adapter = adapter

            binding.tvShowAll.text = getString(R.string.show_all, offerItems.items.size)
            // The toggle appears only when the preview is shorter than the full list. For example,
            // 3 preview items out of 10 shows "show all" with 10.
            binding.tvShowAll.setVisibleOrGone(previewItems.size < offerItems.items.size)
            binding.tvShowAll.setOnClickListener {
                if (isInPreviewMode) {
                    adapter.setItems(offerItems.items)
                    binding.tvShowAll.text = getString(R.string.show_less)
                    binding.tvShowAll.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_up_blue,
                        0
                    )
                } else {
                    adapter.setItems(previewItems)
                    binding.tvShowAll.text = getString(R.string.show_all, offerItems.items.size)
                    binding.tvShowAll.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_down_blue,
                        0
                    )
                }
                // The flag flips after the items are swapped, so the next click reverses the
                // change.
                isInPreviewMode = !isInPreviewMode
            }
        })

        viewModel.emptyMessageEvent.observe(this, EventObserver {
            WarningDialogFragment
                .newInstance(getString(R.string.please_fill_in_all_required_fields))
                .show(supportFragmentManager, "")
        })

        viewModel.messageValid.observe(this, Observer {
            // Comparing with false means a null validity keeps the error hidden. Only an explicit
            // invalid result shows it.
            binding.tvMessageError.setVisibleOrGone(it == false)
        })

        viewModel.submitSuccessEvent.observe(
            this,
            EventObserver {
                Toast.makeText(this, R.string.message_sent_successfully, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            })

        // This drives the same progress view as the loading state. Whichever LiveData emits last
        // decides whether it shows.
        viewModel.submitting.observe(this, Observer {
            binding.flProgress.setVisibleOrGone(it)
        })

    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    /**
     * The raw text goes to the view model, which decides validity. The emptyMessageEvent observer
     * above shows the warning dialog for a missing message.
     */
    private fun onSendClicked(v: View) {
        viewModel.submitOffer(binding.etMessage.text.toString())

        KeyboardUtils.hideSoftInput(this, window.decorView)
    }

    /**
     * The callback's text argument is ignored. The field is read again instead, which gives the
     * same current contents.
     */
    private fun onMessageChanged(text: String) {
        viewModel.updateMessageValidity(binding.etMessage.text.toString())
    }

    // Keeps the parent from intercepting touches while the focused message field scrolls
    private fun onMessageTouch(v: View, event: MotionEvent): Boolean {
        if (v.hasFocus()) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Once the field has focus, the parent is blocked from intercepting touches. A scroll
            // action releases that block and is consumed. Every other event returns false, so the
            // EditText handles it normally.
            if ((event.action and android.view.MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }

    private fun onRetryClicked(v: View) {
        viewModel.retryLoad()
    }

    private fun createOfferHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<OfferItem> {
        return ContactOfferItemViewHolder(layoutInflater, parent)
    }

    /**
     * Inflates item_offer_item_details and binds it with ItemWithIconBinding, showing each item's
     * icon and title.
     */
    class ContactOfferItemViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ) : BaseViewHolder<OfferItem>(layoutInflater, parent, R.layout.item_offer_item_details) {

        val binding = ItemWithIconBinding.bind(itemView)

        override fun bind(item: OfferItem) {
            binding.itemIcon.setImageResource(
                DiamondFormatter.getItemIconRes(
                    item.itemIconType,
                    itemView.context
                )
            )
            binding.itemTitle.text = item.itemTitle
        }
    }

    companion object {

        /**
         * Intent factory ensures all required params are provided
         */
        fun createIntent(
            context: Context,
            diamondsIds: ArrayList<Int>
        ): Intent {
            // These extra keys must match the ones read in createViewModel. The contact type is
            // whatever GartaNixProviders.diamondType holds when the intent is built.
            return Intent(context, ContactMultipleSellersActivity::class.java).putIntegerArrayListExtra(
                "d_i_e",
                diamondsIds
            )
                .putExtra("c_t_e", GartaNixProviders.diamondType)
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): MultipleOffersViewModel {
        // Missing extras fall back to an empty string and an empty id list rather than failing
        // here.
        val contactTypeExtra =
            intent?.extras?.getString("c_t_e")
                ?: ""
        val selectedItemIds =
            intent?.extras?.getIntegerArrayList("d_i_e") ?: arrayListOf()
        val contactLoader =
            GartaNixProviders.createContactsLoader(
                contactTypeExtra,
                this
            )
        val createOfferTask =
            GartaNixProviders.createItemsTask(
                this
            )
        val factory =
            MultipleOffersViewModel.Factory(
                contactLoader,
                createOfferTask,
                selectedItemIds
            )
        // ViewModelProvider returns the instance already stored for this activity, for example
        // after a configuration change. In that case the new factory and loaders are not used.
        return ViewModelProvider(this, factory)[MultipleOffersViewModel::class.java]
    }
}
