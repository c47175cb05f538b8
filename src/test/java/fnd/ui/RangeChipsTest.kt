package fnd.ui

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.zenvozo.base.presentation.widget.SelectRangeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The grade chips of the price filter: tapping chips picks a contiguous range of grades. */
@RunWith(RobolectricTestRunner::class)
class RangeChipsTest {

    @Test
    fun tapsGrowShrinkAndClearTheRange() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chips = SelectRangeView(activity)
        activity.setContentView(chips, ViewGroup.LayoutParams(3000, 200))
        chips.setItems(listOf("FL", "IF", "VVS1", "VVS2", "VS1", "VS2"))
        val ranges = mutableListOf<Pair<String?, String?>>()
        chips.onRangeChanged = { ranges += it }

        fun tap(index: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            chips.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        }

        tap(1)
        tap(4)
        assertEquals("IF" to "VS1", chips.selectedRange)
        assertEquals(setOf("IF", "VVS1", "VVS2", "VS1"), chips.selectedItems.toSet())

        tap(3) // inside, nearer the top end: the top end moves down
        assertEquals("IF" to "VVS1", chips.selectedRange)

        tap(0) // below the range: it grows down
        assertEquals("FL" to "VVS1", chips.selectedRange)

        chips.selectRangeByValue("VS2", "FL") // reversed values clear it
        assertEquals(null to null, chips.selectedRange)
        assertEquals(listOf("IF" to "IF", "IF" to "VS1", "IF" to "VVS1", "FL" to "VVS1"), ranges)
    }
}
