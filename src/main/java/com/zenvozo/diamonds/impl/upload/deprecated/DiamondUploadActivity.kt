/*
 * Hosts the diamond-upload flow in fragment_container under a custom toolbar. On first creation it
 * adds MainDiamondUploadFragment. The toolbar back button first reports an analytics event chosen
 * by the type of the last fragment, then sends Back through the dispatcher. The dispatcher
 * callback either pops the back stack or finishes the activity. The history button and refresh()
 * both navigate to "upload_history" through SdkConfig and report a tap event. Events go through a
 * lazily opened tracker session with lazily loaded user info.
 */
package com.zenvozo.diamonds.impl.upload.deprecated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import analytics.UploadDiamondMainTapEvent
import analytics.UploadGiaDiamondTapEvent
import analytics.UploadOtherCertificateTapEvent
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.upload.form.DiamondUploadFragment
import com.zenvozo.diamonds.impl.upload.main.MainDiamondUploadFragment
import app.diamonds.binding.DiamondUploadBinding
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.sdk.SdkConfig
import app.storage.StorageFactory
import ui.text2.Refreshable
import userinfo.UserInfoProvider

class DiamondUploadActivity : BaseActivity(), Refreshable {

    /**
     * The session is opened on the first reported event, not at activity creation.
     */
    private val tracker by lazy { StorageFactory.openSession(applicationContext) }

    /**
     * Inflated once on first access; LazyThreadSafetyMode.NONE skips locking, so access must stay
     * on the main thread.
     */
    private val binding: DiamondUploadBinding by lazy(LazyThreadSafetyMode.NONE) {
        DiamondUploadBinding.inflate(layoutInflater)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DiamondUploadActivity::class.java)
        }
    }

    fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * This only reports analytics and does not navigate. For a DiamondUploadFragment whose
     * arguments are missing or lack IS_LOADED_FROM_GIA, the flag resolves to false and the
     * other-certificate event is sent. Fragments of any other type report nothing.
     */
    private fun navigateBack(fragment: Fragment) {
        if (fragment is MainDiamondUploadFragment) {
            tracker.reportEvent(UploadDiamondMainTapEvent(userInfo, "Back Button"))
        }else if(fragment is DiamondUploadFragment){
            val isLoadFromGia = fragment.arguments?.getBoolean("IS_LOADED_FROM_GIA") ?: false
            if(isLoadFromGia) {
                tracker.reportEvent(UploadGiaDiamondTapEvent(userInfo, "Back Button"))
            }else{
                tracker.reportEvent(UploadOtherCertificateTapEvent(userInfo, "Back Button"))
            }
        }
    }

    private val userInfo by lazy {
        UserInfoProvider.getCurrentUserInformation(this.applicationContext)
    }

    override fun setToolbarTitle(title: String){
        binding.toolbarTitle.text = title
    }

    private fun setupToolbar() {
        val binding = this.binding

        binding.toolbarLeftButton.setOnDebouncedClickListener {
            // Report the back tap for the fragment currently on top
            navigateBack(supportFragmentManager.fragments.last())
            // Going through the dispatcher lets the callback registered in onCreate decide between
            // popping and finishing.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnHistory.setOnDebouncedClickListener {
            // Same path as refresh(): navigate to history, then report the "Upload History" event.
            refresh()
        }
    }
    fun setHistoryVisible(visible:Boolean) {
        // setVisibleOrGone frees the button's space when hidden.
        binding.btnHistory.setVisibleOrGone(visible)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragmentManager = supportFragmentManager
                // With 0 or 1 back-stack entries the activity finishes instead of popping, so the
                // container is never left empty. With 3 entries, one pop leaves 2.
                if (fragmentManager.backStackEntryCount <= 1) {
                    finish()
                } else {
                    fragmentManager.popBackStack()
                }
            }
        })

        // After recreation the FragmentManager restores the fragment and its back stack.
        if (savedInstanceState == null) {
            FragmentUtils.addFragmentNoAnimation(
                MainDiamondUploadFragment.newInstance(),
                this,
                R.id.fragment_container
            )
        }
    }

    override fun refresh() {
        // Navigation happens before the event is reported, so the history screen opens even if
        // reporting is slow.
        SdkConfig.getAppConfig().navigate("upload_history", this)
        tracker.reportEvent(UploadDiamondMainTapEvent(userInfo, "Upload History"))
    }
}
