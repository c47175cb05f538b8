/*
 * Sends a captioned image through a conversation screen from end to end. The Gallery provider and
 * the PNG bytes registered with the content resolver let the picked uri yield both a display name
 * and image data. No picker or caption screen returns by itself, so the test delivers each result
 * by hand: first the picker's uri, then the caption activity's own result code and intent. It then
 * waits for the chat server to hold a single FILE message whose data carries the caption, and for
 * the conversation row to show it.
 */
package chat

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zenvozo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * A captioned image in a conversation: the member taps the attach button, picks an image from the
 * gallery, writes a caption on the caption screen (ChatImageCaptionActivity) and sends; the image
 * reaches the chat stand-in as a file message with its caption and shows in the conversation.
 */
@RunWith(RobolectricTestRunner::class)
class CaptionedImageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var session: ChatSession

    @Before
    fun setUp() {
        session = ChatSession(context)
        // Registered under the "gallery.test" authority that the picked uri below uses.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun aPickedImageWithACaptionIsSentIntoTheChat() {
        val channel = session.chatWithDana()
        val conversation = session.openConversation(channel.url)
        // Waits until the view model no longer reports reconnecting, so attaching starts on a
        // connected conversation.
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }

        conversation.findViewById<View>(R.id.iv_attach_file_img).performClick()
        val pick = shadowOf(conversation).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = Uri.parse("content://gallery.test/oval.png")
        // The provider only answers queries. Opening the uri reads these bytes from the resolver's
        // shadow.
        shadowOf(context.contentResolver).registerInputStream(image, ByteArrayInputStream(PNG_IMAGE))
        // Hands the picker's result straight to the conversation, as if the gallery had returned
        // the image uri.
        shadowOf(conversation).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))

        val captionIntent = shadowOf(conversation).nextStartedActivityForResult.intent
        val caption = session.openStarted(captionIntent)
        caption.findViewById<EditText>(R.id.et_message).setText("The 1.20ct oval, F VS1")
        caption.findViewById<View>(R.id.btn_send_message).performClick()
        // Sending must finish the caption screen. Its result code and intent are then passed back
        // to the conversation unchanged.
        assertEquals(true, caption.isFinishing)
        shadowOf(conversation).receiveResult(captionIntent, shadowOf(caption).resultCode, shadowOf(caption).resultIntent)

        waitFor("the image at the chat server") { session.chat.channels[channel.url]!!.messages.any { it.type == "FILE" } }
        // single also proves the FILE message is the channel's only message, so no separate text
        // message was sent for the caption.
        val sent = session.chat.channels[channel.url]!!.messages.single()
        assertEquals(listOf(session.me, "oval.png"), listOf(sent.sender!!.userId, sent.file!!.get("name").asString))
        // The caption travels in the message's data JSON under imageCaption, not as the message
        // text.
        assertEquals("The 1.20ct oval, F VS1", JsonParser.parseString(sent.data).asJsonObject.get("imageCaption").asString)
        val list = conversation.findViewById<RecyclerView>(R.id.rv_channel_messages)
        waitFor("the caption in the conversation") {
            rowsOf(list).any { it.findViewById<TextView>(R.id.tv_message_text).text.toString() == "The 1.20ct oval, F VS1" }
        }
    }

    /** The phone's gallery as the picker's uri names an image (its content is registered with the resolver). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }

        override fun getType(uri: Uri) = "image/png"

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private companion object {
        /** A small PNG image, as a camera or gallery holds it. */
        val PNG_IMAGE: ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    }
}
