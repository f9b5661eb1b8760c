/*
 * The grouped list's spacing rules (the e-statement and profile lists rest on them): a section's
 * header at the top of the list gets the first-item margin above and the header margin below; rows
 * inside a section are spaced, and the last row of the whole list gets 40dp below it; first and last
 * rows of a section are clipped round; a list that opens on a section without a header keeps the
 * header margin above its first row.
 */
package ui.grouped.decoration

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sc.ui_utils.RoundedViewOutlineProvider
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.grouped.adapter.ItemAdapter
import ui.grouped.adapter.RecyclerItem
import ui.grouped.adapter.SectionGroup
import utils.DensityUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupedListItemDecorationTest {

    private class Row : Item<GroupieViewHolder>() {
        override fun getLayout() = android.R.layout.simple_list_item_1
        override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
    }

    private val context = RuntimeEnvironment.getApplication()
    private val decoration = GroupedListItemDecoration(context, 24, 12, 8, 16, 2, 6f)

    private fun laidOut(section: SectionGroup): RecyclerView {
        val adapter = ItemAdapter<RecyclerItem>()
        adapter.add(section)
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 4000)
        }
    }

    @Test
    fun headersRowsAndTheListEndAreSpacedAndRounded() {
        val list = laidOut(SectionGroup(Row(), listOf(Row(), Row(), Row())))
        val offsets = (0 until 4).map { Rect().also { r -> decoration.getItemOffsets(r, list.getChildAt(it), list, RecyclerView.State()) } }

        assertEquals(Rect(16, 12, 16, 8), offsets[0])
        assertEquals(Rect(16, 0, 16, 2), offsets[1])
        assertEquals(Rect(16, 0, 16, 2), offsets[2])
        assertEquals(Rect(16, 0, 16, DensityUtils.dpToPx(context, 40)), offsets[3])
        assertNotNull(list.getChildAt(1).outlineProvider)
        assertNull(list.getChildAt(2).outlineProvider)
        assertNotNull(list.getChildAt(3).outlineProvider)
    }

    @Test
    fun aSectionWithoutHeaderSpacesAndRoundsItsFirstRow() {
        val list = laidOut(SectionGroup(null, listOf(Row(), Row())))
        val first = Rect().also { decoration.getItemOffsets(it, list.getChildAt(0), list, RecyclerView.State()) }

        assertEquals(Rect(16, 24, 16, 2), first)
        assertTrue(list.getChildAt(0).outlineProvider is RoundedViewOutlineProvider)
    }
}
