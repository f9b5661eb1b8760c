/*
 * Drives the chat's survey row one question at a time (ChatSurveyPresenter), over the survey that
 * ChatSurveyComponent holds in the chat list. Written from its callers (the survey row of the chat
 * adapter, PelvitorSummarySurveyPresenter) in the shape of the ending survey's single-question
 * presenter: start resumes at the question last viewed, answers are saved in the component, the
 * accept button moves on or, on the last question, sends the survey; the back button steps back.
 */
package com.zennotor.vcc.android.components.survey.chat

import javax.inject.Inject
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO

class PelvitorChatSurveyPresenter @Inject constructor(
    private val chatSurveyComponent: ChatSurveyComponent
) : ChatSurveyPresenter {

    private lateinit var surveyId: String
    private lateinit var surveyView: SingleQuestionSurveyView
    private var currentQuestionPosition: Int = 0
    private var questions: Array<QuestionDescriptionDTO> = arrayOf()

    override fun start(surveyId: String, surveyView: SingleQuestionSurveyView) {
        this.surveyId = surveyId
        this.surveyView = surveyView
        questions = chatSurveyComponent.getQuestionsForSurvey(surveyId)
        if (questions.isEmpty()) {
            surveyView.showSurveyUnavailable()
            return
        }

        surveyView.surveyLoaded()
        // -1 (nothing viewed yet) matches no question, so the survey opens at its first one.
        val lastViewedQuestionId = chatSurveyComponent.getLastViewedQuestionId(surveyId)
        currentQuestionPosition = maxOf(0, questions.indexOfFirst { it.id == lastViewedQuestionId })
        loadQuestion()
    }

    private fun getCurrentQuestionDto(): QuestionDescriptionDTO = questions[currentQuestionPosition]

    private fun isLastQuestion(): Boolean = currentQuestionPosition == questions.size - 1

    private fun loadQuestion() {
        val question = getCurrentQuestionDto()
        chatSurveyComponent.markAnswerAsViewed(surveyId, question.id)
        surveyView.setQuestion(
            SurveyModelToDtoMapper.mapQuestionDtoToModel(question),
            chatSurveyComponent.loadAnswer(surveyId, question.id)
        )
        surveyView.setQuestionCounter(currentQuestionPosition + 1, questions.size)
        if (currentQuestionPosition == 0) surveyView.hideBackButton() else surveyView.showBackButton()
        setAcceptButtonState()
    }

    private fun setAcceptButtonState() {
        when {
            chatSurveyComponent.loadAnswer(surveyId, getCurrentQuestionDto().id) == null ->
                surveyView.setAcceptButtonState(AcceptButtonState.AnswerUnavailable)

            !isLastQuestion() -> surveyView.setAcceptButtonState(AcceptButtonState.NextQuestion)
            else -> surveyView.setAcceptButtonState(AcceptButtonState.Send)
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        chatSurveyComponent.saveAnswer(surveyId, questionId, answer)
        setAcceptButtonState()
    }

    override fun onPreviousButtonClicked() {
        if (currentQuestionPosition > 0) {
            --currentQuestionPosition
            loadQuestion()
        }
    }

    override fun onAcceptButtonClicked() {
        if (isLastQuestion()) {
            // The component posts the answers and tells its listeners whether the server took them.
            chatSurveyComponent.sendChatSurvey(surveyId)
            surveyView.showSurveyCompleted()
        } else {
            ++currentQuestionPosition
            loadQuestion()
        }
    }

    override fun cancelSurvey() {
        chatSurveyComponent.cancelSurvey(surveyId)
    }
}
