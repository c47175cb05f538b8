/*
 * Lists currencies from the shared price-calculator view model and lets the user pick the active
 * currency or override its exchange rate. onCreate inflates the binding, builds the adapter and
 * then observes the currency list, which fills that adapter. Each row holder writes changes back
 * through viewModel.setCurrency or setCurrencyCode, refreshes its own adapter position and sets
 * RESULT_OK. The caller learns that something changed only through that result code. A row shows
 * the user's rate when one is set and the last known rate otherwise, and the USD row cannot be
 * edited.
 */
package com.zenvozo.price.impl.currency

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.storage.StorageFactory
import app.base.mvvm.BaseMvvmActivity
import app.binding2.CurrencyRateBinding
import app.binding2.RateInputBinding
import app.calculator.di.PriceCalculatorViewModelProvider
import tracking.ClickEvent
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setVisibleOrGone
import userinfo.UserInfoProvider
import adapter.BaseViewHolder
import adapter.SelectableListAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.calculator.presentation.PriceCalculatorViewModel
import java.util.Currency
import java.util.Locale

class CurrencyRateActivity : BaseMvvmActivity<PriceCalculatorViewModel>() {

    /**
     * The intent carries no extras, so the screen reads all of its state from the view model.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, CurrencyRateActivity::class.java)
        }
    }

    private lateinit var binding: CurrencyRateBinding

    /**
     * This is initialised in setupRecyclerView and used by the list observer, the row click lambda
     * and every holder, so setupRecyclerView must run before any of them.
     */
    private lateinit var currenciesAdapter: SelectableListAdapter<Currency2>

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurrencyRateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLeftButton.setOnClickListener {
            finish()
        }
        setupRecyclerView()
        observeCurrencies()
    }

    /**
     * Builds the calculator view model through PriceCalculatorViewModelProvider with this activity
     * and the application context.
     */
    override fun createViewModel(savedInstanceState: Bundle?): PriceCalculatorViewModel {
        return PriceCalculatorViewModelProvider.createCalculatorViewModel(
            this,
            applicationContext
        )
    }

    private fun observeCurrencies() {
        // Each emission replaces the whole list, hides the loader and re-marks the row whose code
        // matches the stored currency code.
        viewModel.currencies.observe(this) { currencies ->
            currenciesAdapter.setItems(currencies)
            binding.currenciesLoaderView.setVisibleOrGone(false)
            scrollToSelectedCurrency()
        }
        // Loading is requested only after the observer is registered, so the emitted list has a
        // receiver.
        viewModel.loadCurrencies()
    }

    private fun scrollToSelectedCurrency() {
        // indexOfFirst yields -1 when no short title matches the stored code, and that -1 is
        // passed to setSelectedPosition unchanged; with a stored "EUR" and rows [USD, EUR] the
        // position is 1.
        val selectedCurrencyPosition =
            currenciesAdapter.items.indexOfFirst { it.currencyShortTitle == viewModel.getCurrencyCode() }
        currenciesAdapter.setSelectedPosition(selectedCurrencyPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // The adapter starts empty, and its factory creates one CurrencyViewHolder per row with a
        // click lambda that selects that row.
        currenciesAdapter =
            SelectableListAdapter<Currency2>(ArrayList<Currency2>(), { parent, _ ->
                CurrencyViewHolder(layoutInflater, parent) { position, item, selected ->
                    currenciesAdapter.setSelectedPosition(position)
                    // The choice is saved by short title, then every row is redrawn because both
                    // the previously selected row and the newly selected one change their
                    // highlight.
                    viewModel.setCurrencyCode(item.currencyShortTitle)
                    currenciesAdapter.notifyDataSetChanged()
                    setResult(RESULT_OK)

                    // Analytics event
                    StorageFactory.openSession(this).trackEvent(
                        ClickEvent(
                            "Calculator, Currency Changed",
                            item.currencyShortTitle,
                            UserInfoProvider.provideCurrentUserInformation(this)
                        )
                    )
                }
            })
        binding.rvCurrencies.adapter = currenciesAdapter
        binding.rvCurrencies.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * This is an inner class so it can reach the activity's viewModel, currenciesAdapter,
     * resources and setResult.
     */
    inner class CurrencyViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onClickListener: (
            position: Int,
            item: Currency2,
            isSelected: Boolean,
        ) -> Unit,
    ) : BaseViewHolder<Currency2>(layoutInflater, parent, R.layout.item_currency_change) {

        private val binding = RateInputBinding.bind(itemView)
        private lateinit var item: Currency2
        /**
         * The field's original key listener and focusability are captured once so bind can restore
         * them after a USD row has cleared them.
         */
        private val defaultKeyListener = binding.rateInput.keyListener
        private val defaultFocusable = binding.rateInput.focusable

        init {
            // Listeners are attached once per holder and act on whichever item was last bound,
            // which matters because holders are recycled.
            itemView.setOnClickListener { onItemClick(it) }
            binding.resetIcon.setOnClickListener { onResetClick(it) }
        }

        fun onItemClick(root: View?) {
            // The third argument is the opposite of the row's current selected state.
            onClickListener.invoke(bindingAdapterPosition, item, !itemView.isSelected)
        }

        fun onResetClick(root: View?) {
            // Clearing the override makes the next bind show lastRate again and hide the reset
            // icon.
            item.userRate = null
            viewModel.setCurrency(item)
            currenciesAdapter.notifyItemChanged(bindingAdapterPosition)
            setResult(RESULT_OK)
        }

        override fun bind(item: Currency2) {
            this.item = item
            // USD is made read-only; other currencies get the editable settings back, so a
            // recycled holder that once showed USD does not keep them.
            if (item.currencyShortTitle.equals("USD")) {
                binding.rateInput.setEnabledState(false)
                binding.rateInput.isCursorVisible = false
                binding.rateInput.keyListener = null
                binding.rateInput.focusable = View.NOT_FOCUSABLE
            } else {
                binding.rateInput.setEnabledState(true)
                binding.rateInput.isCursorVisible = true
                binding.rateInput.keyListener = defaultKeyListener
                binding.rateInput.focusable = defaultFocusable
            }

            // The highlight and the enabled look of the rate field follow itemView.isSelected at
            // bind time.
            if (itemView.isSelected) {
                itemView.setBackgroundColor(ContextCompat.getColor(this@CurrencyRateActivity, R.color.solitude_2))
                binding.rateSection.background = ContextCompat.getDrawable(
                    this@CurrencyRateActivity,
                    R.drawable.bg_white_border_link_water_rounded_4dp
                )
                binding.rateInput.setEnabledAndAlpha(true)
                binding.currency.setEnabledAndAlpha(true)
            } else {
                itemView.setBackgroundColor(Color.WHITE)
                binding.rateSection.background = null
                binding.rateInput.setEnabledAndAlpha(false)
                binding.currency.setEnabledAndAlpha(false)
            }

            val drawableName: String =
                "currency_" + item.currencyShortTitle.lowercase(Locale.ROOT)
            val resId: Int = resources
                .getIdentifier(drawableName, "drawable", packageName)
            binding.flagIcon.setImageResource(resId)

            // getInstance expects an ISO 4217 code, and the label pairs the title with the symbol
            // for the default locale, as in "Euro, €".
            val currency = Currency.getInstance(item.currencyShortTitle)
            binding.currency.text = if (currency != null) {
                item.currencyTitle + ", " + currency.symbol
            } else {
                item.currencyTitle
            }

            // A user override takes precedence over the last fetched rate.
            val rate = if (item.hasUserRate()) {
                item.userRate
            } else {
                item.lastRate
            }
            binding.rateInput.setText(
                NumberUtils.formatUpToTwoDecimals(rate)
            )
            // The listeners are replaced on every bind so that they capture the item currently
            // shown rather than one from an earlier use of this holder.
            binding.rateInput.setOnEditorActionListener { v, actionId, event ->
                handleRateSubmit(
                    item,
                    this@CurrencyRateActivity,
                    this@CurrencyViewHolder,
                    v,
                    actionId,
                    event
                )
            }
            binding.rateInput.setOnFocusChangeListener { view, b ->
                onRateFocusChange(
                    this@CurrencyRateActivity,
                    view,
                    b
                )
            }
            binding.resetIcon.setVisibleOrGone(item.hasUserRate())
        }

        // Saves the entered rate on "done"; entering the last known rate clears the user rate
        fun handleRateSubmit(
            entry: Currency2,
            activity: CurrencyRateActivity,
            viewHolder: CurrencyRateActivity.CurrencyViewHolder,
            v: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            // Only the "done" action is handled; any other action falls through to return false.
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Commas are stripped before parsing, so "1,234.5" is read as 1234.5. lastRate
                    // goes through the same two-decimal formatting that the field shows, so typing
                    // back the displayed value counts as equal.
                    if (NumberUtils.parseDoubleOrZero(v?.text.toString().replace(",", "")) ==
                        NumberUtils.parseDoubleOrZero(NumberUtils.formatUpToTwoDecimals(entry.lastRate).replace(",", "")) && entry.userRate == null
                    ) {
                        // The value is unchanged and there is no override, so nothing is saved and
                        // the field keeps its focus.
                        return false
                    } else if (NumberUtils.parseDoubleOrZero(v?.text.toString().replace(",", "")) ==
                        NumberUtils.parseDoubleOrZero(NumberUtils.formatUpToTwoDecimals(entry.lastRate).replace(",", "")) && entry.userRate != null
                    ) {
                        // Typing the last rate while an override exists has the same effect as the
                        // reset icon.
                        entry.userRate = null
                        activity.viewModel.setCurrency(entry)
                        activity.currenciesAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                        activity.setResult(RESULT_OK)
                        v?.clearFocus()
                        return false
                    } else {
                        // Any other entry becomes the new user rate.
                        entry.userRate =
                            NumberUtils.parseDoubleOrZero(v?.text.toString().replace(",", ""))
                    }
                    // Unlike a reset, saving a rate also makes this currency the selected one.
                    activity.viewModel.setCurrency(entry)
                    activity.viewModel.setCurrencyCode(entry.currencyShortTitle)
                    v?.clearFocus()
                    KeyboardUtils.hideSoftInput(activity, activity.window.decorView)
                    activity.currenciesAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                    activity.setResult(RESULT_OK)
                }
            }

            // Returning false leaves the action unconsumed, so the framework's default handling of
            // it still runs.
            return false
        }

        fun onRateFocusChange(activity: CurrencyRateActivity, v: View, hasFocus: Boolean) {
            // When the field loses focus, focus is also cleared from the window's decor view, so
            // no other view is left holding it.
            if (!hasFocus) {
                v.clearFocus()
                activity.window.decorView.clearFocus()
            }
        }
    }
}
