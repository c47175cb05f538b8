package selling

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.DiamondUpdateApiStandIn
import stubs.backend.MediaApiStandIn

/**
 * The upload form's media: a photo taken with the camera (the images section's add) and a report
 * file chosen from the phone (the report section's add) go up through the media upload
 * (MediaApi), and the stone is uploaded naming them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h20000dp")
class UploadMediaTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPhotoAndAReportFileGoUpThroughTheMediaUploadWithTheStone() {
        val media = server.api(MediaApiStandIn::class.java)
        val activity = openOtherCertificateForm()
        activity.fillRequired()
        activity.type(R.id.et_asking_rap_percent, "-25")
        // The phone has a camera app, and the user allows the camera.
        val camera = ComponentName("test.camera", "test.camera.CameraActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // Images: add, "Take a photo"; the camera writes the photo where the form asked.
        activity.findViewById<View>(R.id.iv_add_file).performClick()
        activity.choose("Take a photo")
        val shot = shadowOf(activity).nextStartedActivityForResult
        val output = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes the photo into the file behind the form's uri (the app's pictures folder).
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        File(pictures, output.lastPathSegment!!).writeText("photo of the stone")
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, Intent())
        // The photo is uploaded, then shown as done once the media status says so.
        idleUntil { media.items().any { it.kind == "image" } && activity.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
        val photo = media.items().single { it.kind == "image" }
        assertEquals("photo of the stone", String(photo.content))

        // Report: add, "Choose file", a PDF from the phone's downloads.
        val report = File(app.cacheDir, "Downloads/IGI-report.pdf").apply { parentFile!!.mkdirs(); writeText("the lab report") }
        activity.findViewById<View>(R.id.iv_add_report_file).performClick()
        activity.choose("Choose file")
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = FileProvider.getUriForFile(app, "com.zenvozo.provider", report)
        shadowOf(app.contentResolver).registerInputStream(picked, report.inputStream())
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        idleUntil { activity.findViewById<View>(R.id.iv_remove_uploaded_report).visibility == View.VISIBLE }
        assertEquals("the lab report", String(media.items().single { it.kind == "certificate" && it.fileName == "IGI-report.pdf" }.content))

        activity.findViewById<View>(R.id.fl_save).performClick()
        idleUntil { server.api(DiamondUpdateApiStandIn::class.java).uploads().isNotEmpty() }

        // The stone names its photo and its report file.
        val id = (server.api(DiamondUpdateApiStandIn::class.java).uploads().single()["diamondID"] as Number).toInt()
        val files = server.api(DiamondSearchApiStandIn::class.java).listing(id).getAsJsonObject("files")
        assertEquals(photo.fileName, files.get("imageFile").asString)
        assertEquals("IGI-report.pdf", files.get("certificateImage").asString)
    }
}
