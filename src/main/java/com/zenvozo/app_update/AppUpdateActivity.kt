/*
 * Shows one of two Compose screens, chosen by the enum extra that createIntent puts on the intent:
 * an update prompt that opens the store, or release notes after an update. The notes screen closes
 * on OK. Its details action hands updateLauncher to the SDK navigation, and the screen closes when
 * that launcher gets RESULT_OK. Back presses are swallowed by both the empty override and the
 * empty dispatcher callback.
 */
package com.zenvozo.app_update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvozo.base.presentation.BaseActivity
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.ThrottleGate
import app.update.AppUpdateScreen
import app.update.WhatsNewScreen
import app.util.openPlayStore

class AppUpdateActivity : BaseActivity() {

    //  ----------------  Properties and fields
    private val viewModel: ThrottleGate by lazy {
        // Built lazily on the first tap; the store opens only for taps that tryPass accepts.
        ThrottleGate(500)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Any result other than RESULT_OK keeps the notes on screen.
     */
    private val updateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun onBackPressed() {
        // do not go back
    }

    //  ----------------  Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) {
        }
        setContent {
            // Anything other than ON_APP_UPDATE, including AFTER_APP_UPDATE or a missing extra,
            // falls through to the release notes.
            if (intent.getSerializableExtra(NEEDED_SCREEN) == NeededScreen.ON_APP_UPDATE) {
                // new update is available
                AppUpdateScreen {
                    if (viewModel.tryPass()) {
                        openPlayStore()
                    }
                }
            } else {
                // just installed new update need to show notes
                WhatsNewScreen(
                    onOk = {
                        finish()
                    },
                    onDetails = {
                        SdkConfig.appConfig.navigateForResultContract(
                            "WHATS_NEW",
                            updateLauncher,
                            this,
                            Holder(null)
                        )
                    }
                )
            }
        }
    }

    //  ----------------  Inner classes
    companion object {

        private const val NEEDED_SCREEN = "NEEDED_SCREEN"
        /**
         * The enum is stored as a Serializable extra and compared back by value in onCreate.
         */
        fun createIntent(context: Context, neededScreen: NeededScreen): Intent {
            return Intent(context, AppUpdateActivity::class.java)
                .putExtra(
                    NEEDED_SCREEN,
                    neededScreen
                )
        }

        enum class NeededScreen {
            ON_APP_UPDATE, AFTER_APP_UPDATE
        }
    }


}
