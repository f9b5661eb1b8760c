/*
 * The rating prompt's choices as SCMSSClient routes them: one of the three lowest emojis opens
 * FeedbackActivity with the journey and the choice when the journey has questions, and none
 * without questions; the collector releases the showing guard when no journey comes and ignores
 * a journey that asks for no prompt; a journey that asks for the prompt shows its five emojis, and a
 * pick closes it and goes on with that choice.
 */
package com.alnonia.mss.sdk

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import app.survey.parse
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SurveyPromptTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    private fun journey(doesPop: Int, questions: List<Question>) =
        Journey(functionCode = "TRANSFER", journeyId = 5, doesPopEmotionalRating = doesPop, questionList = questions)

    @Before
    fun noSession() {
        // Without a session, submit sends nothing.
        SCMSSClient.sessionId = null
        SCMSSClient.journey = null
        SCMSSClient.isShowing = true
    }

    @Test
    fun aLowRatingOpensTheFeedbackScreenWithTheChoice() {
        SCMSSClient.journey = journey(1, listOf(Question(1, "d", "q", parse("text"), "t", listOf())))

        SCMSSClient.itemClickListener(activity, 1)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("selectId", -1))
        assertFalse(SCMSSClient.isShowing)
    }

    @Test
    fun aLowRatingWithoutQuestionsOpensNothing() {
        SCMSSClient.journey = journey(1, listOf())

        SCMSSClient.itemClickListener(activity, 0)

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun noJourneyReleasesTheGuardAndNoPromptIsIgnored() = runBlocking {
        JourneyCollector(activity).emit(journey(0, listOf()))
        assertNull(SCMSSClient.journey)
        assertTrue(SCMSSClient.isShowing)

        JourneyCollector(activity).emit(null)
        assertFalse(SCMSSClient.isShowing)
    }

    @Test
    fun thePromptShowsFiveEmojisAndAPickGoesOnWithIt() {
        val journey = journey(1, listOf(Question(1, "d", "q", parse("checkbox"), "t", listOf("A"))))
        // The collector shows the dialog on the main thread, which the test's looper runs.
        CoroutineScope(Dispatchers.Main).launch { JourneyCollector(activity).emit(journey) }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val emojis = dialog.findViewById<LinearLayout>(R.id.llEmojis)!!
        assertEquals(5, emojis.childCount)
        emojis.getChildAt(2).performClick()

        assertFalse(dialog.isShowing)
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("selectId", -1))
    }
}
