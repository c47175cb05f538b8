/*
 * Shows the first step of adding a diamond inside DiamondUploadActivity: the user either loads a
 * GIA report by number or opens an empty upload form. A load tap calls
 * MainDiamondUploadViewModel.loadReport. The loading, report and error LiveData drive the progress
 * overlay, the no-results text and, on success, a DiamondUploadFragment prefilled with the report
 * in the activity's container. Both ways of opening the form share one request key, and a form
 * result carrying the history key makes the host activity refresh through Refreshable.
 */
package com.zenvozo.diamonds.impl.upload.main

import analytics.UploadDiamondMainLoadGiaStatusEvent
import analytics.UploadDiamondMainTapEvent
import analytics.UploadDiamondMainViewEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.MainUploadDiamondBinding
import com.zenvozo.diamonds.impl.upload.GiaHintDialogFragment
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import com.zenvozo.diamonds.impl.upload.form.DiamondUploadFragment
import injection.UploadDiamondModule
import ui.text2.Refreshable
import app.analytics4.Analytics
import app.storage.StorageFactory
import app.ui.setEnabledAndAlpha
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider

class MainDiamondUploadFragment : BaseViewModelFragment<MainDiamondUploadViewModel>() {

    /**
     * The factory passes in the GIA load use case. ViewModelProvider scoped to this fragment
     * returns the existing instance after a configuration change, so the factory runs only when
     * none exists yet.
     */
    override fun createViewModel(savedInstanceState: Bundle?): MainDiamondUploadViewModel {
        val loadGIADiamondUseCase =
            UploadDiamondModule.provideLoadGIADiamondUseCase(requireContext())
        val viewModelFactory =
            MainDiamondUploadViewModel.ViewModelFactory(loadGIADiamondUseCase)
        return ViewModelProvider(this, viewModelFactory)
            .get(MainDiamondUploadViewModel::class.java)
    }

    private val binding by viewBinding(MainUploadDiamondBinding::inflate)

    /**
     * Set in onAttach and cleared in onDetach. It stays null if the host activity is not
     * Refreshable, and then history results from the form are ignored.
     */
    private var uploadListener: Refreshable? = null

    /**
     * Lazy because requireContext() throws before attach; the first access happens in onCreate.
     */
    private val userInfoProvider = lazy { UserInfoProvider.provideCurrentUserInformation(requireContext()) }
    private val trackerProvider = lazy { StorageFactory.openSession(requireContext()) }

    private val tracker: Analytics
        get() = trackerProvider.value

    private val userInfo: CurrentUserInformation
        get() = userInfoProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not on each view recreation.
        tracker.reportEvent(UploadDiamondMainViewEvent(userInfo))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uploadListener = activity as? Refreshable
    }

    override fun onDetach() {
        uploadListener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = binding.root
        setActivityTitle()
        hideActionButton()
        return view
    }

    private fun hideActionButton() {
        // The hard cast requires DiamondUploadActivity as host; any other activity throws
        // ClassCastException here, as it does in setActivityTitle and uploadSource.
        val uploadActivity = requireActivity() as DiamondUploadActivity
        uploadActivity.setHistoryVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers with the view, so
        // re-registering them in onViewCreated does not duplicate them.
        viewModel.loading.observe(viewLifecycleOwner) { isVisible ->
            binding.flProgress.setVisibleOrGone(isVisible)
        }
        // On success the no-results text is hidden, success is logged and toasted, and the
        // prefilled form is added on top of this screen without animation.
        viewModel.reportLiveData.observe(viewLifecycleOwner) { reportResult ->
            binding.tvNoResultsFound.setVisibleOrGone(false)
            tracker.reportEvent(
                UploadDiamondMainLoadGiaStatusEvent(
                    userInfo,
                    "Success"
                )
            )
            Toast.makeText(
                requireContext(),
                getString(R.string.data_loaded_successfully),
                Toast.LENGTH_SHORT
            ).show()
            val uploadFragment =
                DiamondUploadFragment.newInstance(reportResult, UPLOAD_FORM_REQUESTER_KEY)
            FragmentUtils.addFragmentNoAnimation(
                uploadFragment,
                requireActivity() as AppCompatActivity,
                uploadSource
            )
        }
        // A failure only shows the no-results text here; the error itself is logged inside the
        // view model.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.tvNoResultsFound.setVisibleOrGone(true)
            tracker.reportEvent(
                UploadDiamondMainLoadGiaStatusEvent(
                    userInfo,
                    "Failed"
                )
            )
        }
    }

    private fun setActivityTitle() {
        val bundleActivity = requireActivity() as DiamondUploadActivity
        bundleActivity.setToolbarTitle(getString(R.string.new_diamond))
    }

    private fun setupClickListeners() {
        binding.apply {
            tvHowDoesItWork.setOnDebouncedClickListener {
                tracker.reportEvent(
                    UploadDiamondMainTapEvent(
                        userInfo,
                        "How Does It Work"
                    )
                )
                GiaHintDialogFragment.show(parentFragmentManager)
            }
            // The watcher enables Load only while the field has text, and the direct call sets
            // that state for text already present when the listeners are set up.
            etGiaReportNumber.addTextWatcher(reportNumberWatcher)
            flLoadData.setEnabledAndAlpha(etGiaReportNumber.text.isNotEmpty())
            flLoadData.setOnDebouncedClickListener {
                tracker.reportEvent(
                    UploadDiamondMainTapEvent(
                        userInfo,
                        "Load GIA Data"
                    )
                )
                KeyboardUtils.hideKeyboard(requireActivity())
                // Clears the no-results text from an earlier failure before the new request
                // starts.
                tvNoResultsFound.setVisibleOrGone(false)
                // The text is sent as typed, without trimming, because the button is enabled for
                // any non-empty text, whitespace included.
                viewModel.loadReport(etGiaReportNumber.text.toString())
            }
            flUploadDiamond.setOnDebouncedClickListener {
                // Without a report the form opens empty, but with the same request key, so its
                // result reaches the listener below.
                val uploadFragment =
                    DiamondUploadFragment.newInstance(requestKey = UPLOAD_FORM_REQUESTER_KEY)
                FragmentUtils.addFragmentNoAnimation(
                    uploadFragment,
                    requireActivity() as AppCompatActivity,
                    uploadSource
                )
                tracker.reportEvent(
                    UploadDiamondMainTapEvent(
                        userInfo,
                        "Other Certificate"
                    )
                )
            }
        }

        // The upload form asks to show the upload history once it is done
        parentFragmentManager.setFragmentResultListener(
            UPLOAD_FORM_REQUESTER_KEY,
            viewLifecycleOwner
        ) { _, result ->
            if (result.containsKey("navigate_to_upload_history_bundle_key")) {
                // Only results containing this key trigger a refresh; other results from the form
                // are ignored.
                uploadListener?.refresh()
            }
        }
    }

    private val reportNumberWatcher = TextChangedWatcher {
        binding.flLoadData.setEnabledAndAlpha(it.isNotEmpty())
    }

    private val uploadSource: Int
        get() = (requireActivity() as DiamondUploadActivity).getFragmentContainerId()

    companion object {

        fun newInstance() = MainDiamondUploadFragment()

        // The result listener matches only results sent under this exact key.
        private const val UPLOAD_FORM_REQUESTER_KEY = "upload_form_request_key"
    }
}
