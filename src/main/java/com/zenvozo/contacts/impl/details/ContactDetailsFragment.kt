/*
 * Shows one contact's address, phone, WhatsApp, fax, email and company details, with analytics
 * reported on link taps. createViewModel restores the contact from saved state or the arguments
 * and builds an activity-scoped view model from the contacts and people modules. onViewCreated
 * then observes three live streams: the contact fills the basic fields, the company fills the
 * company section and its rating toggle, and a has-company flag shows or hides that section. The
 * contact observer resets the company field to plain text and the company observer turns it into a
 * link, so whichever emits last decides how that field looks.
 */
package com.zenvozo.contacts.impl.details

import app.analytics4.Analytics
import report.AnalyticsEvent2
import app.storage.StorageFactory
import android.os.Bundle
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat as ColorResolver
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.contacts.impl.R
import com.zenvozo.people.api.data.models.FeedbackPeriodStats
import app.contact.Contact
import contacts.binding.ContactDetailsBinding as ContactsDetailsBinding
import app.contacts.di.ContactsModule
import ui.widget.BetterLinkMovementMethod as LinkClickMethod
import app.result.Holder
import app.sdk.SdkConfig
import app.people2.PeopleModule
import app.util2.orDashIfNull as nullToDash
import app.util2.orDash
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import app.util.DateUtils
import app.util.PhoneLinkUtils
import app.ui.setUnderlinedText
import app.ui.setVisibleOrGone

internal class ContactDetailsFragment : BaseViewModelFragment<ContactDetailsViewModel>() {

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * requireBinding.
     */
    private var binding: ContactsDetailsBinding? = null

