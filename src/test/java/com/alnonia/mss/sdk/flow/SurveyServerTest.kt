/*
 * The feedback survey (the config sync) against its server (a MockWebServer on loopback, reached through
 * SCMSSClient.baseUrl as ApiService reads it): the config sync stores the journeys, keeping only
 * checkbox and text questions, and hands the one for the function code over once; a sync on the
 * same day in the same language asks nothing; a rating answer is posted with the session; the
 * feedback screen posts the topics picked and the comment typed.
 */
package com.alnonia.mss.sdk.flow

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import app.survey.parse
import com.alnonia.mss.sdk.FeedbackActivity
import com.alnonia.mss.sdk.R
import app.feedback.LocaleTag
import com.alnonia.mss.sdk.SCMSSClient
import com.alnonia.mss.sdk.db.MSSDatabase
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.model.Question
import config.ConfigEntity
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.annotation.Config
import script.request.ScriptRequest
import survey.formatDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyServerTest {

    companion object {
        // ApiService builds its Retrofit client once, from the first base URL it reads, so the
        // tests share one server.
        val server: MockWebServer by lazy { MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) } }
    }

    private val context = RuntimeEnvironment.getApplication()

    private val checkAnswer = """{"data":{"attributes":{"forcePopUp":true,"language":"en","journeyList":[
        {"functionCode":"TRANSFER","journeyId":5,"doesPopEmotionalRating":1,"questionList":[
        {"questionId":1,"description":"d","question":"q","questionType":"checkbox","title":"t","topicList":["A","B"]},
        {"questionId":2,"description":"d","question":"q","questionType":"rating_5","title":"t","topicList":[]}]}]}}}"""

    @Before
    fun start() {
        SCMSSClient.baseUrl = server.url("/").toString()
        MSSDatabase.instance = null
        context.deleteDatabase("mss_i.db")
    }

    @After
    fun stop() {
        MSSDatabase.instance?.close()
        MSSDatabase.instance = null
    }

    private fun request(headers: LinkedHashMap<String, String> = linkedMapOf()) =
        ScriptRequest("TRANSFER", LocaleTag.EnglishLocale, headers)

    @Test
    fun configSyncStoresTheJourneysAndHandsTheRequestedOneOverOnce() = runBlocking {
        server.enqueue(MockResponse().setBody(checkAnswer))

        val emitted = MSSConfigFlow(context)(request(linkedMapOf("country" to "HK"))).toList()

        val journey = emitted.single()!!
        assertEquals(5, journey.journeyId)
        assertEquals(listOf(1), journey.questionList.map { it.questionId })
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/feedbackCheck", sent.path)
        assertEquals("HK", sent.getHeader("country"))
        assertTrue(sent.body.readUtf8().contains("\"attributes\":{\"language\":\"en\"}"))
        val database = MSSDatabase.getInstance(context)
        assertEquals("1", database.getConfigDao().getConfig("mss_force_popup")!!.value)
        assertNull(database.getJourneyDao().getJourney("TRANSFER"))
    }

    @Test
    fun syncOnTheSameDayInTheSameLanguageAsksNothing() = runBlocking {
        val configDao = MSSDatabase.getInstance(context).getConfigDao()
        configDao.insert(ConfigEntity("mss_last_update_d", formatDate(Date().time)))
        configDao.insert(ConfigEntity("mss_lang", "en"))
        val before = server.requestCount

        val emitted = MSSConfigFlow(context)(request()).toList()

        assertEquals(listOf<Journey?>(null), emitted)
        assertEquals(before, server.requestCount)
    }

    @Test
    fun ratingAnswerIsPostedWithItsSession() {
        server.enqueue(MockResponse().setBody("{\"data\":{\"attributes\":{}}}"))
        SCMSSClient.sessionId = "S-1"
        SCMSSClient.identifier = "store"

        SCMSSClient.submit(context, "4", 5, questionType = "rating")

        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/feedbackRating", sent.path)
        val body = sent.body.readUtf8()
        assertTrue(body.contains("\"journeyId\":5"))
        assertTrue(body.contains("\"answer\":\"4\""))
        assertTrue(body.contains("\"sessionId\":\"S-1\""))
        assertTrue(body.contains("\"platform\":\"android\""))
    }

    @Test
    fun feedbackScreenPostsThePickedTopicsAndTheComment() {
        server.enqueue(MockResponse().setBody("{\"data\":{\"attributes\":{}}}"))
        SCMSSClient.sessionId = "S-2"
        val question = Question(7, "d", "q", parse("checkbox_text"), "t", listOf("A", "B", "C"))
        val intent = Intent(context, FeedbackActivity::class.java)
            .putExtra("bean", Journey(functionCode = "TRANSFER", journeyId = 5, doesPopEmotionalRating = 1, questionList = listOf(question)))
            .putExtra("selectId", 1)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()

        val topics = activity.findViewById<GridLayout>(R.id.glTopic)!!
        topics.getChildAt(0).performClick()
        topics.getChildAt(2).performClick()
        activity.findViewById<EditText>(R.id.etComment)!!.setText("Slow")
        val submit = activity.findViewById<TextView>(R.id.tvSubmit)!!
        assertTrue(submit.isEnabled)
        submit.performClick()

        val body = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body.contains("\"answer\":\"A,C_Slow\""))
        assertTrue(body.contains("\"questionId\":7"))
        assertTrue(body.contains("\"questionType\":\"checkbox_text\""))
        assertTrue(activity.isFinishing)
    }
}
