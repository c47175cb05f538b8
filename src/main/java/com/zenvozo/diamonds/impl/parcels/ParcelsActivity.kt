/*
 * Hosts the parcel screens in one container, R.id.parcel_fragment, and picks the first fragment
 * from the intent extras. Callers build the intent with createRequestIntent for a search result
 * list or createDetailsIntent for one parcel's details, and onCreate reads those extras back under
 * the same private keys. A search request wins over a parcel when both are present. Back presses
 * go through a dispatcher callback that pops fragments and closes the activity at the last one.
 */
package com.zenvozo.diamonds.impl.parcels

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.core.utils.addFragmentNoAnimation
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.parcels.details_new.ParcelDetailsFragment
import com.zenvozo.diamonds.impl.parcels.results_new.ParcelsResultFragment

class ParcelsActivity : AppCompatActivity() {

    companion object {

        /**
         * The keys are private, so an intent must come from the factory methods below for onCreate
         * to find its extras.
         */
        private const val PARCELS_REQUEST_BUNDLE_KEY = "PARCELS REQUEST BUNDLE KEY"
        private const val PARCELS_DETAILS_BUNDLE_KEY = "PARCELS DETAILS BUNDLE KEY"
        private const val SHOW_CONTACT_SELLER_BUNDLE_KEY = "SHOW CONTACT SELLER BUNDLE KEY"

        fun newIntent(context: Context): Intent {
            return Intent(context, ParcelsActivity::class.java)
        }

        /**
         * showContactSeller is passed through to ParcelDetailsFragment; onCreate treats a missing
         * flag as true.
         */
        fun createDetailsIntent(
            context: Context,
            parcel: Parcel2,
            showContactSeller: Boolean,
        ): Intent {
            return newIntent(context)
                .putExtra(PARCELS_DETAILS_BUNDLE_KEY, parcel)
                .putExtra(SHOW_CONTACT_SELLER_BUNDLE_KEY, showContactSeller)
        }

        fun createRequestIntent(
            context: Context,
            parcelRequest: DiamondSearchRequest,
        ): Intent {
            return newIntent(context)
                .putExtra(PARCELS_REQUEST_BUNDLE_KEY, parcelRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parcels)

        // Close the activity when only the first fragment is left on the back stack
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With one entry left, popping would leave nothing to show, so the activity
                // finishes instead; with two entries, the first back pops to the earlier fragment
                // and the second closes the activity.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    finish()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        })

        // After recreation the FragmentManager restores the fragments and their back stack.
        if (savedInstanceState != null) return

        intent.extras?.let { bundle ->
            if (bundle.containsKey(PARCELS_REQUEST_BUNDLE_KEY)) {
                // Android 13 added the typed getSerializableExtra; older versions need the
                // deprecated call plus a safe cast, which gives null for a value of the wrong
                // type.
                @Suppress("DEPRECATION")
                val parcelsRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getSerializableExtra(PARCELS_REQUEST_BUNDLE_KEY, DiamondSearchRequest::class.java)
                else intent.getSerializableExtra(PARCELS_REQUEST_BUNDLE_KEY) as? DiamondSearchRequest
                parcelsRequest?.let {
                    val fragment = ParcelsResultFragment.newInstance(it)
                    fragment.addFragmentNoAnimation(this, R.id.parcel_fragment)
                    // Returning here keeps the details branch below from adding a second fragment;
                    // if the request extra is missing or is not a DiamondSearchRequest, control
                    // falls through to that branch.
                    return
                }
            }
        }

        intent.extras?.let { bundle ->
            if (bundle.containsKey(PARCELS_DETAILS_BUNDLE_KEY)) {
                @Suppress("DEPRECATION")
                val parcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getSerializableExtra(PARCELS_DETAILS_BUNDLE_KEY, Parcel2::class.java)
                else intent.getSerializableExtra(PARCELS_DETAILS_BUNDLE_KEY) as? Parcel2
                // Defaults to true when the extra is absent, which matches the default of
                // ParcelDetailsFragment.newInstance.
                val showContactSeller = intent.getBooleanExtra(SHOW_CONTACT_SELLER_BUNDLE_KEY, true)

                // If neither extra yields an object, no fragment is added and the container stays
                // empty.
                parcel?.let {
                    val fragment = ParcelDetailsFragment.newInstance(it, showContactSeller)
                    fragment.addFragmentNoAnimation(this, R.id.parcel_fragment)
                }
            }
        }
    }
}
