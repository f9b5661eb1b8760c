/*
 * A PBX phone call from the dial pad (DialpadFragment with its DialpadPresenterImpl, opened
 * as Navigator.navigateToDialpad names it): the typed number goes to LiveMeetManager.startPBXCall,
 * whose stand-in (no meeting engine) fails through the callback, and the user sees the
 * "Call failed" alert; no call screen opens. (AudioCallFragment, the 1:1 call's screen, is made by
 * MeetSessionControllerImpl only with a live call session, which the failed start never gives.)
 */
package com.belrazo.binder.ui.call.uc.dialpad

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belrazo.AnsweringEngine
import com.belrazo.binder.R
import com.belrazo.binder.ui.common.Navigator
import com.belrazo.binder.ui.util.UIDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialpadFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AnsweringEngine().signedInAs("user-1").linked().install()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = AnsweringEngine.uninstall()

    @Test
    fun aFailedCallStartShowsTheCallFailedAlert() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.navigateToDialpad(activity, null)
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(DialpadFragment::class.java.name, intent.getStringExtra(UIDevice.EXTRA_FRAGMENT_CLASS))
        // Stacked as the stack activity (MXStackActivity) stacks it, on its stack pane.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_stack })
        UIDevice.pushFragment(activity, DialpadFragment::class.java, intent.getBundleExtra(UIDevice.EXTRA_FRAGMENT_ARGS), false)
        shadowOf(Looper.getMainLooper()).idle()
        val pad = activity.supportFragmentManager.fragments.filterIsInstance<DialpadFragment>().single().requireView()

        pad.findViewById<EditText>(R.id.digits)!!.setText("85221234567")
        pad.findViewById<View>(R.id.dialpad_floating_action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.Call_failed), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
