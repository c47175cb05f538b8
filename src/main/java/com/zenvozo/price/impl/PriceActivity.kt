/*
 * Shows the pricing screens in one fragment container and picks the first screen from the launch
 * intent's extras, which the companion's intent factories write. onCreate inflates the layout,
 * stores the container view and toolbar, and adds a first fragment only on a fresh start. onUpdate
 * asks for write access to external storage. When the platform asks for a rationale, it first
 * shows a snackbar on the stored container view.
 */
package com.zenvozo.price.impl

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.price.impl.download_lists.DownloadPriceListsFragment
import com.zenvozo.price.impl.list.PriceListFragment
import com.zenvozo.price.impl.tradescreen.TradeScreenFragment
import permissions.PermissionUtils
import app.pricing.PriceUpdateListener

class PriceActivity : BaseToolbarActivity(), PriceUpdateListener {

    /**
     * Set in onCreate to the fragment container. onUpdate anchors its snackbar here and shows
     * nothing while this is still null.
     */
    var baseView: View? = null

    private fun openInitialFragment(extras: Bundle?) {

        // Cases are tested top to bottom and the first match wins. For example, an intent from
        // intentForDownloads carries only the download key, so the first two cases fail and the
        // download list is shown.
        val initialFragment =
            when {
                extras == null -> PriceListFragment.newInstance()

                extras.containsKey(OPEN_TRADE_SCREEN) &&
                        extras.getBoolean(OPEN_TRADE_SCREEN) ->
                    TradeScreenFragment.newInstance()

                // Only the presence of this key is checked, not its boolean value.
                extras.containsKey(EXTRA_OPEN_DOWNLOAD_SCREEN) -> DownloadPriceListsFragment.newInstance()

                extras.containsKey(EXTRA_OPEN_TRADESCREEN_CALCULATOR_FOR_EXTRA) &&
                        extras.getBoolean(EXTRA_OPEN_TRADESCREEN_CALCULATOR_FOR_EXTRA) ->
                    TradeScreenFragment.newInstance()

                else -> null
            }

        FragmentUtils.addFragmentNoAnimation(initialFragment, this, R.id.fragment_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price)
        baseView = findViewById(R.id.fragment_container)

        toolbarContainer = findViewById(R.id.toolbar)

        // On recreation the fragment manager restores the previous fragments, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            openInitialFragment(intent.extras)
        }
    }

    override fun onUpdate() {
        // Explain why storage access is needed before asking again
        if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Copied to a local because baseView is a mutable property, so the null check would
            // not smart-cast it for the snackbar call.
            val container = baseView
            if (container != null) {
                Snackbar.make(
                    container,
                    "Storage access permissions are required to upload/download files.",
                    Snackbar.LENGTH_LONG
                )
                    .setAction("Okay") {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 777
                        )
                    }
                    .show()
            }
        } else {
            // Without a rationale the request goes straight to the system dialog, using the same
            // request code as the snackbar action.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 777
            )
        }
    }

    companion object Launcher {
        private const val OPEN_TRADE_SCREEN = "OPEN_TRADE_SCREEN"
        private const val EXTRA_OPEN_DOWNLOAD_SCREEN = "OPEN_DOWNLOAD_SCREEN"
        private const val EXTRA_OPEN_TRADESCREEN_CALCULATOR_FOR_EXTRA = "OPEN_TRADE_SCREEN_EXTRA"

        fun intentForTradeScreen(context: Context): Intent =
            Intent(context, PriceActivity::class.java)
                .putExtra(OPEN_TRADE_SCREEN, true)

        fun intentForDownloads(context: Context): Intent =
            Intent(context, PriceActivity::class.java)
                .putExtra(EXTRA_OPEN_DOWNLOAD_SCREEN, true)

        fun intentFor(context: Context) = Intent(context, PriceActivity::class.java)
    }

}
