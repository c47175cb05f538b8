package tutorialprovider

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.tutorial.viewmodel.TutorialViewModel
import app.tutorials2.TutorialsShuffler
import json.GsonProvider
import remoteconfig.RemoteConfigProvider

/**
 * Gives the home tab's tutorial carousel its view model: the videos of the remote config's
 * tutorials list, shuffled.
 */
object TutorialsViewModelProvider {

    fun provide(activity: FragmentActivity): TutorialViewModel = ViewModelProvider(
        activity,
        TutorialViewModel.TutorialViewModelFactory(
            RemoteConfigProvider.getRemoteConfig(activity),
            TutorialsShuffler(GsonProvider.provideGson())
        )
    ).get(TutorialViewModel::class.java)
}
