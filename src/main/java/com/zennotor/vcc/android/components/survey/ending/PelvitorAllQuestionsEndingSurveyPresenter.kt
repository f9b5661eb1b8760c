/*
 * Shows every question of the cached survey on one screen and sends the answers when the user
 * accepts. initialize(view) must come first, because every other step writes to that view. start()
 * maps each question to its model, records it by id and pairs it with its saved answer before
 * handing the list to the view. After that, answerChanged saves through the management component
 * and redraws one question and the accept button.
 */
package com.zennotor.vcc.android.components.survey.ending

import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyModelToDtoMapper
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

class PelvitorAllQuestionsEndingSurveyPresenter @Inject constructor(
    private val surveyManagementComponent: SurveyManagementComponent
) : AllQuestionsSurveyPresenter {

    private val disposables = CompositeDisposable()

    /**
     * Reading it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var surveyView: AllQuestionsSurveyView

    /**
     * Filled only in start; refreshAnswer needs the id to be present here.
     */
    private var questionsMap = mutableMapOf<Long, SurveyQuestion>()

    private fun isAnyAnswerSaved() = surveyManagementComponent.isAnyAnswerSavedForSurvey()

    private fun refreshAnswer(questionId: Long) {
        val model = surveyManagementComponent.loadAnswer(questionId)
        // Throws NullPointerException for an id that start did not record, for example an answer
        // change that arrives before start.
        val question = questionsMap[questionId]!!

        surveyView.questionUpdated(question to model)
    }

    /**
     * Success and failure both end in surveyCompleted, so a send error is only logged and the view
     * closes either way.
     */
    private fun sendSurvey() {
        disposables.add(surveyManagementComponent.sendSurvey()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("sendSurvey: success")

                    surveyView.surveyCompleted()
                },
                {
                    Timber.e(it, "sendSurvey: sending survey error")

                    surveyView.surveyCompleted()
                }
            ))
    }

    private fun setAcceptButtonState() {

        // For example, with one answer saved the button reads Send, and with none it reads
        // AnswerUnavailable.
        surveyView.setAcceptButtonState(if (isAnyAnswerSaved()) {
            AcceptButtonState.Send
        } else {
            AcceptButtonState.AnswerUnavailable
        })
    }

    // AllQuestionsSurveyPresenter
    override fun initialize(surveyView: AllQuestionsSurveyView) {
        this.surveyView = surveyView
    }

    override fun isSurveyAvailable() = surveyManagementComponent.isSurveyAvailable()

    override fun cleanup() {
        disposables.clear()
    }

    override fun start() {

        val survey = surveyManagementComponent.fetchedSurvey

        if (survey == null || survey.questions == null) {
            surveyView.surveyUnavailable()
        } else {

            // The list keeps the survey's question order. If two questions share an id, the later
            // one replaces the earlier in questionsMap.
            val questionAnswers = survey.questions.map { question ->
                val mappedQuestion = SurveyModelToDtoMapper.mapQuestionDtoToModel(question)
                questionsMap[question.id] = mappedQuestion

                val loadedAnswer = surveyManagementComponent.loadAnswer(question.id)

                mappedQuestion to loadedAnswer
            }

            // The view switches to its loaded state before it receives the questions, and the
            // button state is set last.
            surveyView.surveyLoaded()
            surveyView.setQuestions(questionAnswers)
            setAcceptButtonState()
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        // Saving first lets the refresh and the button state show the new answer. A null answer is
        // passed through unchanged.
        surveyManagementComponent.saveAnswer(questionId, answer)

        refreshAnswer(questionId)
        setAcceptButtonState()
    }

    override fun acceptButtonClicked() {
        // With no saved answers, accepting just completes the survey without sending anything.
        if (isAnyAnswerSaved()) {
            sendSurvey()
        } else {
            surveyView.surveyCompleted()
        }
    }
}
