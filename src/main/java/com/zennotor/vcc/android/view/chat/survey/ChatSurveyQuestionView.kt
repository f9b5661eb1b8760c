/*
 * Shows one survey question at a time: its title, a "current/total" counter, a back button, and an
 * answer view built by ChatSurveyQuestionAdapter inside the inner question layout. The init block
 * injects the providers, inflates the layout, colours the texts, then creates the adapter and
 * registers this view as its answer listener. Answer events from the question views pass through
 * this view to the single SurveyQuestionAnsweredListener given to setAnswerListener. The caller
 * drives navigation through loadQuestion, updateQuestionsCounter and the back action.
 */
package com.zennotor.vcc.android.view.chat.survey

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.view.chat.survey.questionviews.QuestionView
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.olp.components.DaggerLibuiComponent

class ChatSurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QuestionView.AnswerSelectedListener {

    /**
     * Both providers are filled by the members-injector calls in init, so they must not be read
     * before those calls run.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * These are first read after inflate in init, which adds the views they refer to.
     */
    private val questionLayout: FrameLayout by bindView(R.id.chat_survey_question_layout)
    private val questionText: TextView by bindView(R.id.chat_survey_question_text)
    private val questionCounter: TextView by bindView(R.id.chat_survey_questions_counter)
    private val backButton: View by bindView(R.id.back_button)

    /**
     * Lazy so styleProvider is read only after injection; reading an unset lateinit would throw.
     */
    private val fastCustomizationConfig: FastCustomizationConfig by lazy {
        styleProvider.fastCustomizationConfig
    }

    private var answerListener: SurveyQuestionAnsweredListener? = null

    private var questionsAdapter: ChatSurveyQuestionAdapter

    /**
     * The order matters: providers first, then the layout, then styling and the adapter, because
     * each step uses what the one before it set up.
     */
    init {
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        ChatSurveyQuestionView_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        ChatSurveyQuestionView_MembersInjector.injectTextResourcesProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        inflate(context, R.layout.chat_survey_view, this)
        setDynamicStyle()
        // The adapter is created once, so its listener list holds only this view for every
        // question loaded.
        questionsAdapter = ChatSurveyQuestionAdapter(questionLayout, fastCustomizationConfig, textResourcesProvider)
        questionsAdapter.addAnswerListener(this)
    }

    private fun setDynamicStyle() {
        styleProvider.setTextViewTextColor(questionText, fastCustomizationConfig.clientChatAgentFontColor)
        styleProvider.setTextViewTextColor(questionCounter, fastCustomizationConfig.clientChatAgentFontColor)
    }

    fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    fun loadQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {
        questionText.text = question.title

        // Clears the previous question's view so the layout only ever holds the current one.
        questionLayout.removeAllViews()
        questionsAdapter
            .getViewForQuestion(question, savedAnswer)
            .let {
                // getViewForQuestion returns the QuestionView type, so the result is cast to View
                // before it is added.
                questionLayout.addView(it as View)
            }
    }

    override fun onAnswerCleared(questionId: Long) {
        // Uses a safe call: events that arrive before setAnswerListener is called are dropped.
        answerListener?.onQuestionCleared(questionId)
    }

    override fun onAnswerSelected(questionId: Long, answer: SurveyQuestionAnswer) {
        answerListener?.onQuestionAnswered(questionId, answer)
    }

    /**
     * Replaces any earlier listener; only one receives events.
     */
    fun setAnswerListener(listener: SurveyQuestionAnsweredListener) {
        answerListener = listener
    }

    fun setBackAction(action: () -> Unit) {
        // Each call replaces the previous click handler on the button.
        backButton.setOnClickListener {
            action.invoke()
        }
    }

    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updateQuestionsCounter(currentQuestionNumber: Int, maxQuestionNumber: Int) {
        // For example, 2 and 5 show "2/5"; the values are shown without any range check.
        questionCounter.text = "$currentQuestionNumber/$maxQuestionNumber"
    }
}
