/*
 * Shows one tutorial in a Compose screen hosted by a fragment. The two factory methods store the
 * tutorial under different bundle keys. onCreateView reads both keys, prefers "APP_TUTORIAL", and
 * throws if neither holds a tutorial. Inside the screen, the help action opens Intercom.
 * Navigating up first posts the tutorial as a fragment result on the activity's fragment manager,
 * then triggers back navigation.
 */
package com.zenvozo.tutorials.app_tutorials.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import tutorials.ZenvoZoAppTutorial as AppTutorialResponse
import lordenix.ZenvozoAppTutorialScreen as AppTutorialScreen
import app.support2.IntercomLauncher
import app.ui.typography.AppTheme as ZenvoZoTheme
import tutorials.ZenvoZoAppTutorial as AppTutorial

class ZenvozoAppTutorialFragment : BaseViewModelFragment<ErrorHandlingViewModel>() {

    companion object {
        /**
         * Stores the tutorial under "CACHED_APP_TUTORIAL", which onCreateView uses only when
         * "APP_TUTORIAL" is absent.
         */
        fun newInstance(appTutorialEntity: AppTutorial) = ZenvozoAppTutorialFragment().apply {
            arguments = Bundle().apply { putSerializable("CACHED_APP_TUTORIAL", appTutorialEntity) }
        }

        fun newInstanceFor(zenvoZoAppTutorial: AppTutorialResponse) = ZenvozoAppTutorialFragment().apply {
            arguments = Bundle().apply { putSerializable("APP_TUTORIAL", zenvoZoAppTutorial) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On API 33 and higher the typed getSerializable overload is used; older versions use the
        // deprecated call with a safe cast, so a value of another type gives null rather than a
        // ClassCastException.
        val appTutorial: AppTutorial? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("CACHED_APP_TUTORIAL", AppTutorial::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("CACHED_APP_TUTORIAL") as? AppTutorial
            }

        val zenvoZoAppTutorial: AppTutorialResponse? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("APP_TUTORIAL", AppTutorialResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("APP_TUTORIAL") as? AppTutorialResponse
            }
        // If both keys hold a value, "APP_TUTORIAL" wins; with neither, view creation fails with
        // an exception instead of showing an empty screen.
        val tutorial = when {
            zenvoZoAppTutorial != null -> zenvoZoAppTutorial
            appTutorial != null -> appTutorial
            else -> throw Exception("Current ZenvoZoTutorial is not available")
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ZenvoZoTheme {
                    Surface(modifier = Modifier.fillMaxSize(), color = ZenvoZoTheme.colors.background) {
                        // In onNavigateUp the result is set before onBackPressed, so a listener
                        // registered for "CACHED_APP_TUTORIAL_REQUEST_KEY" gets the tutorial as
                        // the fragment is popped; if the fragment is detached, both calls are
                        // skipped.
                        AppTutorialScreen(
                            appTutorialEntity = tutorial,
                            onAdditionalHelpClick = { IntercomLauncher.presentIntercom() },
                            onNavigateUp = {
                                activity?.supportFragmentManager?.setFragmentResult(
                                    "CACHED_APP_TUTORIAL_REQUEST_KEY",
                                    bundleOf("CACHED_APP_TUTORIAL_ARG" to tutorial)
                                )
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        )
                    }
                }
            }
        }
    }
}
