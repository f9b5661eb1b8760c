/*
 * Hosts the end-of-conversation survey. The constructor injects the presenter and providers,
 * inflates demo_survey_view, starts a spinning progress wheel and registers itself as the answer
 * listener of the nested SurveyView. Calling initSurvey starts loading through the inherited
 * loadSurvey. The overridden hooks pass the questions to the nested view and pick the accept
 * button caption. On surveyLoaded they swap the spinner for the questions, and on
 * surveyUnavailable they hide both.
 */
package com.zennotor.vcc.android.view.summary

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import dagger.internal.Preconditions
import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.activities.summary.BaseSurveyView
import com.zennotor.vcc.android.activities.summary.BaseSurveyView_MembersInjector
import com.zennotor.vcc.android.components.survey.AcceptButtonState
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.view.SurveyView
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.olp.components.DaggerLibuiComponent

import kotlin.Pair

class DemoSurveyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseSurveyView(context, attrs, defStyleAttr) {

    private val surveyView: SurveyView by bindView(R.id.questions_layout)
    private val progressBar: ProgressWheel by bindView(R.id.survey_loading_indicator)

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var interactionConfig: InteractionConfig

    init {
        // Field injection from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // The presenter is set on BaseSurveyView's field; the remaining providers go into this
        // class's own fields.
        BaseSurveyView_MembersInjector.injectPresenter(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.allQuestionsEndingSurveyPresenter(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoSurveyView_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoSurveyView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        DemoSurveyView_MembersInjector.injectInteractionConfig(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.interactionConfig(),
                        "Cannot return null from a non-@Nullable component method"))
        // Order matters here. Providers must be injected before initProgressBar reads the style
        // provider, and the layout must be inflated before progressBar and surveyView are looked
        // up by id.
        View.inflate(context, R.layout.demo_survey_view, this)
        initProgressBar()
        // Registering this view lets answers given in the nested survey reach this class and its
        // base.
        surveyView.questionAnsweredListener = this
    }

    private fun initProgressBar() {
        progressBar.apply {

            // A null, empty or blank main colour falls back to hardClientMainColorBlank. For
            // example, a main colour of "  " is blank, so parseColor receives the fallback
            // instead.
            val color = styleProvider.fastCustomizationConfig.clientMainColor.takeUnless { it.isNullOrBlank() }
                    ?: styleProvider.fastCustomizationConfig.hardClientMainColorBlank

            setBarColor(Color.parseColor(color))
            // A transparent rim leaves only the coloured bar visible. spin starts it turning, and
            // it stays on screen until surveyLoaded or surveyUnavailable hides it.
            setRimColor(ContextCompat.getColor(context, R.color.transparent))
            spin()
        }
    }

    override fun setAcceptButtonState(state: AcceptButtonState) {
        // Only AnswerUnavailable shows the close caption; every other state shows the send
        // caption.
        val caption = when (state) {
            AcceptButtonState.AnswerUnavailable -> {
                ApplicationTextResourcesKey.MobileConversationSurveyCloseButtonCaption
            }
            else -> {
                ApplicationTextResourcesKey.MobileConversationSurveySendButtonCaption
            }
        }

        // The safe call makes this a no-op while no accept button callback is set, so a caption
        // chosen before one is attached is dropped.
        surveyAcceptButtonCallback?.setText(textResourcesProvider.getText(caption))
    }

    override fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>) {
        surveyView.setQuestions(questionsWithAnswers)
    }

    fun initSurvey() {
        loadSurvey()
    }

    override fun surveyLoaded() {
        super.surveyLoaded()
        // On success the spinner is removed from the layout and the questions take its place.
        progressBar.visibility = View.GONE
        surveyView.visibility = View.VISIBLE
    }

    override fun surveyUnavailable() {
        super.surveyUnavailable()
        // When no survey can be shown, both the questions and the spinner are removed, so the area
        // shows no survey content.
        surveyView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }
}
