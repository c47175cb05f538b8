/*
 * A form screen where the user enters a URL's type, address and title, has it checked by the view
 * model, and returns it to the caller. The working Url lives in the activity's url field. Each
 * edit or type pick replaces url with a copy and passes that copy to the view model. The form is
 * filled and wired only once the view model publishes the URL types. A load failure swaps the form
 * for a retry layout, and network status changes can trigger a reload. Pressing done validates the
 * current url, and a valid result returns it with RESULT_OK.
 */
package com.zenvozo.jewelry.impl.upload.addurl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.jewelry.impl.R
import app.jewelry.binding.SelectUrlBinding
import zenvozo.diamonds.di.DiamondDependencies
import app.jewelry4.Jewelry.Url
import app.base.mvvm.BaseMvvmActivity
import app.ui.EventObserver
import app.ui.NetworkStatusLiveData
import app.ui.appendRequiredAsterisk
import app.ui.setVisibleOrGone

class SelectUrlActivity : BaseMvvmActivity<AddUrlViewModel>(),
    FilterableSingleSelectDialogFragment.ResultListener {

    /**
     * The lateinit url is set here from saved state, or to a fresh Url() when there is none. Any
     * handler that reads url fails if this has not run first.
     */
    override fun createViewModel(savedInstanceState: Bundle?): AddUrlViewModel {
        val savedUrl = savedInstanceState?.getSerializable(SAVED_URL_EXTRA) as? Url
        url = if (savedUrl != null) savedUrl else Url()

        return ViewModelProvider(
            this,
            AddUrlViewModel.AddUrlViewModelFactory(DiamondDependencies.createJewelrySaver(this))
        )[AddUrlViewModel::class.java]
    }

    private lateinit var binding: SelectUrlBinding

    private lateinit var url: Url

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps unsaved edits across recreation; createViewModel reads them back under the same
        // key.
        outState.putSerializable(SAVED_URL_EXTRA, url)
        super.onSaveInstanceState(outState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.urlTypeTitleText.appendRequiredAsterisk()
        binding.urlTitleText.appendRequiredAsterisk()

        binding.backImage.setOnClickListener { finish() }
        binding.cancelLayout.setOnClickListener { finish() }
        // Validates the url field as it stands, not the raw text in the inputs.
        binding.doneLayout.setOnClickListener { viewModel.publishValidation(url) }

        viewModel.loading.observe(this) {
            binding.progressLayout.setVisibleOrGone(it)
        }

        // The picker dialog opens with the types list from the latest emission, and the inputs are
        // filled from url.
        viewModel.urlTypes.observe(this) {
            binding.urlTypeEditText.setOnClickListener { _ ->
                FilterableSingleSelectDialogFragment.show(
                    getString(R.string.url_type),
                    getString(R.string.search),
                    it,
                    true,
                    supportFragmentManager,
                    SELECT_URL_TYPE_REQUEST
                )
            }

            // The inputs are filled before their watchers are attached, so on the first emission
            // this text does not send updates to the view model.
            binding.urlTypeEditText.setText(url.urlType.orEmpty())
            binding.urlEditText.setText(url.urlValue.orEmpty())
            binding.urlEditText.addTextChangedListener(TextChangedWatcher {
                url = url.copy(urlValue = it)
                viewModel.updateUrlValue(url)
            })
            binding.urlTitleEditText.setText(url.urlTitle.orEmpty())
            binding.urlTitleEditText.addTextChangedListener(
                TextChangedWatcher {
                    url = url.copy(urlTitle = it)
                    viewModel.updateUrlTitle(url)
                }
            )
        }

        viewModel.loadFailed.observe(this) {
            // The form and the error layout are shown in turn, never both at once.
            binding.urlFormLayout.setVisibleOrGone(!it)
            binding.errorLayout.root.setVisibleOrGone(it)

            if (it) {
                binding.errorLayout.retryButton.setOnClickListener {
                    viewModel.retryLoad()
                }
            }
        }

        viewModel.validation.observe(this, EventObserver {
            binding.urlTypeErrorText.setVisibleOrGone(it.showUrlTypeIsRequired)
            binding.urlErrorText.setVisibleOrGone(it.showUrlIsRequired || it.showUrlIsInvalid || it.showUrlHasInvalidCharacters)

            // Only the first true flag sets the message. If a URL is both invalid and holds bad
            // characters, the "valid url" text wins.
            when {
                it.showUrlIsRequired -> {
                    binding.urlErrorText.setText(R.string.url_is_required)
                }

                it.showUrlIsInvalid -> {
                    binding.urlErrorText.setText(R.string.please_enter_a_valid_url)
                }

                it.showUrlHasInvalidCharacters -> {
                    binding.urlErrorText.setText(R.string.field_must_not_contain_any_emojis)
                }
            }

            if (it.showValidationFailed) {
                WarningDialogFragment.newInstance(getString(R.string.please_fill_in_all_required_fields))
                    .show(supportFragmentManager, "")
            }

            binding.urlTitleErrorText.setVisibleOrGone(it.showUrlTitleHasInvalidCharacters)

            // Returns the activity's current url under URL_RESULT_EXTRA, then closes the screen.
            if (it.showIsUrlValid) {
                val resultIntent = Intent()
                resultIntent.putExtra(URL_RESULT_EXTRA, url)

                setResult(RESULT_OK, resultIntent)

                finish()
            }

        })


        NetworkStatusLiveData(this).observe(this) {
            // Every network status change is passed on; the view model decides whether a reload is
            // pending.
            viewModel.reloadIfPending(it)
        }
    }

    override fun onItemSelected(requestCode: Int, selectedItem: String) {
        // Only the URL type picker's request code is handled; other codes are ignored.
        when (requestCode) {
            SELECT_URL_TYPE_REQUEST -> {
                binding.urlTypeEditText.setText(selectedItem)
                url = url.copy(urlType = selectedItem)
                viewModel.updateUrlType(url)
            }
        }
    }

    companion object {
        private const val SAVED_URL_EXTRA = "SAVED_URL_EXTRA"
        const val URL_RESULT_EXTRA = "URL_RESULT_EXTRA"
        private const val SELECT_URL_TYPE_REQUEST = 1

        /**
         * Adds no extras, so a new screen starts with an empty Url.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectUrlActivity::class.java)
        }
    }
}
