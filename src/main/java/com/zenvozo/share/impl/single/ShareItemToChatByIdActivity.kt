/*
 * Lets the user find an item by lot number and share it to the chat channel named in the launch
 * intent. Input only goes to the view model: each text change reports the lot number, the load
 * button hides the keyboard and requests the item, and the share frame calls shareItem. View model
 * state returns through observers that toggle the load button, share frame, found-item views and
 * progress frame. A share result sets RESULT_OK and finishes; both close buttons just finish.
 */
package com.zenvozo.share.impl.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.di4.SearchModule
import app.ui.EventObserver
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import di.RepositoryModule
import zenvozo.diamonds.di.DiamondDependencies
import ui.binding.ShareItemByIdBinding

internal class ShareItemToChatByIdActivity : BaseMvvmActivity<ShareItemViewModel>() {

    companion object {
        const val SHARE_CHAT_CHANNEL_URL_EXTRA = "SHARE_CHAT_CHANNEL_URL_EXTRA"

        /**
         * Launch through this intent: the view model gets the channel URL from this extra, and a
         * missing extra becomes an empty string.
         */
        internal fun createIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, ShareItemToChatByIdActivity::class.java)
                .putExtra(SHARE_CHAT_CHANNEL_URL_EXTRA, channelUrl)
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): ShareItemViewModel {
        val channelUrl = intent?.getStringExtra(SHARE_CHAT_CHANNEL_URL_EXTRA) ?: ""
        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // factory and channel URL matter only on first creation.
        return ViewModelProvider(
            this, ShareItemViewModel.ShareItemViewModelFactory(
                RepositoryModule.provideRepository(this),
                SearchModule.provideFindDiamondByIdUseCase(this),
                DiamondDependencies.createJewelryMapper(this),
                channelUrl
            )
        )[ShareItemViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ShareItemByIdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivToolbarLeftButton.setOnClickListener(::onCloseClick)
        binding.flCancel.setOnClickListener(::onCancelClick)
        // Switching item type resets the view model's share type and clears the lot field.
        binding.viewItemTypeSelect.onSelectItemChangedListener = ItemSelectionHandler(binding, this)
        binding.etLotNumber.addTextChangedListener(TextChangedWatcher(::onSearchTextChanged))
        binding.tvLoadItem.setOnClickListener { view -> onSearchClick(binding, view) }
        binding.flShare.setOnClickListener(::onClearClick)

        viewModel.lotNumberValid.observe(this, LoadButtonObserver(binding))
        viewModel.found.observe(this, ShareFrameObserver(binding))
        viewModel.description.observe(this, ItemTextObserver(binding))
        viewModel.invalidLot.observe(this, NoResultsObserver(binding))
        viewModel.loading.observe(this, ProgressObserver(binding))
        viewModel.shareResult.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })
    }

    // Gives the item type listener access to the view model.
    internal fun getViewModel(): ShareItemViewModel = viewModel

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSearchTextChanged(text: String) {
        viewModel.onLotNumberChanged(text)
    }

    private fun onSearchClick(
        binding: ShareItemByIdBinding,
        view: View
    ) {
        KeyboardUtils.hideSoftInput(this, view)
        // Loads with the field's current text, not the last value passed to onLotNumberChanged.
        viewModel.loadItem(binding.etLotNumber.text.toString())
    }

    private fun onClearClick(view: View) {
        viewModel.shareItem()
    }

}
