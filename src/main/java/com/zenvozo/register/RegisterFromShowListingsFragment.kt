/*
 * Collects first name, last name, company, phone and e-mail for access to the listings section,
 * and hands them to the host activity. The register button runs validation. On success, an
 * analytics event is recorded first, and then a FormData of five fields goes to the host's
 * setListener. On failure, a single dialog appears that names no particular field. The privacy
 * disclaimer's link opens through the same listener's onShow, and that listener is held only
 * between onAttach and onDetach.
 */
package com.zenvozo.register

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics4.BaseAnalyticEvent
import app.analytics4.EventContainer
import app.analytics4.PropertySink
import app.analytics4.SimpleAnalyticEvent
import app.auction.FormData
import app.auction.FormField
import app.storage.StorageFactory
import app.ui.viewBinding
import app.ui2.LifecycleHandler
import app.ui2.LeadRegisterViewModel
import app.ui2.PrivacyDisclaimer
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.isValidEmail
import register.databinding.RegisterFromShowListingsBinding
import java.util.Locale

class RegisterFromShowListingsFragment : BaseViewModelFragment<LeadRegisterViewModel>() {

    private val binding by viewBinding(RegisterFromShowListingsBinding::inflate)
    private var listener: LifecycleHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitleRes(R.string.lead_register_register)
        binding.registerBtn.setOnClickListener { viewToValidate ->
            validateAndSubmit(viewToValidate)
        }
        setupTerms()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the host is not a LifecycleHandler, and then
        // submitting and the disclaimer link do nothing.
        listener = context as? LifecycleHandler
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    private fun setupTerms() {
        binding.showListingRegisterInfo.apply {
            // Setting LinkMovementMethod next is what lets taps on the link spans in this text
            // reach the onShow callback.
            text = PrivacyDisclaimer.buildDisclaimer(requireContext()) { listener?.onShow() }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // Every field needs at least three characters and the e-mail must be valid
    private fun validateAndSubmit(viewToValidate: View) {
        // All five checks must pass. For example, a last name of "Li" has length 2 and fails, so
        // the dialog appears even though the field is filled. The e-mail length test comes first,
        // and && skips the isValidEmail call for shorter input.
        val form = binding.registerForm
        if (
            form.firstName.text.length >= 3
            && form.lastName.text.length >= 3
            && form.company.text.length >= 3
            && form.phone.text.length >= 3
            && form.email.text.length >= 3
            && form.email.text.toString().isValidEmail()
        ) {
            submitForm()
        } else {
            showRequiredError()
        }
    }

    private fun submitForm() {
        // The event is sent before the listener call and whether or not a listener is attached.
        // Its Name attribute joins first and last name with one space, so "Ana" and "Silva" give
        // "Ana Silva".
        StorageFactory.openSession(requireContext()).trackEvent(
            BaseAnalyticEvent(
                SimpleAnalyticEvent("Access Show Listings section"),
                object : EventContainer {
                    override fun onEvent(eventContainer: PropertySink) {
                        eventContainer.setAttribute(
                            "Name", String.format(
                                Locale.getDefault(), "%s %s", binding.registerForm.firstName.text.toString(),
                                binding.registerForm.lastName.text.toString()
                            )
                        )
                    }
                }
            )
        )
        // Keys and their order match the news-only form's submission, so the view model gets the
        // same field names from both screens.
        val formData = FormData(
            arrayListOf(
                FormField("firstname", binding.registerForm.firstName.text.toString()),
                FormField("lastname", binding.registerForm.lastName.text.toString()),
                FormField("email", binding.registerForm.email.text.toString()),
                FormField("company", binding.registerForm.company.text.toString()),
                FormField("phone", binding.registerForm.phone.text.toString())
            ),
            null
        )
        // The activity shows this fragment only when isShowListings is true, so it forwards this
        // data with that flag set to true.
        listener?.setListener(formData)
    }

    private fun showRequiredError() {
        // The neutral OK button only dismisses the dialog; the entered text stays so the user can
        // correct it.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.lead_register_all_filled))
            .setNeutralButton(getString(R.string.ok)) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    companion object {
        fun createFragment(): RegisterFromShowListingsFragment {
            return RegisterFromShowListingsFragment()
        }
    }
}