    companion object {
        private const val CONTACT_ARG = "CONTACT_ARG"
        private const val CONTACT_ID_ARG = "CONTACT_ID_ARG"

        /**
         * Either value may be null; the contact is stored as a Serializable and the id as a
         * string, and createViewModel passes both to the view model factory.
         */
        fun newInstance(
            contact: Contact?,
            contactId: String?
        ): ContactDetailsFragment {
            return ContactDetailsFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(CONTACT_ARG, contact)
                bundle.putString(CONTACT_ID_ARG, contactId)
                arguments = bundle
            }
        }
    }

    private lateinit var analyticsExecutor: Analytics

    private lateinit var currentUserInformation: CurrentUserInformation

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it must
     * not be read from callbacks that outlive the view.
     */
    private val requireBinding: ContactsDetailsBinding
        get() = binding!!

    /**
     * Set only through setContact; onSaveInstanceState writes it under CONTACT_ARG, and
     * createViewModel reads that key back before falling back to the arguments.
     */
    private var contact: Contact? = null

    override fun createViewModel(savedInstanceState: Bundle?): ContactDetailsViewModel {
        // Both lateinit fields are assigned here, so createViewModel must have run before any
        // click handler below reports an event.
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())

        // Saved state takes precedence over the arguments; the safe cast yields null when the key
        // is missing or holds another type.
        var contact = savedInstanceState?.getSerializable(CONTACT_ARG) as? Contact
        if (contact == null) {
            contact = arguments?.getSerializable(CONTACT_ARG) as? Contact
        }
        val contactId = arguments?.getString(CONTACT_ID_ARG)

        // Scoped to the activity, so the instance is shared with other fragments of that activity
        // and the factory's contact and id are used only when no instance exists yet.
        return ViewModelProvider(
            requireActivity(),
            ContactDetailsViewModel.ContactDetailsViewModelFactory(
                ContactsModule.provideContactsRepository(requireContext()),
                PeopleModule.provideFilterUseCase(requireContext()),
                ContactsModule.provideContactsCacheSource(requireContext()),
                ContactsModule.provideContactsDataSource(requireContext()),
                ContactsModule.provideContactsSyncUseCase(requireContext()),
                contact,
                contactId
            )
        ).get(
            ContactDetailsViewModel::class.java
        )
    }

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    /**
     * Null stats leave the previously shown counts unchanged rather than clearing them.
     */
    private fun updateRatingCounts(ratingStats: FeedbackPeriodStats?) {
        ratingStats?.let {
            requireBinding.tvCompanyRatingPositiveValue.text = it.positiveCount.toString()
            requireBinding.tvCompanyRatingNegativeValue.text = it.negativeCount.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsDetailsBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views that have been destroyed.
        binding = null
    }

    /**
     * Nothing is written when no contact was set, leaving createViewModel to fall back to the
     * arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        contact?.let {
            outState.putSerializable(CONTACT_ARG, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null emissions are ignored, so the previously shown contact stays on screen.
        viewModel.getContactLive().observe(viewLifecycleOwner) { contact ->
            contact?.let {
                requireBinding.tvAddressValue.text = it.address.nullToDash().orDash()
                requireBinding.tvPhoneValue.text = it.phoneNumber.nullToDash().orDash()

                // Returning false leaves the link click unhandled, so the default link action
                // still runs after the event is reported.
                LinkClickMethod.linkify2(Linkify.PHONE_NUMBERS, requireBinding.tvPhoneValue).setOnLinkClickListener { _, _ ->
                    analyticsExecutor.reportEvent(
                        AnalyticsEvent2(
                            "Open dialer",
                            currentUserInformation
                        )
                    )
                    false
                }

                // Null and empty numbers both take this branch; the listener and colour are reset
                // because a later emission may replace a contact that had a number.
                if (TextUtils.isEmpty(it.whatsapp)) {
                    requireBinding.tvWhatsappValue.text = it.whatsapp.nullToDash().orDash()
                    requireBinding.tvWhatsappValue.setOnClickListener(null)
                    requireBinding.tvWhatsappValue.setTextColor(
                        ColorResolver.getColor(requireContext(), R.color.mine_shaft)
                    )
                } else {
                    requireBinding.tvWhatsappValue.setUnderlinedText(it.whatsapp.orEmpty())
                    requireBinding.tvWhatsappValue.setTextColor(
                        ColorResolver.getColor(requireContext(), R.color.blue_light)
                    )
                    // Inside this listener, it still refers to the observed contact, since the
                    // listener's own parameter is ignored.
                    requireBinding.tvWhatsappValue.setOnClickListener { _ ->
                        PhoneLinkUtils.openWhatsApp(context, it.whatsapp.orEmpty())
                        analyticsExecutor.reportEvent(
                            AnalyticsEvent2(
                                "Open WhatsApp",
                                currentUserInformation
                            )
                        )
                    }
                }

                requireBinding.tvFaxValue.text = it.fax.nullToDash().orDash()
                requireBinding.tvEmailValue.text = it.email.nullToDash().orDash()

                // Same pattern as the phone link: the event is reported and returning false lets
                // the default email action proceed.
                LinkClickMethod.linkify2(Linkify.EMAIL_ADDRESSES, requireBinding.tvEmailValue).setOnLinkClickListener { _, _ ->
                    analyticsExecutor.reportEvent(
                        AnalyticsEvent2(
                            "Open Email",
                            currentUserInformation
                        )
                    )
                    false
                }

                // Reports the same event on any tap of the view, not only on a detected address.
                requireBinding.tvEmailValue.setOnClickListener {
                    analyticsExecutor.reportEvent(
                        AnalyticsEvent2(
                            "Open Email",
                            currentUserInformation
                        )
                    )
                }

                requireBinding.tvCompanyValue.text = it.company.nullToDash().orDash()
                // Starts the company field as plain, non-clickable text; the company observer
                // restyles it as a link when company data arrives.
                requireBinding.tvCompanyValue.setOnClickListener(null)
                requireBinding.tvCompanyValue.setTextColor(
                    ColorResolver.getColor(requireContext(), R.color.mine_shaft)
                )

            }
        }
        viewModel.getCompany().observe(viewLifecycleOwner) { company ->
            company?.let {
                requireBinding.tvCompanyValue.setUnderlinedText(
                company.companyDetails.companyName.orEmpty())
                requireBinding.tvCompanyValue.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.blue_light
                    )
                )
                requireBinding.tvCompanyValue.setOnClickListener {
                    // Navigates by spec name, passing the company's account id converted to a
                    // string.
                    SdkConfig.appConfig.navigateWithSpec(
                        "company_details_by_id",
                        requireContext(),
                        Holder(company.companyDetails.accountID.toString())
                    )
                }
                requireBinding.tvCompanyTypeValue.text =
                    company.companyDetails.companyType.nullToDash().orDash()
                requireBinding.tvCompanyFoundedValue.text = DateUtils.formatDateByType(
                    DateUtils.DateFormatType.YEAR,
                    company.companyDetails.foundedDate
                ).orDash()

                // The summary is a fraction scaled by 100 before formatting, so 0.87 becomes 87
                // and is then inserted into the percentage string.
                requireBinding.tvCompanyRatingScoreValue.text =
                    getString(
                        R.string.rap_percentage_format,
                        com.zenvozo.core.utils.NumberUtils.formatWholeNumber(company.ratingDetails.ratingSummaryPercent.times(100))
                    )
                // Selecting a period disables its own label and gives it the plain colour, while
                // the other label becomes an enabled, underlined link-coloured control.
                requireBinding.tvCompanyRatingLast12Months.setOnClickListener {

                    requireBinding.tvCompanyRatingAllTime.isEnabled = true
                    requireBinding.tvCompanyRatingLast12Months.isEnabled = false
                    requireBinding.tvCompanyRatingLast12Months.text =
                        getString(R.string.last_twelve_months)
                    requireBinding.tvCompanyRatingLast12Months.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.mine_shaft
                        )
                    )
                    requireBinding.tvCompanyRatingAllTime.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.blue_light
                        )
                    )
                    requireBinding.tvCompanyRatingAllTime.setUnderlinedText(
                        getString(R.string.all_time)
                    )

                    // The last-twelve-months entry is the first rating whose period is not
                    // "AllTime"; if none exists, updateRatingCounts leaves the counts as they
                    // were.
                    val lastTwelveMonthsCounts =
                        company.ratingDetails.ratings.firstOrNull { it.timePeriod != "AllTime" }
                    updateRatingCounts(lastTwelveMonthsCounts)
                }

                // Mirror of the handler above, with the roles of the two labels swapped.
                requireBinding.tvCompanyRatingAllTime.setOnClickListener {

                    requireBinding.tvCompanyRatingLast12Months.isEnabled = true
                    requireBinding.tvCompanyRatingAllTime.isEnabled = false
                    requireBinding.tvCompanyRatingAllTime.text = getString(R.string.all_time)
                    requireBinding.tvCompanyRatingLast12Months.setUnderlinedText(
                        getString(R.string.last_twelve_months)
                    )
                    requireBinding.tvCompanyRatingAllTime.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.mine_shaft
                        )
                    )
                    requireBinding.tvCompanyRatingLast12Months.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.blue_light
                        )
                    )

                    // Matches the exact string "AllTime"; if no entry has that period, the counts
                    // shown stay unchanged.
                    val allTimeCounts =
                        company.ratingDetails.ratings.firstOrNull { it.timePeriod == "AllTime" }

                    updateRatingCounts(allTimeCounts)
                }

                // Stats of the first period other than all-time are shown by default
                val lastTwelveMonthsCounts =
                    company.ratingDetails.ratings.firstOrNull { it.timePeriod != "AllTime" }
                updateRatingCounts(lastTwelveMonthsCounts)

                // Shown whenever company data arrives, though a later false from hasCompany can
                // hide the group again.
                requireBinding.gCompanyDetails.visibility = View.VISIBLE
            }
        }

        // Runs independently of the company observer, so the group's visibility follows whichever
        // of the two streams emitted last.
        viewModel.hasCompany().observe(viewLifecycleOwner) {
            requireBinding.gCompanyDetails.setVisibleOrGone(it)
        }

        // Initial styling presents All time as the clickable alternative, matching the
        // last-twelve-months counts the company observer shows by default.
        requireBinding.tvCompanyRatingAllTime.setUnderlinedText(getString(R.string.all_time))
        requireBinding.tvCompanyRatingAllTime.setTextColor(
            ColorResolver.getColor(requireContext(), R.color.blue_light)
        )
    }
}
