package jew

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.gems.SelectGemstoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.startSignedIn
import stubs.backend.BackendServer

/**
 * A gemstone of an item being uploaded: the form's Add gemstone opens SelectGemstoneActivity, which
 * wants a gemstone type; the typed gemstone goes with the uploaded item.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryGemstoneTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aGemstoneGoesWithTheUploadedItem() {
        val upload = openFilledUploadForm("Ruby band", "B-3")
        val (form, back) = openSubForm(upload, upload.findViewById(R.id.btn_upload_add_gem), SelectGemstoneActivity::class.java)
        val type = form.findViewById<EditText>(R.id.et_gemstone_type)
        waitFor { type.hasOnClickListeners() }
        form.findViewById<View>(R.id.fl_done).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_gemstone_type_error).visibility)

        Thread.sleep(800) // Done takes one tap in 700 ms (setOnDebouncedClickListener)
        type.performClick()
        pickInDialog(form, "Ruby")
        form.findViewById<EditText>(R.id.et_carat_weight).setText("1.5")
        form.findViewById<EditText>(R.id.et_stones_number).setText("3")
        form.findViewById<View>(R.id.fl_done).performClick()
        assertTrue(form.isFinishing)
        back()

        val gem = uploadAndLoad(context, upload, "B-3").gems!!.single()
        assertEquals(listOf<Any?>("Ruby", 1.5, 3), listOf(gem.gemType, gem.gemCaratWeight, gem.gemQuantity))
    }
}
