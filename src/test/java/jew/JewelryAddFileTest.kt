package jew

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.addfile.AddFileActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import lists.clickable
import lists.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer

/**
 * Images and documents of an item being uploaded: the form's Add image and Add document open
 * AddFileActivity, the file picked from the device's gallery or files goes to its pre-signed URL on
 * the stand-in, and the item is uploaded with the image and the document.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryAddFileTest {

    /** The device's gallery and files app, outside the app: names each picked file (its content is registered with the resolver). */
    class DeviceFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, "device/" + uri.lastPathSegment)
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        Robolectric.setupContentProvider(DeviceFiles::class.java, "device.files")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun onDevice(name: String, write: (File) -> Unit): Uri {
        File(context.cacheDir, "device").mkdirs()
        val file = File(context.cacheDir, "device/$name").also(write)
        return Uri.parse("content://device.files/$name").also { shadowOf(context.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
    }

    /** Adds a file on the sub-form: taps the picture, picks [source] in the sheet, and the picker answers [picked]. */
    private fun addFile(form: AddFileActivity, source: String, picked: Uri, title: String) {
        waitFor { form.viewModel.filesState.value != null }
        form.findViewById<View>(R.id.iv_add_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        clickable(sheet.requireView(), source).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { form.findViewById<View>(R.id.fl_done).isEnabled }
        form.findViewById<EditText>(R.id.et_file_title).setText(title)
        form.findViewById<View>(R.id.fl_done).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun anImageAndADocumentGoWithTheUploadedItem() {
        val upload = openFilledUploadForm("Sapphire ring", "R-12")
        val image = onDevice("sapphire-ring.png") { ImageIO.write(BufferedImage(1300, 1300, BufferedImage.TYPE_INT_RGB), "png", it) }
        val pdf = onDevice("appraisal.pdf") { it.writeBytes("%PDF-1.4 appraisal".toByteArray()) }

        val (imageForm, imageBack) = openSubForm(upload, R.id.btn_upload_add_image, AddFileActivity::class.java)
        addFile(imageForm, "Choose from gallery", image, "Front view")
        imageBack()
        val (documentForm, documentBack) = openSubForm(upload, R.id.btn_upload_add_document, AddFileActivity::class.java)
        addFile(documentForm, "Choose a file", pdf, "Appraisal 2026")
        documentBack()
        assertTrue("sapphire-ring.png" in texts(upload).joinToString())

        val lot = uploadAndLoad(context, upload, "R-12")
        val media = lot.media.single()
        assertEquals(listOf("sapphire-ring.png", "Front view"), listOf(media.mediaFileName, media.mediaTitle))
        assertEquals(200, (java.net.URL(media.url).openConnection() as java.net.HttpURLConnection).responseCode)
        val document = lot.documents!!.single()
        assertEquals(listOf("appraisal.pdf", "Appraisal 2026"), listOf(document.documentFileName, document.documentTitle))
        assertTrue(!document.storageId.isNullOrEmpty())
    }
}
