/*
 * Exposes the tutorial videos from remote config as LiveData. A null list is replaced with an
 * empty one, and the result is passed through TutorialsShuffler, which is invoked as a function on
 * the LiveData. A nested factory lets ViewModelProvider build the view model with both
 * dependencies.
 */
package app.tutorial.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.tutorials2.TutorialsShuffler
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import remoteconfig.AppRemoteConfig
import tutorials.TutorialVideo

class TutorialViewModel(
    remoteConfig: AppRemoteConfig,
    tutorialVideoMapper: TutorialsShuffler
) : ErrorHandlingViewModel() {

    val tutorialVideos: LiveData<List<TutorialVideo>> = tutorialVideoMapper(
        remoteConfig.tutorialsVideo.map { it.orEmpty() }
    )

    class TutorialViewModelFactory(
        private val remoteConfig: AppRemoteConfig,
        private val tutorialVideoMapper: TutorialsShuffler
    ) : ViewModelProvider.Factory {
        // The cast is unchecked: create returns a TutorialViewModel whatever class is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TutorialViewModel(
                remoteConfig = remoteConfig,
                tutorialVideoMapper = tutorialVideoMapper
            ) as T
    }
}
