/*
 * Fills the current-plan view from the signed-in member's stored information: the package name, a
 * long-format expiry date and a customer-service row that opens Intercom. The view binding is held
 * only between onCreateView and onDestroyView.
 */
package com.zenvozo.settings.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.binding.CurrentPlanFragmentBinding
import app.support2.IntercomLauncher
import com.zenvozo.settings.R
import java.text.DateFormat
import java.util.Date
import userinfo.UserInfoProvider

/**
 * The settings' current plan: the member's subscription package and when it expires, and a way to
 * customer service (Intercom) to change it.
 */
class CurrentPlanFragment : Fragment() {

    private var binding: CurrentPlanFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CurrentPlanFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = UserInfoProvider.provideCurrentUserInformation(requireContext())
        val binding = binding ?: return
        binding.tvSubscriptionType.text = user.subscriptionPackage.orEmpty()
        // expiryTime is read as epoch milliseconds, which is what Date(Long) takes; with no expiry
        // the text is empty.
        binding.tvSubscriptionExpiration.text = user.expiryTime?.let {
            getString(R.string.settings_plan_expires, DateFormat.getDateInstance(DateFormat.LONG).format(Date(it)))
        }.orEmpty()
        binding.flCustomerService.setOnClickListener { IntercomLauncher.presentIntercom() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be released while the fragment itself lives on.
        binding = null
    }
}
