/*
 * Signed-in tests of the upload form's image and document lists. The device side is faked by
 * DeviceFiles, a content provider registered under the authority device.files. onDevice writes a
 * file under cacheDir/device and registers an input stream for its content URI, so the resolver
 * can answer both the name-and-size query and the read. add() taps the add cell that ends a list,
 * starts AddFileActivity through openSubForm, runs addFile to pick from the bottom sheet and enter
 * a title, then hands the result back to the upload form. Each test then uploads and reads the lot
 * back through uploadAndLoad, or recreates the sub-form to check that the picked file survives.
 */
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
import android.widget.ImageView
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
 * Images and documents of an item being uploaded: the add cell ending the form's image or document list opens
 * AddFileActivity, the file picked from the device's gallery or files goes to its pre-signed URL on
 * the stand-in, and the item is uploaded with the image and the document.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryAddFileTest {

    /** The device's gallery and files app, outside the app: names each picked file (its content is registered with the resolver). */
    class DeviceFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, "device/" + uri.lastPathSegment)
        override fun onCreate() = true
        /**
         * Returns one row with the display name and byte size, whatever projection, selection or
         * order is asked for.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        override fun getType(uri: Uri): String? = null
        /**
         * The picked files are only queried and read, so insert, delete and update change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The server from startSignedIn is stopped in tearDown, so each test runs against its own.
        server = startSignedIn(context)
        // Registers the provider under the authority that the URIs built by onDevice use.
        Robolectric.setupContentProvider(DeviceFiles::class.java, "device.files")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun onDevice(name: String, write: (File) -> Unit): Uri {
        // The folder must exist before the first write; mkdirs does nothing once it does.
        File(context.cacheDir, "device").mkdirs()
        val file = File(context.cacheDir, "device/$name").also(write)
        // The provider only answers queries, and reading the content goes through this supplier,
        // which opens a new stream of the file.
        return Uri.parse("content://device.files/$name").also { shadowOf(context.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
    }

    /** Adds a file on the sub-form: taps the picture, picks [source] in the sheet, and the picker answers [picked]. */
    private fun addFile(form: AddFileActivity, source: String, picked: Uri, title: String) {
        // Waits for the sub-form's view model to publish its first state, so the screen is set up
        // before the tap.
        waitFor { form.viewModel.filesState.value != null }
        form.findViewById<View>(R.id.iv_add_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the sheet did not open or opened more than once.
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        clickable(sheet.requireView(), source).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        // The system picker is never run; its result is delivered directly, with the chosen URI as
        // the intent's data and RESULT_OK.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Done is enabled only after the picked file has been handled, and the title is typed
        // after that.
        waitFor { form.findViewById<View>(R.id.fl_done).isEnabled }
        form.findViewById<EditText>(R.id.et_file_title).setText(title)
        form.findViewById<View>(R.id.fl_done).performClick()
        // Done with a file and a title must close the sub-form. Its result is then forwarded by
        // the function openSubForm returned.
        assertTrue(form.isFinishing)
    }

    /** Opens AddFileActivity from the add cell that ends [list], adds the file there and hands it back to the form. */
    private fun add(upload: com.zenvozo.jewelry.impl.JewelryActivity, list: Int, source: String, picked: Uri, title: String) {
        // The add cell is always the last row, after any files already added.
        val cell = rows(upload, list).last().findViewById<View>(R.id.iv_add_image_file_document)
        val (form, back) = openSubForm(upload, cell, AddFileActivity::class.java)
        addFile(form, source, picked, title)
        // Delivers the sub-form's result code and intent to the upload form, as the system would
        // when it finishes.
        back()
    }

    /**
     * A 1300 by 1300 PNG, black because TYPE_INT_RGB pixels start at zero, written with ImageIO on
     * the JVM side.
     */
    private fun image(name: String) = onDevice(name) { ImageIO.write(BufferedImage(1300, 1300, BufferedImage.TYPE_INT_RGB), "png", it) }

    @Test
    fun anImageAndADocumentGoWithTheUploadedItem() {
        val upload = openFilledUploadForm("Sapphire ring", "R-12")
        add(upload, R.id.rv_images, "Choose from gallery", image("sapphire-ring.png"), "Front view")
        add(upload, R.id.rv_documents, "Choose a file", onDevice("appraisal.pdf") { it.writeBytes("%PDF-1.4 appraisal".toByteArray()) }, "Appraisal 2026")
        // One image row plus the add cell makes two rows.
        assertEquals(2, rows(upload, R.id.rv_images).size)
        assertTrue("Appraisal 2026" in rows(upload, R.id.rv_documents).flatMap { texts(it) })

        val lot = uploadAndLoad(context, upload, "R-12")
        val media = lot.media.single()
        assertEquals(listOf("sapphire-ring.png", "Front view"), listOf(media.mediaFileName, media.mediaTitle))
        // The stored media URL must be reachable and answer HTTP 200.
        assertEquals(200, (java.net.URL(media.url).openConnection() as java.net.HttpURLConnection).responseCode)
        val document = lot.documents!!.single()
        assertEquals(listOf("appraisal.pdf", "Appraisal 2026"), listOf(document.documentFileName, document.documentTitle))
        assertTrue(!document.storageId.isNullOrEmpty())
    }

    @Test
    fun aRemovedImageStaysBehindAndTheNextOneIsFirst() {
        val upload = openFilledUploadForm("Opal brooch", "BR-4")
        add(upload, R.id.rv_images, "Choose from gallery", image("opal-front.png"), "Front")
        add(upload, R.id.rv_images, "Choose from gallery", image("opal-back.png"), "Back")
        // The first row is the Front image. Removing it leaves Back plus the add cell.
        rows(upload, R.id.rv_images).first().findViewById<View>(R.id.iv_remove_jewelry_image).performClick()
        assertEquals(2, rows(upload, R.id.rv_images).size)

        val media = uploadAndLoad(context, upload, "BR-4").media.single()
        // Back is the only media left and its order is 0, so the order counts from zero over the
        // remaining images.
        assertEquals(listOf<Any?>("Back", 0), listOf(media.mediaTitle, media.mediaOrder))
    }

    @Test
    fun anUploadedImageStaysShownWhenTheScreenIsRecreated() {
        val upload = openFilledUploadForm("Ruby pendant", "P-3")
        rows(upload, R.id.rv_images).last().findViewById<View>(R.id.iv_add_image_file_document).performClick()
        val started = shadowOf(upload).nextStartedActivityForResult
        // Unlike openSubForm, this keeps the controller so the activity can be recreated below.
        val controller = Robolectric.buildActivity(AddFileActivity::class.java, started.intent).setup()
        val form = controller.get()
        waitFor { form.viewModel.filesState.value != null }
        form.findViewById<View>(R.id.iv_add_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        clickable(sheet.requireView(), "Choose from gallery").performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image("ruby-pendant.png")))
        waitFor { form.findViewById<View>(R.id.fl_done).isEnabled }

        // The device is turned: the screen is built again.
        controller.recreate()
        // Idling after recreate lets the new instance restore its state and bind its views.
        shadowOf(Looper.getMainLooper()).idle()
        val again = controller.get()
        // The remove control is visible in the new instance, so the picked file was kept across
        // recreation.
        assertTrue(again.findViewById<View>(R.id.iv_remove_jewelry_document).visibility == View.VISIBLE)
        // The test tells the preview from the plus icon by a top padding of 0.
        assertEquals("the uploaded preview, not the plus icon", 0, again.findViewById<ImageView>(R.id.iv_add_file).paddingTop)
    }
}
