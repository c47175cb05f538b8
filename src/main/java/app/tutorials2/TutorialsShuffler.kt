/*
 * Turns a LiveData of tutorial-video JSON into a LiveData of those videos in random order, parsing
 * each emitted string anew.
 */
package app.tutorials2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections
import tutorials.TutorialVideo

class TutorialsShuffler(
    private val gson: Gson,
) : (LiveData<String>) -> LiveData<List<TutorialVideo>> {

    override fun invoke(tutorials: LiveData<String>): LiveData<List<TutorialVideo>> {
        return tutorials.map { tutorialsJson: String ->
            if (tutorialsJson.isEmpty()) return@map emptyList()
            val token = object : TypeToken<List<TutorialVideo>>() {}.type
            (gson.fromJson(tutorialsJson, token) as List<TutorialVideo>).toMutableList()
                .also { Collections.shuffle(it) }
        }
    }
}
