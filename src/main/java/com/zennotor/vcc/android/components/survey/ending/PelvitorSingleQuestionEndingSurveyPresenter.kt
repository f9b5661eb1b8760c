/*
 * Drives a survey screen that shows one question at a time from a survey already fetched through
 * SurveyManagementComponent. initialize must run with the view before start, because every other
 * method writes to surveyView. start validates the survey and shows the question at
 * currentQuestionPosition. After that, answerChanged stores answers and refreshes the accept
 * button, and acceptButtonClicked either advances to the next question or sends. The send
 * subscription is kept in disposables until cleanup.
 */
package com.zennotor.vcc.android.components.survey.ending

import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO

class PelvitorSingleQuestionEndingSurveyPresenter @Inject constructor(
    private val surveyManagementComponent: SurveyManagementComponent
) : SingleQuestionSurveyPresenter {

    private lateinit var surveyView: SingleQuestionSurveyView
    /**
     * Zero-based index into questions that only grows, through loadNextQuestion.
     */
    private var currentQuestionPosition: Int = 0
    private var questions: Array<QuestionDescriptionDTO> = arrayOf()
    private val disposables = CompositeDisposable()

    override fun isSurveyAvailable(): Boolean = surveyManagementComponent.isSurveyAvailable()
    override fun initialize(surveyView: SingleQuestionSurveyView) {
        this.surveyView = surveyView
    }

    private fun getCurrentQuestionDto(): QuestionDescriptionDTO = questions[currentQuestionPosition]

    private fun isLastQuestion(): Boolean = currentQuestionPosition == questions.size - 1

    private fun loadNextQuestion() {
        ++currentQuestionPosition
        loadQuestion()
    }

    private fun loadQuestion() {
        surveyView.setQuestion(SurveyModelToDtoMapper.mapQuestionDtoToModel(getCurrentQuestionDto()), null)
        // The counter is one-based: with 3 questions, position 0 shows 1 of 3 and position 2 shows
        // 3 of 3.
        surveyView.setQuestionCounter(currentQuestionPosition + 1, questions.size)
        setAcceptButtonState()
    }

    private fun sendAnswers() {
        val disposable = surveyManagementComponent.sendSurvey()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                surveyView.showSurveyCompleted()
            }, { t ->
                Timber.e(t, "sendAnswers: failed, showing completed screen anyway")
                // The failure is logged and the completed screen is still shown, so the user sees
                // the same outcome whether or not the send worked.
                surveyView.showSurveyCompleted()
            })

        disposables.add(disposable)
    }

    private fun setAcceptButtonState() {
        // Without a saved answer for the current question, the button is unavailable at any
        // position. With one, it offers Send on the last question and NextQuestion before that.
        when {
            !surveyManagementComponent.isAnswerSavedForQuestion(getCurrentQuestionDto().id) -> surveyView.setAcceptButtonState(
                AcceptButtonState.AnswerUnavailable
            )

            !isLastQuestion() -> surveyView.setAcceptButtonState(AcceptButtonState.NextQuestion)
            isLastQuestion() -> surveyView.setAcceptButtonState(AcceptButtonState.Send)
        }
    }

    override fun acceptButtonClicked() {
        // Advancing only happens when not on the last question, so currentQuestionPosition never
        // goes past questions.size - 1.
        if (isLastQuestion()) {
            sendAnswers()
        } else {
            loadNextQuestion()
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        surveyManagementComponent.saveAnswer(questionId, answer)
        setAcceptButtonState()
    }

    override fun cleanup() {
        // clear disposes a pending send so its callbacks don't reach the view after cleanup, while
        // the container stays usable.
        disposables.clear()
    }

    override fun start() {
        val survey = surveyManagementComponent.fetchedSurvey
        // A missing survey, a missing question list or an empty list all end on the unavailable
        // screen, and questions is left untouched.
        if (survey == null || survey.questions == null) {
            surveyView.showSurveyUnavailable()
            return
        }

        if (survey.questions.size == 0) {
            surveyView.showSurveyUnavailable()
            return
        }

        surveyView.surveyLoaded()

        // questions is assigned before loadQuestion, because loadQuestion reads it through
        // getCurrentQuestionDto.
        questions = survey.questions
        loadQuestion()
    }
}
