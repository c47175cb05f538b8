/*
 * A screen that loads tutorials from local storage into a view model and renders them with
 * AppTutorialsScreen in Compose. The view model must be built first, since the observer, the
 * fragment-result listener and the screen all read it. Whenever cachedTutorials emits a non-null
 * value, the local list is loaded again. A fragment result under CACHED_APP_TUTORIAL_REQUEST_KEY
 * carries a tutorial, which becomes an entity marked viewed, is applied to the shown list and is
 * saved.
 */
package com.zenvozo.tutorials.app_tutorials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.support2.IntercomLauncher
import app.tutorials.AppTutorialEntity
import app.tutorials.components.AppTutorialsScreen
import app.tutorials.di.AppTutorialRepositoryProvider
import app.tutorials2.LoadTutorialsUseCase
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.tutorials.R
import tutorials.ZenvoZoAppTutorial

/**
 * The app tutorials (More menu, ZENVOZO_APP_TUTORIALS): the list of AppTutorialsScreen, and over
 * it, in container_fragment, a tutorial's details (ZenvozoAppTutorialFragment). A tutorial whose
 * details the member leaves is stored as viewed and moves from the unviewed to the viewed section.
 */
class AppTutorialsActivity : BaseActivity() {

    private lateinit var viewModel: ZenvozoAppTutorialsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_tutorials)
        // ViewModelProvider keeps the same instance across configuration changes, so the factory
        // and its dependencies are used only when no view model exists yet.
        viewModel = ViewModelProvider(
            this,
            ZenvozoAppTutorialsViewModel.ViewModelFactory(
                LoadTutorialsUseCase.getInstance(this),
                AppTutorialRepositoryProvider.provide(this)
            )
        )[ZenvozoAppTutorialsViewModel::class.java]
        viewModel.fetchLocalAppTutorials()
        // Null emissions are ignored; each non-null one triggers another local load.
        viewModel.cachedTutorials.observe(this) { if (it != null) viewModel.fetchLocalAppTutorials() }

        supportFragmentManager.setFragmentResultListener(CACHED_APP_TUTORIAL_REQUEST_KEY, this) { _, result ->
            @Suppress("DEPRECATION")
            val tutorial = result.getSerializable(CACHED_APP_TUTORIAL_ARG) as ZenvoZoAppTutorial
            val entity = AppTutorialEntity.fromModel(tutorial).apply { isViewed = true }
            // Updates the list shown now, then stores the viewed flag so the change persists past
            // this screen.
            viewModel.refreshTutorials(entity)
            viewModel.saveAppTutorial(entity)
        }

        findViewById<ComposeView>(R.id.app_tutorials_compose).setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
                    AppTutorialsScreen(
                        viewModel = viewModel,
                        onAdditionalHelpClick = { IntercomLauncher.presentIntercom() },
                        onNavigateUp = { finish() },
                    )
                }
            }
        }
    }

    companion object {
        private const val CACHED_APP_TUTORIAL_REQUEST_KEY = "CACHED_APP_TUTORIAL_REQUEST_KEY"
        private const val CACHED_APP_TUTORIAL_ARG = "CACHED_APP_TUTORIAL_ARG"

        fun createIntent(context: Context): Intent = Intent(context, AppTutorialsActivity::class.java)
    }
}
