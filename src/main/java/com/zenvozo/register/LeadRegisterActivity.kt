/*
 * Hosts the lead registration flow. A boolean extra on the launching intent picks which of two
 * form fragments fills register_content, and the activity acts as the LifecycleHandler for both. A
 * fragment passes its FormData through setListener, which forwards it to the view model together
 * with the same flag. The loading LiveData shows or hides the progress overlay, and any emission
 * on result closes the screen with RESULT_OK.
 */
package com.zenvozo.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.core.utils.addFragmentNoAnimation
import register.databinding.ActivityLeadRegisterBinding
import app.auction.FormData
import app.hubspot.HubSpotProvider
import app.ui2.LeadRegisterViewModel
import app.ui2.LifecycleHandler
import app.base.mvvm.BaseMvvmActivity
import app.ui.setVisibleOrGone

class LeadRegisterActivity : BaseMvvmActivity<LeadRegisterViewModel>(), LifecycleHandler {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLeadRegisterBinding.inflate(layoutInflater)
    }
    /**
     * Read once in onCreate, then sent with every submission so the view model knows which form
     * produced it.
     */
    private var isShowListings = false

    override fun onShow() {
        startActivity(BrowserActivity.createIntentWithFullScreen(this, getString(R.string.privacy_policy), "https://www.tradeportal.example/terms/privacy-policy/"))
    }

    override fun setListener(request: FormData) {
        viewModel.submitForm(request, isShowListings)
    }

    override fun createViewModel(savedInstanceState: Bundle?): LeadRegisterViewModel {
        return HubSpotProvider.provideSubmissionViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        toolbarContainer = binding.toolbar
        // The == true comparison turns a missing extras bundle into false, so an intent built
        // without createIntent opens the news-only form.
        isShowListings = intent.extras?.getBoolean(IS_SHOW_LISTINGS_EXTRA, false) == true
        val fragment =
            if (isShowListings) RegisterFromShowListingsFragment.createFragment() else RegisterToNewsOnlyFragment.createFragment()
        addFragmentNoAnimation(fragment, this, R.id.register_content)

        viewModel.loading.observe(this) { isLoading ->
            binding.flProgress.setVisibleOrGone(isLoading)
        }
        // The emitted value is ignored: any result ends the activity.
        viewModel.result.observe(this) {
            finishWithResult()
        }
    }

    companion object {
        private const val IS_SHOW_LISTINGS_EXTRA = "IS_SHOW_LISTINGS_EXTRA"
        fun createIntent(context: Context, isShowListings: Boolean = false): Intent {
            return Intent(context, LeadRegisterActivity::class.java)
                .putExtra(IS_SHOW_LISTINGS_EXTRA, isShowListings)
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Skipping from the news form also reports RESULT_OK, so the caller cannot tell a skip from a
     * submission by the result code alone.
     */
    override fun onHide() {
        finishWithResult()
    }
}
