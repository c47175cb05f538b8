/*
 * Shows the chat translation switch and one radio button per offered language, and saves each
 * change through a LanguagePresenter. The presenter is built in onCreate with a screen name taken
 * from the intent extra. It is told onResume each time the screen returns and calls back
 * showSettings with the stored settings. showSettings rebuilds the radio buttons while the showing
 * flag mutes both change listeners; any later user change goes through onChanged, which saves the
 * switch and the chosen language and sets the result to RESULT_OK.
 */
package com.zenvozo.settings.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.language.LanguagePresenter
import app.language.LanguageSettingsListener
import app.model2.ChatTranslationSettings
import app.settings.SettingsProvider
import app.storage.StorageFactory
import com.zenvozo.R
import userinfo.UserInfoProvider

/**
 * Chat translation settings: whether incoming chat messages are translated, and into which
 * language. Opened from the settings screen and from the chat list; each change is saved at once.
 * Opened from the chat list for a result, it answers RESULT_OK once a setting changed, so the chat
 * can reload them.
 */
class ChatSettingsActivity : AppCompatActivity(), LanguageSettingsListener {

    private lateinit var presenter: LanguagePresenter
    private lateinit var translationsSwitch: SwitchCompat
    private lateinit var languagesGroup: RadioGroup
    private var languages: List<ChatTranslationSettings.Language> = emptyList()
    /**
     * True only while showSettings fills the views, so programmatic checks are not saved as user
     * changes.
     */
    private var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_settings)
        translationsSwitch = findViewById(R.id.sw_chat_translations)
        languagesGroup = findViewById(R.id.rg_translation_languages)
        presenter = LanguagePresenter(
            this,
            SettingsProvider.getLanguageStore(this),
            if (intent.getBooleanExtra(EXTRA_FROM_CHAT, false)) SCREEN_CHAT else SCREEN_SETTINGS,
            StorageFactory.openSession(this),
            UserInfoProvider.provideCurrentUserInformation(this)
        )
        translationsSwitch.setOnCheckedChangeListener { _: CompoundButton, _: Boolean -> onChanged() }
        languagesGroup.setOnCheckedChangeListener { _, _ -> onChanged() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showSettings(settings: ChatTranslationSettings) {
        showing = true
        languages = settings.languages
        languagesGroup.removeAllViews()
        languagesGroup.clearCheck()
        languages.forEachIndexed { index, language ->
            languagesGroup.addView(RadioButton(this).apply {
                // Button ids are the list index plus one, and onChanged subtracts one to get the
                // language back; for example, the third language has id 3.
                id = index + 1
                text = language.languageNativeName
            })
        }
        translationsSwitch.isChecked = settings.areChatTranslationsEnabled()
        // A target language that is not in the list gives indexOf -1 and so id 0, which matches
        // none of the buttons.
        languagesGroup.check(languages.indexOf(settings.targetLanguage) + 1)
        showing = false
    }

    private fun onChanged() {
        if (showing) return
        // With no button checked the id is -1, the index is -2 and getOrNull returns null, so
        // nothing is saved.
        val target = languages.getOrNull(languagesGroup.checkedRadioButtonId - 1) ?: return
        presenter.updateSettings(translationsSwitch.isChecked, target)
        setResult(Activity.RESULT_OK)
    }

    companion object {
        private const val EXTRA_FROM_CHAT = "from_chat"
        private const val SCREEN_CHAT = "Chat List"
        private const val SCREEN_SETTINGS = "Settings"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, fromChat: Boolean = false): Intent =
            Intent(context, ChatSettingsActivity::class.java).putExtra(EXTRA_FROM_CHAT, fromChat)

        @JvmStatic
        fun newIntent(context: Context?): Intent = createIntent(context!!)
    }
}
