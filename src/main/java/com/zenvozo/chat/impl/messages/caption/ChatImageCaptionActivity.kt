package com.zenvozo.chat.impl.messages.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import chat.binding.ChatImageCaptionBinding

class ChatImageCaptionActivity : AppCompatActivity() {

    private lateinit var binding: ChatImageCaptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatImageCaptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closing without sending sets no result, so the caller receives RESULT_CANCELED with no
        // data.
        binding.closeIcon.setOnClickListener {
            finish()
        }
        val imagePath = intent.getStringExtra(FILE_PATH_EXTRA_KEY)
        // The image is decoded from the path given to createIntent. The same path goes back
        // unchanged when the user sends.
        binding.sourceImage.setImageBitmap(BitmapFactory.decodeFile(imagePath))
        binding.sendButton.setOnClickListener {
            // The result always carries the file path, so the caller can match the optional
            // caption to its image.
            val resultIntent = Intent().putExtra(FILE_PATH_RESULT_KEY, imagePath)
            val caption = binding.messageEditText.text.toString()
            // The caption is only returned when the user typed one
            if (caption.isNotEmpty()) {
                resultIntent.putExtra(IMAGE_CAPTION_RESULT_KEY, caption)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object IntentFactory {
        const val FILE_PATH_EXTRA_KEY = "file_path_extra_key"
        const val FILE_PATH_RESULT_KEY = "file_path_result_key"
        const val IMAGE_CAPTION_RESULT_KEY = "image_caption_result_key"

        /**
         * Builds the launch intent. The file path is stored under FILE_PATH_EXTRA_KEY, which
         * onCreate reads.
         */
        fun createIntent(context: Context, filePath: String) =
            Intent(context, ChatImageCaptionActivity::class.java)
                .putExtra(FILE_PATH_EXTRA_KEY, filePath)
    }
}
