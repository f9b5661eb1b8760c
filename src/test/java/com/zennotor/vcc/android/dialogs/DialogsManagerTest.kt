/*
 * DialogsManager: the dialogs marked active belong to the activity created last; destroying an
 * older activity leaves them showing, destroying the current one dismisses them.
 */
package com.zennotor.vcc.android.dialogs

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ListActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsManagerTest {

    @Test
    fun activeDialogsCloseOnlyWithTheCurrentActivity() {
        val manager = DialogsManager()
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        manager.onActivityCreated(first)
        manager.onActivityCreated(second)
        val dialog = Dialog(second)
        dialog.show()
        manager.addActiveDialog(dialog)

        manager.onActivityDestroyed(first)
        assertTrue(dialog.isShowing)

        manager.onActivityDestroyed(second)
        assertFalse(dialog.isShowing)
    }
}
