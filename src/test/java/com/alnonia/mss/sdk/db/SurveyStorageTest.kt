/*
 * The survey's local store as the SDK opens it (MSSDatabase.getInstance, the Room code of the
 * tree): journeys go in with their questions as JSON and come back by function code with each
 * question type rebuilt from its key; settings rows are read by key; deleteAll empties the table.
 */
package com.alnonia.mss.sdk.db

import android.app.Application
import app.survey.Question2
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.model.Question
import config.ConfigEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyStorageTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        MSSDatabase.instance = null
        context.deleteDatabase("mss_i.db")
    }

    @After
    fun closeDatabase() {
        MSSDatabase.instance?.close()
        MSSDatabase.instance = null
    }

    @Test
    fun storedJourneyIsFoundByFunctionCodeWithItsQuestionTypes() = runBlocking {
        val dao = MSSDatabase.getInstance(context).getJourneyDao()
        val checkbox = Question(7, "why", "What went wrong?", app.survey.parse("checkbox_multi"), "Topics", listOf("Speed", "Design"))
        dao.insertAll(listOf(Journey(functionCode = "TRANSFER", journeyId = 12, doesPopEmotionalRating = 1, questionList = listOf(checkbox))))

        val journey = dao.getJourney("TRANSFER")!!
        assertEquals(12, journey.journeyId)
        assertEquals(1, journey.doesPopEmotionalRating)
        val question = journey.questionList.single()
        assertEquals(listOf("Speed", "Design"), question.topicList)
        assertTrue(question.questionType is Question2.CheckboxQuestion)
        assertEquals("checkbox_multi", question.questionType!!.key)

        assertNull(dao.getJourney("PAYMENT"))
        dao.deleteAll()
        assertNull(dao.getJourney("TRANSFER"))
    }

    @Test
    fun settingsAreReadByKeyAndReplacedOnInsert() = runBlocking {
        val dao = MSSDatabase.getInstance(context).getConfigDao()
        dao.insert(ConfigEntity("mss_force_popup", "0"))
        dao.insert(ConfigEntity("mss_force_popup", "1"))

        assertEquals("1", dao.getConfig("mss_force_popup")!!.value)
        assertNull(dao.getConfig("mss_lang"))
    }
}
