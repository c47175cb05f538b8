/*
 * Checks the chat translation settings screen under Robolectric with the test back end running.
 * The switch and language list start at their defaults, changes are saved to the settings store
 * and shown again on the next visit, and only a change of language is reported to the analytics
 * client. When the screen is opened from the chat list, it answers RESULT_OK only if a setting
 * changed.
 */
package chat

import android.app.Activity
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsProvider
import app.storage.StorageFactory
import com.zenvozo.R
import com.zenvozo.settings.chat.ChatSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import tracking.Mixpanel

/** Chat translation settings: the member turns translation on and picks the language. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The "Chat Translation" events tracked so far (the analytics client lives as long as the process). */
    private fun translationEvents() =
        Mixpanel.getInstance(context, StorageFactory.createStore(context).apiKey, true).trackedEvents.filter { it.name == "Chat Translation" }

    @Test
    fun memberTurnsTranslationOnAndPicksALanguage() {
        // The count is taken first because the analytics client keeps events from earlier tests in
        // the same process; assertions compare with this number, not an absolute one.
        val before = translationEvents().size
        ActivityScenario.launch<ChatSettingsActivity>(ChatSettingsActivity.newIntent(context)).use { scenario ->
            scenario.onActivity { activity ->
                val switch = activity.findViewById<SwitchCompat>(R.id.sw_chat_translations)
                val group = activity.findViewById<RadioGroup>(R.id.rg_translation_languages)
                // Off, into English, until the member sets them; every offered language is listed.
                assertFalse(switch.isChecked)
                // Ten languages are offered, one radio button each.
                assertEquals(10, group.childCount)
                assertEquals("English", activity.findViewById<RadioButton>(group.checkedRadioButtonId).text)

                // The switch is turned on before the language is picked. The event assertions
                // below rely on the switch click itself tracking nothing.
                switch.performClick()
                (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
                    .first { it.text == "Español" }.performClick()
                // Runs the main looper so work the clicks posted finishes before the scenario
                // closes.
                ShadowLooper.idleMainLooper()
            }
        }

        val saved = SettingsProvider.getLanguageStore(context).loadChatSettings()
        assertTrue(saved.areChatTranslationsEnabled())
        // "Español" as shown is saved as language code "es" and reported under the Language
        // property as "Spanish".
        assertEquals("es", saved.targetLanguage.languageCode)
        // Only the change of language is reported, not the switch.
        assertEquals(before + 1, translationEvents().size)
        assertEquals("Spanish", translationEvents().last().properties.getString("Language"))

        // The next visit shows what was saved.
        ActivityScenario.launch<ChatSettingsActivity>(ChatSettingsActivity.newIntent(context)).use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(activity.findViewById<SwitchCompat>(R.id.sw_chat_translations).isChecked)
                val group = activity.findViewById<RadioGroup>(R.id.rg_translation_languages)
                assertEquals("Español", activity.findViewById<RadioButton>(group.checkedRadioButtonId).text)
            }
        }
    }

    @Test
    fun openedFromTheChatListItAnswersOkOnlyOnceASettingChanged() {
        val before = translationEvents().size
        // createIntent with true opens the screen as the chat list does, started for a result.
        ActivityScenario.launchActivityForResult<ChatSettingsActivity>(ChatSettingsActivity.createIntent(context, true)).use { scenario ->
            scenario.onActivity { it.finish() }
            // The screen is finished without any change, so the result stays RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
        }
        ActivityScenario.launchActivityForResult<ChatSettingsActivity>(ChatSettingsActivity.createIntent(context, true)).use { scenario ->
            scenario.onActivity {
                it.findViewById<SwitchCompat>(R.id.sw_chat_translations).performClick()
                it.finish()
            }
            // Changing only the switch is enough for RESULT_OK.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // Turning translation on without changing the language reports nothing.
        assertEquals(before, translationEvents().size)
    }
}
