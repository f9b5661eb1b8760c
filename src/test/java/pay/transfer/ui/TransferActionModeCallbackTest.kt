package pay.transfer.ui

import android.app.Application
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import androidx.compose.ui.geometry.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The text menu of TransferTextToolbar: it offers only the actions the toolbar set, a tap on
 * paste runs the toolbar's paste callback and closes the menu, and the menu sits at the anchor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferActionModeCallbackTest {

    private class RecordingMode(private val menu: Menu) : ActionMode() {
        var finished = false
        override fun setTitle(title: CharSequence?) {}
        override fun setTitle(resId: Int) {}
        override fun setSubtitle(subtitle: CharSequence?) {}
        override fun setSubtitle(resId: Int) {}
        override fun setCustomView(view: View?) {}
        override fun invalidate() {}
        override fun finish() { finished = true }
        override fun getMenu(): Menu = menu
        override fun getTitle(): CharSequence? = null
        override fun getSubtitle(): CharSequence? = null
        override fun getCustomView(): View? = null
        override fun getMenuInflater(): MenuInflater = MenuInflater(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pasteOnlyMenuRunsPasteAndCloses() {
        val context = RuntimeEnvironment.getApplication()
        val menu = PopupMenu(context, View(context)).menu
        var pasted = 0
        val state = TransferAmountSheetState(null)
        state.format = Rect(10f, 20f, 110f, 60f)
        state.onClear = { pasted++ }
        val mode = RecordingMode(menu)
        val callback = TransferActionModeCallback(state)

        assertTrue(callback.onCreateActionMode(mode, menu))
        assertEquals(1, menu.size())
        assertEquals(android.R.id.paste, menu.getItem(0).itemId)

        assertTrue(callback.onActionItemClicked(mode, menu.getItem(0)))
        assertEquals(1, pasted)
        assertTrue(mode.finished)

        val outRect = android.graphics.Rect()
        callback.onGetContentRect(mode, View(context), outRect)
        assertEquals(android.graphics.Rect(10, 20, 110, 60), outRect)
    }
}
