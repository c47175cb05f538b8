/*
 * Shows a chat image full screen with its sender's avatar, name and send time, all read from
 * intent extras that the companion's newIntent writes. onCreate fills the header first, then asks
 * Glide for the image. Only when the drawable is ready is the view stub inflated into the zoomable
 * view, kept in the binding field, and the progress layout hidden.
 */
package com.zenvozo.chat.impl.info.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewStub
import app.ui.DrawableTarget
import app.ui.binding.TouchImageViewBinding
import app.ui.loadImage
import app.ui.setVisibleOrGone
import chat.binding.ChatImageBinding
import com.bumptech.glide.Glide
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.chat.impl.R
import userinfo.UserInfoProvider

class ChatImageActivity : BaseActivity() {

    /**
     * Stays null until Glide delivers the image, so onLoadStarted's clear does nothing before the
     * first success.
     */
    private var binding: TouchImageViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChatImageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        actionBar?.hide()
        binding.backIcon.setOnClickListener { finish() }

        // The sender id is turned into a logo url; the placeholder shows while loading, and also
        // on error or when resolveLogoUrl returns an empty url.
        binding.userImage.loadImage(
            url = resolveLogoUrl(intent.getStringExtra(EXTRA_SENDER_LOGO_KEY).orEmpty()),
            placeholder = R.drawable.account_noimg,
            errorDrawable = R.drawable.account_noimg,
        )

        binding.nameText.text = intent.getStringExtra(EXTRA_SENDER_NAME_KEY).orEmpty()
        binding.messageDateText.text = intent.getStringExtra(EXTRA_SEND_TIME_KEY).orEmpty()

        // Glide is scoped to this activity's lifecycle. Because onLoadFailed is empty, a failed
        // load leaves the progress layout visible and the stub uninflated.
        Glide.with(this)
            .load(intent.getStringExtra(EXTRA_IMAGE_URL_KEY))
            .into(
                DrawableTarget(
                    onResourceReady = {
                        val inflatedBinding = binding.root.findViewById<ViewStub>(R.id.image_stub)
                            .inflate()
                        this.binding = TouchImageViewBinding.bind(inflatedBinding)
                        this.binding?.touchImage?.setImageDrawable(it)
                        this.binding?.touchImage?.adjustViewBounds = true
                        binding.progressLayout.setVisibleOrGone(false)
                    },
                    onLoadFailed = {},
                    onLoadStarted = {
                       this.binding?.touchImage?.setImageDrawable(null)
                    },
                )
            )
    }

    // A single part is a company id; with two parts the second one is a user id.
    fun resolveLogoUrl(userId: String): String {
        // "42" gives one part, so the company logo for 42 is used. "7_15" gives two parts, so the
        // user logo for 15 is used. "a_b_c" gives three parts and an empty url.
        val idValues = userId.split("_".toRegex()).toTypedArray()
        return when (idValues.size) {
            1 -> UserInfoProvider.provideGetCompanyLogoUrlAction(this).map(idValues[0])
            2 -> UserInfoProvider.provideGetUserLogoUrlAction(this).map(idValues[1])
            else -> ""
        }
    }

    /**
     * The extra keys are private, so callers can build a valid intent only through newIntent.
     */
    companion object Launcher {
        private const val EXTRA_IMAGE_URL_KEY = "image_url_extra_key"
        private const val EXTRA_SENDER_NAME_KEY = "sender_name_extra_key"
        private const val EXTRA_SEND_TIME_KEY = "send_time_extra_key"
        private const val EXTRA_SENDER_LOGO_KEY = "sender_logo_extra_key"

        fun newIntent(
            context: Context,
            imageUrl: String,
            senderName: String,
            sendTime: String,
            senderId: String,
        ): Intent = Intent(context, ChatImageActivity::class.java)
            .putExtra(EXTRA_IMAGE_URL_KEY, imageUrl)
            .putExtra(EXTRA_SENDER_NAME_KEY, senderName)
            .putExtra(EXTRA_SEND_TIME_KEY, sendTime)
            .putExtra(EXTRA_SENDER_LOGO_KEY, senderId)
    }
}
