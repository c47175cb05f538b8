/*
 * Shows a license page: a caller builds the Intent with createIntent, and onCreate reads back the
 * title and the license number, sets the toolbar title and adds a LicenseFragment to the fragment
 * container.
 */
package com.zenvozo.settings.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.binding.LicenseActivityBinding
import com.zenvozo.base.presentation.delegates.OnBackPressedDelegationImpl
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.settings.R
import ui.backpress.OnBackPressedDelegate

class LicenseActivity : AppCompatActivity(), OnBackPressedDelegate by OnBackPressedDelegationImpl() {

    companion object {
        private const val TITLE = "title_extra_key"
        private const val LICENSE_FILE = "license_url_extra_key"

        /**
         * The url argument is an Int stored under LICENSE_FILE, and onCreate reads it with a
         * default of 0 when the extra is missing.
         */
        fun createIntent(context: Context, title: String, url: Int): Intent =
            Intent(context, LicenseActivity::class.java)
                .putExtra(TITLE, title)
                .putExtra(LICENSE_FILE, url)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LicenseActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val title = intent.getStringExtra(TITLE)
        val url = intent.getIntExtra(LICENSE_FILE, 0)
        bindViews()
        binding.toolbar.titleText.text = title
        FragmentUtils.addFragmentNoAnimation(LicenseFragment.newInstance(title, url), this, R.id.fragment_container)
        // Hooks the delegated back-press handling to this activity's lifecycle.
        registerOnBackPressedDelegation(this, lifecycle)
    }

    private fun bindViews() = binding.toolbar.leftButton.setOnClickListener {
        finish()
    }

}
