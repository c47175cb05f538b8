package com.zenvozo.settings.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.widget.Button
import android.widget.TextView
import app.core3.ChatSdk
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.settings.R

/**
 * The chat settings (from the settings and from the chat list's menu): the size of the chat data
 * cached on the device, and clearing it (the chat engine loads it again from the server).
 */
class ChatSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_settings)
        setupToolbarBackButton()
        setTitleRes(R.string.chat_settings)
        showCacheSize()
        findViewById<Button>(R.id.btn_clear_chat_cache).setOnClickListener {
            ChatSdk.clearCachedDataBlocking(this)
            showCacheSize()
        }
    }

    private fun showCacheSize() {
        findViewById<TextView>(R.id.tv_chat_cache_size).text =
            getString(R.string.chat_cache_size, Formatter.formatShortFileSize(this, ChatSdk.getDbFileSize(this)))
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, forResult: Boolean = false): Intent =
            Intent(context, ChatSettingsActivity::class.java).putExtra("for_result", forResult)

        @JvmStatic
        fun newIntent(context: Context?): Intent = createIntent(context!!)
    }
}
