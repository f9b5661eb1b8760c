/*
 * Declining to sign (DeclineSignFragment with the arguments SignFlowDetailsFragment's
 * decline gives it: the signature file and the Parceler-wrapped chat): the reason the user types
 * and the file go back as the screen's result (read by the files/page screens' onActivityResult,
 * which send the decline), and the screen closes.
 */
package com.belrazo.sign

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.belrazo.AnsweringEngine
import com.belrazo.binder.R
import com.belrazo.binder.model.entity.BinderObject
import com.belrazo.binder.model.entity.SignatureFile
import com.belrazo.binder.ui.vo.BinderObjectVO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeclineSignFragmentTest {

    @Before
    fun setUp() = AnsweringEngine().signedInAs("user-1").linked().install()

    @After
    fun tearDown() = AnsweringEngine.uninstall()

    @Test
    fun theReasonAndTheFileGoBackAsTheResult() {
        val file = SignatureFile().apply { id = "file-1"; objectId = "binder-1" }
        val args = Bundle()
        args.putParcelable("KEY_SIGN_FILE", file)
        args.putParcelable("BinderObjectVO", Parcels.wrap(BinderObjectVO().apply { copyFrom(BinderObject().apply { objectId = "binder-1" }) }))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = DeclineSignFragment()
        screen.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        screen.requireView().findViewById<EditText>(R.id.et_reason)!!.setText("wrong amount")
        screen.onClick(View(activity).apply { id = R.id.btn_right_text }) // the action bar's Decline

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("wrong amount", result.getStringExtra("KEY_DECLINE_REASON"))
        assertEquals("file-1", result.getParcelableExtra<SignatureFile>("KEY_SIGN_FILE")!!.id)
        assertTrue(activity.isFinishing)
    }
}
