/*
 * Loads the office contacts once the view exists and adds one inflated row per office to a
 * vertical list, in the order the loader returns them. The load runs on the RxJava IO scheduler
 * and delivers on the main thread. The subscription is kept so that onDestroyView can dispose of
 * it. A failure is logged and shown as a long toast.
 */
package com.zenvozo.settings.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.OfficeContactsLoader
import app.model2.OfficeContact
import app.settings.SettingsProvider
import com.zenvozo.settings.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The settings' regional offices: each office's country, city, address, phone and e-mail, as the
 * back end lists them (OfficeContactsLoader).
 */
class ContactUsFragment : Fragment() {

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contact_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offices = view.findViewById<LinearLayout>(R.id.ll_offices)
        loading = OfficeContactsLoader(SettingsProvider.getSettingsDataSource(requireContext())).execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts -> contacts.forEach { offices.addView(officeView(offices, it)) } }, {
                Timber.d(it)
                Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
            })
    }

    private fun officeView(parent: ViewGroup, contact: OfficeContact): View {
        val view = layoutInflater.inflate(R.layout.item_office_contact, parent, false)
        // The title joins country and city with a comma, for example "India, Mumbai".
        view.findViewById<TextView>(R.id.tv_office_title).text = "${contact.countryTitle}, ${contact.cityTitle}"
        view.findViewById<TextView>(R.id.tv_office_address).text = contact.address
        view.findViewById<TextView>(R.id.tv_office_phone).text = contact.phone
        view.findViewById<TextView>(R.id.tv_office_email).text = contact.email
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a late result from adding rows to a view that no longer exists.
        loading?.dispose()
    }
}
