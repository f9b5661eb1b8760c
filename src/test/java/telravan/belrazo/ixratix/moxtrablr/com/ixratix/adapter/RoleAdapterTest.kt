/*
 * Choosing a role in the chat shell's role list: each role is a card of role_item, a tap on the
 * card reports the role's name, and only the rows stored in activatedItems show as activated.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter

import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoleAdapterTest {

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private val selected = mutableListOf<String>()
    private val adapter = RoleAdapter(listOf("Relationship Manager", "Team Lead"),
        RoleAdapter.RoleSelectionListener { selected.add(it) })

    @Test
    fun tappingARoleCardReportsItsName() {
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)

        holder.cardView.performClick()

        assertEquals("Team Lead", holder.roleNameView.text.toString())
        assertEquals(listOf("Team Lead"), selected)
    }

    @Test
    fun onlyTheStoredRowsAreActivated() {
        adapter.activatedItems.put(1, true)
        val first = adapter.onCreateViewHolder(parent, 0)
        val second = adapter.onCreateViewHolder(parent, 0)

        adapter.onBindViewHolder(first, 0)
        adapter.onBindViewHolder(second, 1)

        assertFalse(first.itemView.isActivated)
        assertTrue(second.itemView.isActivated)
    }
}
