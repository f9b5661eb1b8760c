/*
 * Adding a voice tag to a page (the page view's bubble and tag picker: BubbleTagFragment
 * with the BubbleTagData BasePageViewFragment.createAudioBubble hands it): choosing the "good" voice
 * tag opens the tag editor (BubbleTagEditFragment on the stack activity, Navigator's key 8) with
 * the same data marked as a voice tag of that kind, forwarding the result, and closes the picker.
 */
package com.belrazo.bubbletag

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belrazo.binder.R
import com.belrazo.binder.ui.annotation.model.BubbleTagData
import com.belrazo.binder.ui.common.MXStackActivity
import com.belrazo.binder.ui.pageview.annotation.bubble.BubbleTagEditFragment
import com.belrazo.binder.ui.util.UIDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BubbleTagFragmentTest {

    @Test
    fun aVoiceTagOpensItsEditorWithTheChoice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = BubbleTagFragment()
        picker.arguments = Bundle().apply { putParcelable("BubbleTagData", BubbleTagData(false)) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()

        picker.requireView().findViewById<View>(R.id.imgb_good_tag_voice)!!.performClick()

        val editor: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MXStackActivity::class.java.name, editor.component!!.className)
        assertEquals(BubbleTagEditFragment::class.java.name, editor.getStringExtra(UIDevice.EXTRA_FRAGMENT_CLASS))
        assertTrue(editor.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        val data = editor.getBundleExtra(UIDevice.EXTRA_FRAGMENT_ARGS)!!.getParcelable<BubbleTagData>("BubbleTagData")!!
        assertTrue(data.mIsVoice)
        assertEquals(1, data.mResIndex)
        assertEquals(BubbleTagEditFragment.VOICE_TAG_RES[0][1], data.mResId)
        assertTrue(activity.isFinishing)
    }
}
