/*
 * Covers the gemstone sub-form in two ways. Through a filled upload form, Done first shows the
 * type error; then a picked type, carat weight and stone count are carried back and uploaded with
 * the item. Opened directly, a treatment checked before the activity is recreated must still be in
 * the GemDetails of the result intent. Both tests wait for the type field's click listener,
 * because the type is picked from a dialog rather than typed.
 */
package jew

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.jewelry4.GemDetails
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.gems.SelectGemstoneActivity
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
        // Done is pressed before any type is picked, so the form must refuse it and show the error
        // view instead of finishing.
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

        // gems must hold exactly this one stone; single fails if the sub-form's result was lost or
        // added twice.
        val gem = uploadAndLoad(context, upload, "B-3").gems!!.single()
        // Compared as a List<Any?>, so 1.5 is a Double and 3 an Int: a value read back as another
        // numeric type, such as 3L, is not equal and fails the assertion.
        assertEquals(listOf<Any?>("Ruby", 1.5, 3), listOf(gem.gemType, gem.gemCaratWeight, gem.gemQuantity))
    }

    @Test
    fun theChosenTreatmentsStayWhenTheFormIsRecreated() {
        val controller = Robolectric.buildActivity(SelectGemstoneActivity::class.java, SelectGemstoneActivity.createIntent(context)).setup()
        waitFor { controller.get().findViewById<EditText>(R.id.et_gemstone_type).hasOnClickListeners() }
        controller.get().findViewById<View>(R.id.tv_left).performClick()
        val treatments = controller.get().findViewById<RecyclerView>(R.id.view_treatment_select)
        // The RecyclerView is measured 1080 wide and laid out by hand so its rows are bound as
        // children. Without that pass childCount can be zero, and first would throw before finding
        // Heated.
        treatments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        treatments.layout(0, 0, 1080, treatments.measuredHeight)
        (0 until treatments.childCount).map { treatments.getChildAt(it) }.first { "Heated" in texts(it) }.performClick()

        // recreate destroys and rebuilds the activity, so the Heated choice has to survive through
        // saved state. form is fetched again because the old instance is gone.
        controller.recreate()
        val form = controller.get()
        val type = form.findViewById<EditText>(R.id.et_gemstone_type)
        waitFor { type.hasOnClickListeners() }
        type.performClick()
        pickInDialog(form, "Ruby")
        form.findViewById<View>(R.id.fl_done).performClick()

        val gem = shadowOf(form).resultIntent.getSerializableExtra(SelectGemstoneActivity.GEM_RESULT_EXTRA) as GemDetails
        assertEquals(listOf("Heated"), gem.treatmentGems)
    }
}
