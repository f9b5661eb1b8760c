/*
 * The ending survey with all its questions on one screen: started on a fetched survey, the view
 * gets every question paired with its saved answer (none for an unanswered one) and a Send
 * button once an answer is saved; with no survey fetched the view is told it is unavailable.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PelvitorAllQuestionsEndingSurveyPresenterTest {

    private class SavedAnswers(override val fetchedSurvey: SurveyDescriptionDTO?) : SurveyManagementComponent {
        val answers = mutableMapOf<Long, SurveyQuestionAnswer>()
        override fun getSurvey(): Single<SurveyDescriptionDTO> = Single.just(fetchedSurvey!!)
        override fun isSurveyAvailable() = fetchedSurvey != null
        override fun isAnswerSavedForQuestion(questionId: Long) = answers.containsKey(questionId)
        override fun isAnyAnswerSavedForSurvey() = answers.isNotEmpty()
        override fun loadAnswer(questionId: Long): SurveyQuestionAnswer? = answers[questionId]
        override fun saveAnswer(questionId: Long, answer: SurveyQuestionAnswer?) {
            if (answer == null) answers.remove(questionId) else answers[questionId] = answer
        }
        override fun sendSurvey(): Completable = Completable.complete()
        override fun initialize() {}
        override fun dispose() {}
    }

    private class RecordingView : AllQuestionsSurveyView {
        var shownQuestions: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>? = null
        var buttonState: AcceptButtonState? = null
        var unavailable = false
        override fun surveyCompleted() {}
        override fun surveyUnavailable() { unavailable = true }
        override fun surveyLoaded() {}
        override fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>) {
            shownQuestions = questionsWithAnswers
        }
        override fun setAcceptButtonState(state: AcceptButtonState) { buttonState = state }
    }

    private fun openQuestion(id: Long, content: String) = QuestionDescriptionDTO().apply {
        setId(id)
        setContent(content)
        setAnswerType(AnswerType.Open)
    }

    @Test
    fun startShowsEachQuestionWithItsSavedAnswer() {
        val survey = SurveyDescriptionDTO().apply {
            setId(7)
            setQuestions(arrayOf(openQuestion(1, "How was the call?"), openQuestion(2, "Anything else?")))
        }
        val component = SavedAnswers(survey)
        component.saveAnswer(1, SurveyQuestionAnswer.OpenQuestionAnswer("Fine"))
        val view = RecordingView()
        val presenter = PelvitorAllQuestionsEndingSurveyPresenter(component)

        presenter.initialize(view)
        presenter.start()

        val shown = view.shownQuestions!!
        assertEquals(listOf(1L, 2L), shown.map { it.first.id })
        assertEquals(SurveyQuestionAnswer.OpenQuestionAnswer("Fine"), shown[0].second)
        assertNull(shown[1].second)
        assertEquals(AcceptButtonState.Send, view.buttonState)
    }

    @Test
    fun startWithoutAFetchedSurveyReportsItUnavailable() {
        val view = RecordingView()
        val presenter = PelvitorAllQuestionsEndingSurveyPresenter(SavedAnswers(null))

        presenter.initialize(view)
        presenter.start()

        assertTrue(view.unavailable)
        assertNull(view.shownQuestions)
    }
}
