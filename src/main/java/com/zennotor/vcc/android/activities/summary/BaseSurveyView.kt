/*
 * Abstract RelativeLayout that hosts an all-questions survey by delegating its logic to an
 * injected AllQuestionsSurveyPresenter. Callers use loadSurvey, which hands this view to the
 * presenter and then either starts it or reports that the survey is unavailable. The presenter
 * answers through surveyLoaded, surveyCompleted or surveyUnavailable, and these calls are
 * forwarded to onSurveyLoadedListener. Answer changes from question widgets reach the presenter
 * through answerChanged.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import dagger.internal.Preconditions
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.vcc.android.components.survey.AllQuestionsSurveyView
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.components.survey.callbacks.SurveyAcceptButtonCallback
import com.zennotor.vcc.android.components.survey.callbacks.SurveyStateListener
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter

import app.olp.components.DaggerLibuiComponent

abstract class BaseSurveyView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AllQuestionsSurveyView, SurveyQuestionAnsweredListener {

	@Inject lateinit var presenter: AllQuestionsSurveyPresenter

	var surveyAcceptButtonCallback: SurveyAcceptButtonCallback? = null

	var onSurveyLoadedListener: SurveyStateListener? = null

	var showError: Boolean = false

	// Injects the ending survey presenter taken from the UI component
	init {
		// Runs during construction, so presenter is set before any other method can use it.
		// checkNotNull throws if the component returns null.
		BaseSurveyView_MembersInjector.injectPresenter(
			this,
			Preconditions.checkNotNull(
				(InjectionContext.getUiComponent() as DaggerLibuiComponent).coreComponent.allQuestionsEndingSurveyPresenter(),
				"Cannot return null from a non-@Nullable component method"
			)
		)
	}

	fun acceptButtonClicked() {
		presenter.acceptButtonClicked()
	}

	fun isSurveyEnabled(): Boolean = presenter.isSurveyAvailable()

	fun loadSurvey() {
		Timber.d("initSurvey, surveyEnabled: ${isSurveyEnabled()}")
		// initialize has to run before start, because it gives the presenter this view to call
		// back.
		presenter.initialize(this)
		if (isSurveyEnabled()) {
			presenter.start()
		} else {
			// The listener is nullable, so this notice is dropped when no listener is set. The
			// same holds for the callbacks below.
			onSurveyLoadedListener?.onSurveyUnavailable()
		}
	}

	override fun onQuestionAnswered(questionId: Long, answer: SurveyQuestionAnswer) {
		Timber.d("onQuestionAnswered: question: $questionId, answer: $answer")
		presenter.answerChanged(questionId, answer)
	}

	override fun onQuestionCleared(questionId: Long) {
		Timber.d("onQuestionCleared: $questionId")
		// A cleared question reaches the presenter as a null answer.
		presenter.answerChanged(questionId, null)
	}

	override fun surveyCompleted() {
		onSurveyLoadedListener?.onSurveyCompleted()
	}

	override fun surveyLoaded() {
		onSurveyLoadedListener?.onSurveyLoaded()
	}

	override fun surveyUnavailable() {
		onSurveyLoadedListener?.onSurveyUnavailable()
	}
}
