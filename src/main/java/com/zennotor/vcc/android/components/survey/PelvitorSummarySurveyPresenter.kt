/*
 * Routes summary-survey calls to one of two presenters by survey type: an ending survey goes to a
 * SingleQuestionSurveyPresenter, and a chat survey goes to a ChatSurveyPresenter together with its
 * id. startSurvey records the type, and every later call branches on it. For that reason
 * startSurvey must run first; otherwise reading the lateinit currentType throws
 * UninitializedPropertyAccessException.
 */
package com.zennotor.vcc.android.components.survey

import javax.inject.Inject
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.SingleQuestionSurveyPresenter

class PelvitorSummarySurveyPresenter @Inject constructor(
    private val chatSurveyPresenter: ChatSurveyPresenter,
    private val endingSurveyPresenter: SingleQuestionSurveyPresenter,
) : SummarySurveyPresenter {

    /**
     * Set only by startSurvey; calling startSurvey again with another type redirects all following
     * clicks, answers and cleanup to the other presenter.
     */
    private lateinit var currentType: SummarySurveyPresenter.SurveyType

    override fun startSurvey(
        surveyView: SingleQuestionSurveyView,
        type: SummarySurveyPresenter.SurveyType
    ) {
        currentType = type
        // The ending presenter needs the view bound through initialize before start; the chat
        // presenter instead receives the survey id and the view together in start.
        if (type is SummarySurveyPresenter.SurveyType.EndingSurvey) {
            endingSurveyPresenter.initialize(surveyView)
            endingSurveyPresenter.start()
        } else if (type is SummarySurveyPresenter.SurveyType.ChatSurvey) {
            chatSurveyPresenter.start(type.id, surveyView)
        }
    }

    override fun nextButtonClicked() {
        when (currentType) {
            is SummarySurveyPresenter.SurveyType.EndingSurvey -> {
                endingSurveyPresenter.acceptButtonClicked()
            }

            is SummarySurveyPresenter.SurveyType.ChatSurvey -> {
                chatSurveyPresenter.onAcceptButtonClicked()
            }
        }
    }

    /**
     * Only the ending-survey presenter has cleanup called; for a chat survey this method does
     * nothing.
     */
    override fun cleanup() {
        when (currentType) {
            is SummarySurveyPresenter.SurveyType.EndingSurvey -> {
                endingSurveyPresenter.cleanup()
            }

            is SummarySurveyPresenter.SurveyType.ChatSurvey -> {
            }
        }
    }

    override fun answerChanged(questionId: Long, answer: SurveyQuestionAnswer?) {
        when (currentType) {
            is SummarySurveyPresenter.SurveyType.EndingSurvey -> {
                endingSurveyPresenter.answerChanged(questionId, answer)
            }

            is SummarySurveyPresenter.SurveyType.ChatSurvey -> {
                chatSurveyPresenter.answerChanged(questionId, answer)
            }
        }
    }
}
