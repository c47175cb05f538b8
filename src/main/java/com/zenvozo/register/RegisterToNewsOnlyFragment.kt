/*
 * Collects the same five fields for a news-only sign-up, showing an error label under each field
 * instead of a dialog. onViewCreated marks the titles as required, wires the disclaimer link and
 * sets up two buttons. Submit validates and, when every check passes, sends a FormData to the
 * host's setListener. Skip calls the host's onHide, which ends the activity. Only emptiness and
 * e-mail format are checked here, with no minimum length.
 */
package com.zenvozo.register

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auction.FormData
import app.auction.FormField
import app.ui.appendRequiredAsterisk
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.ui2.LeadRegisterViewModel
import app.ui2.LifecycleHandler
import app.ui2.PrivacyDisclaimer
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import register.databinding.RegisterToNewsOnlyBinding

class RegisterToNewsOnlyFragment : BaseViewModelFragment<LeadRegisterViewModel>() {

    private val binding by viewBinding(RegisterToNewsOnlyBinding::inflate)
    private var listener: LifecycleHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitleRes(R.string.register_to_obdevo_news)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hard cast: attaching to a host that is not a LifecycleHandler throws
        // ClassCastException at once rather than leaving listener null.
        listener = context as LifecycleHandler
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * This runs again whenever the view is recreated, so labels, the disclaimer and click
     * listeners are set up afresh on the new views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetLabels()
        setupTerms()
        binding.flSubmit.setOnClickListener {
            if (validateFields()) {
                submitForm()
            }
        }
        binding.tvSkip.setOnClickListener {
            // onHide makes the activity finish with RESULT_OK without submitting anything.
            listener?.onHide()
        }
    }

    private fun setupTerms() {
        binding.tvDisclaimer.apply {
            text = PrivacyDisclaimer.buildDisclaimer(requireContext()) { listener?.onShow() }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun resetLabels() {
        binding.tvFirstNameTitle.appendRequiredAsterisk()
        binding.tvLastNameTitle.appendRequiredAsterisk()
        binding.tvCompanyTitle.appendRequiredAsterisk()
        binding.tvPhoneTitle.appendRequiredAsterisk()
        binding.tvEmailTitle.appendRequiredAsterisk()
    }

    private fun validateFields(): Boolean {
        // Each check runs without returning early, so every failing field shows its own message in
        // one pass. For example, an empty first name and the e-mail "abc" show both the first-name
        // required label and the invalid-email label, and the method returns false.
        var isValid = true
        clearErrors()
        // clearErrors does not cover the invalid-email label, so it is hidden here to drop a
        // message left over from an earlier attempt.
        binding.tvEmailInvalid.setVisibleOrGone(false)
        if (binding.etFirstName.text.toString().isEmpty()) {
            binding.tvFirstNameRequired.setVisibleOrGone(true)
            isValid = false
        }
        if (binding.etLastName.text.toString().isEmpty()) {
            binding.tvLastNameRequired.setVisibleOrGone(true)
            isValid = false
        }
        if (binding.etCompany.text.toString().isEmpty()) {
            binding.tvCompanyRequired.setVisibleOrGone(true)
            isValid = false
        }
        if (binding.etPhone.text.toString().isEmpty()) {
            binding.tvPhoneRequired.setVisibleOrGone(true)
            isValid = false
        }
        // Only a non-empty address reaches the format check, so at most one of the two e-mail
        // messages is ever visible.
        if (binding.etEmail.text.toString().isEmpty()) {
            binding.tvEmailRequired.setVisibleOrGone(true)
            isValid = false
        } else if (!isValidEmail(binding.etEmail.text.toString())) {
            binding.tvEmailInvalid.setVisibleOrGone(true)
            isValid = false
        }
        return isValid
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun clearErrors() {
        binding.tvFirstNameRequired.setVisibleOrGone(false)
        binding.tvLastNameRequired.setVisibleOrGone(false)
        binding.tvCompanyRequired.setVisibleOrGone(false)
        binding.tvPhoneRequired.setVisibleOrGone(false)
        binding.tvEmailRequired.setVisibleOrGone(false)
    }

    private fun submitForm() {
        // Text is sent exactly as typed, without trimming, using the same keys and order as the
        // listings form.
        val formData = FormData(
            arrayListOf(
                FormField("firstname", binding.etFirstName.text.toString()),
                FormField("lastname", binding.etLastName.text.toString()),
                FormField("email", binding.etEmail.text.toString()),
                FormField("company", binding.etCompany.text.toString()),
                FormField("phone", binding.etPhone.text.toString())
            )
        )
        // The activity shows this fragment only when isShowListings is false, so it forwards this
        // data with that flag set to false.
        listener?.setListener(formData)
    }

    companion object {
        fun createFragment(): RegisterToNewsOnlyFragment {
            return RegisterToNewsOnlyFragment()
        }
    }
}
