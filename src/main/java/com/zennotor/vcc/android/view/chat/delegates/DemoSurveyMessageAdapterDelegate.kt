/*
 * Renders survey chat messages in a RecyclerView. The delegate claims rows whose source is
 * ChatSurvey and inflates the survey row. On bind, an answered survey shows only a thank-you text;
 * an unanswered one gets its buttons wired, custom colours applied, and the shared
 * ChatSurveyPresenter started with the holder as its view. The holder acts both as the survey view
 * the presenter drives (question, counter, back button, accept label) and as the answer listener
 * the question view calls, so control loops from presenter to holder to question view and back to
 * the presenter.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SingleQuestionSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.view.adapter.AdapterDelegate
import com.zennotor.vcc.android.view.chat.survey.ChatSurveyQuestionView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * One presenter instance is passed to every holder this delegate creates, so all survey rows
 * report to and are driven by the same presenter.
 */
class DemoSurveyMessageAdapterDelegate(
    private val textResourcesProvider: ITextResourcesProvider,
    private val styleProvider: IStyleProvider,
    private val chatSurveyPresenter: ChatSurveyPresenter
) : AdapterDelegate<List<ChatMessage>> {

    override fun onCreateViewHolder(parent: ViewGroup): SurveyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.demo_chat_survey_message_row, parent, false)
        return SurveyViewHolder(view, textResourcesProvider, chatSurveyPresenter)
    }

    /**
     * Both casts rely on isForViewType having matched this position; a row that is not a
     * SurveyChatMessage would throw ClassCastException here.
     */
    override fun onBindViewHolder(items: List<ChatMessage>, position: Int, holder: RecyclerView.ViewHolder) {
        val surveyViewHolder = holder as SurveyViewHolder
        val surveyChatMessage = items[position] as SurveyChatMessage
        // Every state other than Answered takes the interactive branch below.
        val isAnswered = surveyChatMessage.surveyState == SurveyChatMessage.SurveyState.Answered

        // Holders are recycled, so visibility is reset on every bind rather than only in init.
        surveyViewHolder.setSurveySentVisible(isAnswered)
        if (!isAnswered) {
            // This replaces the plain header text set in the holder's init with the HTML-rendered
            // version.
            surveyViewHolder.surveyHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SurveyHeaderText).fromHtml()
            surveyViewHolder.cancelButton.setOnClickListener {
                chatSurveyPresenter.cancelSurvey()
            }
            surveyViewHolder.acceptButton.setOnClickListener {
                chatSurveyPresenter.onAcceptButtonClicked()
            }

            setDynamicStyle(surveyViewHolder)

            // Each unanswered bind restarts the presenter with this holder, so the row bound most
            // recently becomes the view the presenter updates.
            chatSurveyPresenter.start(surveyChatMessage.survey.surveyId, surveyViewHolder)
        } else {
            surveyViewHolder.surveySentText.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyThanks).fromHtml()
        }
    }

    /**
     * Colours come from fastCustomizationConfig. This runs only on the unanswered branch, so a
     * holder first bound as answered keeps the layout's default colours on its sent text.
     */
    private fun setDynamicStyle(surveyViewHolder: DemoSurveyMessageAdapterDelegate.SurveyViewHolder) {
        styleProvider.setTextViewTextColor(
            view = surveyViewHolder.surveyHeader,
            color = styleProvider.fastCustomizationConfig.clientChatAgentFontColor
        )
        styleProvider.setViewBackgroundColor(
            view = surveyViewHolder.acceptButton,
            color = styleProvider.fastCustomizationConfig.messageNotificationColor
        )
        styleProvider.setTextViewTextColor(
            view = surveyViewHolder.surveySentText,
            color = styleProvider.fastCustomizationConfig.clientLinkFontColor
        )
        styleProvider.setViewBackgroundStroke(
            view =  surveyViewHolder.surveySentText,
            color =  styleProvider.fastCustomizationConfig.clientLinkFontColor
        )
    }

    /**
     * Only the message source is checked, not the concrete message class that onBindViewHolder
     * casts to.
     */
    override fun isForViewType(items: List<ChatMessage>, position: Int): Boolean = when (items[position].source) {
        ChatMessageSource.ChatSurvey -> true
        else -> false
    }

    class SurveyViewHolder(itemView: View, textResourcesProvider: ITextResourcesProvider, private val surveyPresenter: ChatSurveyPresenter) : RecyclerView.ViewHolder(itemView), SingleQuestionSurveyView,
        SurveyQuestionAnsweredListener {

        /**
         * The lazy texts are fetched from the provider once per holder, on first use in
         * setAcceptButtonState.
         */
        private val nextText: String by lazy { textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyNext) }
        private val sendText: String by lazy { textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveySave) }
        private val skipText: String by lazy { textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveySkip) }
        /**
         * The typeface name is read from the FontSemiBold string resource and resolved through
         * Typefaces when init first touches it.
         */
        private val acceptButtonTypeface: Typeface by lazy { Typefaces.get(itemView.context, itemView.context.getString(R.string.FontSemiBold)) }
        val chatSurveyQuestionView by bindView<ChatSurveyQuestionView>(R.id.survey_question_view)
        val surveyHeader by bindView<TextView>(R.id.survey_header)
        val surveySentText by bindView<TextView>(R.id.survey_sent_text)
        val cancelButton by bindView<ImageView>(R.id.close_survey_button)
        val acceptButton by bindView<TextView>(R.id.chat_survey_accept_button)
        val messageLayout by bindView<ConstraintLayout>(R.id.survey_layout)


        /**
         * Runs once per holder. The answer listener and back action therefore stay wired across
         * rebinds and always point at the same presenter.
         */
        init {
            chatSurveyQuestionView.setAnswerListener(this)
            chatSurveyQuestionView.setBackAction { surveyPresenter.onPreviousButtonClicked() }
            surveyHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SurveyHeaderText)
            acceptButton.typeface = acceptButtonTypeface
        }

        /**
         * For example, true shows the sent text and hides both the cancel button and the survey
         * layout; false shows the cancel button and layout and hides the sent text.
         */
        fun setSurveySentVisible(isVisible: Boolean) {
            surveySentText.visibility = if(isVisible) View.VISIBLE else View.GONE
            cancelButton.visibility = if(!isVisible) View.VISIBLE else View.GONE
            messageLayout.visibility = if(isVisible) View.GONE else View.VISIBLE
        }

        override fun hideBackButton() {
            chatSurveyQuestionView.hideBackButton()
        }

        override fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer) {
            surveyPresenter.answerChanged(questionId, answer)
        }

        /**
         * A cleared answer reaches the presenter as a null answer through the same answerChanged
         * call used for real answers.
         */
        override fun onQuestionCleared(questionId: Long) {
            surveyPresenter.answerChanged(questionId, null)
        }

        /**
         * The when covers all three states, so the label always matches the presenter's current
         * step: Send, NextQuestion or AnswerUnavailable.
         */
        override fun setAcceptButtonState(state: AcceptButtonState) {
            acceptButton.text = when (state) {
                AcceptButtonState.Send -> sendText
                AcceptButtonState.NextQuestion -> nextText
                AcceptButtonState.AnswerUnavailable -> skipText
            }
        }

        override fun setQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {
            chatSurveyQuestionView.loadQuestion(question, savedAnswer)
        }

        override fun setQuestionCounter(currentQuestionNumber: Int, maxQuestionNumber: Int) {
            chatSurveyQuestionView.updateQuestionsCounter(currentQuestionNumber, maxQuestionNumber)
        }

        override fun showBackButton() {
            chatSurveyQuestionView.showBackButton()
        }

        override fun showSurveyCompleted() {

        }

        override fun showSurveyUnavailable() {
        }

        override fun surveyLoaded() {
        }
    }
}
