/*
 * Builds a survey form inside a vertical LinearLayout from a list of question and saved-answer
 * pairs, and reports every change the user makes through questionAnsweredListener. setQuestions
 * stores the list and posts a rebuild. The rebuild clears all children, adds a header, then sends
 * each question by its type to a builder. Each builder inflates a question container, adds that
 * type's control, restores any saved answer and wires a listener. Multiple-choice selections
 * collect in a map keyed by question id that each rebuild empties, and the open style methods
 * hold all color and typeface rules so subclasses can restyle controls without touching layout
 * building.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import javax.inject.Inject
import com.di.InjectionContext
import com.zennotor.util.StringUtils
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.SizeHelper
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.rest.AnswerOrientation
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.view.util.SimpleTextWatcher
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import app.olp.components.LibuiComponent

/**
 * Default view implementation for survey component.
 * @param context [Context]
 * @param attrs [AttributeSet]
 * @param defStyle [Int]
 */
open class SurveyView : LinearLayout {
    /**
     * Gets value for text resources provider, injected with dagger
     */
    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * Gets value from styling provider, injected with dagger
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Survey listener triggered when question is answered
     */
    var questionAnsweredListener: SurveyQuestionAnsweredListener? = null

    /**
     * List of survey questions and answers passed for building user interface
     */
    private var questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>? = null

    /**
     * Map containing Id of questions with corresponding list of answers for keeping track of multiple choice question
     */
    private val mutlipleAnswersMap = HashMap<Long, MutableSet<Long>>()

    /**
     * Typeface applied to the survey controls
     */
    var defaultTypeface: Typeface? = null

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that code and XML
     * inflation call, using a null attribute set and a zero default style when those are omitted.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Injection runs first because every builder and style method reads textResourcesProvider
        // or styleProvider, and reading a lateinit property before it is assigned throws; the cast
        // requires the registered UI component to be a LibuiComponent.
        val uiComponent = InjectionContext.getUiComponent() as LibuiComponent
        uiComponent.inject(this)

        // Questions stack top to bottom and the stack is centered in the available space.
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Loaded once here and reused by radio buttons, checkboxes and the edit text; a subclass
        // or caller can replace it before the posted build runs.
        defaultTypeface = Typefaces.get(context, context.getString(R.string.FontLight))
    }

    /**
     * Function for state saving and restoring
     * @param state [Parcelable]
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Accepts either the Bundle written by onSaveInstanceState or a raw parent state,
        // unwrapping the parent state stored under superState before handing it to LinearLayout.
        val stateImpl = if (state is Bundle) state.getParcelable<Parcelable>("superState") else state
        super.onRestoreInstanceState(stateImpl)
    }

    /**
     * Function for state saving and restoring
     * @return [Parcelable]
     */
    override fun onSaveInstanceState(): Parcelable? {
        // Only the parent's state is saved; questions, answers and multiple-choice selections are
        // not, so the caller must call setQuestions again with saved answers to bring the form
        // back.
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        return bundle
    }

    /**
     * Survey questions and answers setter
     * @param questionsWithAnswers List of survey questions
     */
    fun setQuestions(questionsWithAnswers: List<Pair<SurveyQuestion, SurveyQuestionAnswer?>>) {
        this.questionsWithAnswers = questionsWithAnswers
        // Building is posted to the view's message queue, so the children appear after this call
        // returns; removeAllViews first keeps repeated calls from stacking a second copy of the
        // form, and since the list is read when the block runs, every pending rebuild uses the
        // latest list.
        post {
            removeAllViews()
            mutlipleAnswersMap.clear()
            createViews()
        }
    }

    /**
     * Function for adding of question header based on default header text resource
     */
    private fun addQuestionHeader() {
        // The DTO only carries the header text fetched from the text resources provider.
        val questionRest = QuestionDescriptionDTO()
        questionRest.content = textResourcesProvider.getText(ApplicationTextResourcesKey.QuestionsHeader)

        val questionContainer = createQuestionLayout(questionRest.content)
        val questionTextView = questionContainer.findViewById<TextView>(R.id.question)!!

        // Runs after createQuestionLayout, whose styleQuestionText sets size 3.0, so the header
        // ends up larger than question titles; swapping the order would lose the larger size.
        SizeHelper.setTextViewTextSize(questionTextView, 5.0)

        // In portrait the header block is centered horizontally; in landscape it keeps the gravity
        // from the inflated layout.
        if (DeviceInfoHelper.isOrientationPortrait(context)) {
            questionContainer.gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(questionContainer)
    }


    /**
     * Creates a layout for the questions with proper formatting and text positioning
     * @param title Title of question
     * @return Generated layout
     */
    private fun createQuestionLayout(title: CharSequence): LinearLayout {
        // Inflated with this view as parent but not attached, so the XML layout params are kept
        // while the caller decides when to add the container.
        val questionContainer = LayoutInflater.from(context).inflate(R.layout.survey_question, this, false) as LinearLayout
        SizeHelper.setViewMargin(questionContainer, 2.0, 0.0, 2.0, 0.0)
        val questionTextView = questionContainer.findViewById<TextView>(R.id.question)!!
        // The title is parsed as HTML, so markup in question text renders as styling rather than
        // as literal tags.
        questionTextView.text = title.fromHtml()

        // Portrait centers the title text, landscape left-aligns it.
        questionTextView.gravity = if (DeviceInfoHelper.isOrientationPortrait()) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
        styleQuestionText(questionTextView)
        return questionContainer
    }

    /**
     * Creates view for every question provided for the survey
     */
    private fun createViews() {
        // The header is always added first, even when the list is null or empty.
        addQuestionHeader()
        questionsWithAnswers?.forEach {
            val question = it.first
            val answer = it.second

            // Each builder casts the question to a matching subclass, so a question whose type
            // disagrees with its class throws ClassCastException; types not listed here are
            // skipped without adding a view.
            when (question.type) {
                AnswerType.SingleChoice -> addSingleChoiceQuestion(question, answer)
                AnswerType.MultipleChoice -> addMultiChoiceQuestion(question, answer)
                AnswerType.Rating -> addRatingBarQuestion(question, answer)
                AnswerType.Open -> addOpenQuestion(question, answer)
                else -> {
                }
            }
        }
    }

    /**
     * Adding a single choice question to the view
     * @param question Question payload
     * @param savedAnswer If user already answered this question, this is answer payload
     */
    private fun addSingleChoiceQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {

        // Both casts require the pair to hold a SingleAnswerQuestion and either null or a
        // SingleQuestionAnswer.
        val questionPayload = question as SurveyQuestion.SingleAnswerQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.SingleQuestionAnswer?

        var questionContainer = createQuestionLayout(question.title)

        // The wrapper lets the radio group be centered inside the container in portrait.
        val flowLayout = LinearLayout(context)

        // The RadioGroup keeps its buttons mutually exclusive, so checking one unchecks the
        // others.
        val radioGroup = RadioGroup(context)
        radioGroup.setTag(getUniqueTag(question))
        radioGroup.orientation = if (questionPayload.orientation == AnswerOrientation.Horizontal) HORIZONTAL else LinearLayout.VERTICAL
        radioGroup.gravity = Gravity.CENTER_VERTICAL

        if (DeviceInfoHelper.isOrientationPortrait(context)) {
            questionContainer.gravity = Gravity.CENTER_HORIZONTAL
            flowLayout.gravity = Gravity.CENTER_HORIZONTAL
        }
        for (questionContent in questionPayload.answers) {
            var button = TypefaceRadioButton(context)
            button.text = questionContent.value

            // The saved key is checked before the click listener is attached and without a click,
            // so restoring an answer is never reported to questionAnsweredListener.
            if (answer != null && answer.answer == questionContent.key) {
                button.isChecked = true
            }

            // A click listener reports only user taps, not programmatic checks; tapping the
            // already-checked button reports the same key again.
            button.setOnClickListener {
                val resp = SurveyQuestionAnswer.SingleQuestionAnswer(questionContent.key)
                questionAnsweredListener?.onQuestionAnswered(question.id, resp)
            }

            styleRadioButton(button)
            radioGroup.addView(button)
        }
        flowLayout.addView(radioGroup)

        questionContainer.addView(flowLayout)
        addView(questionContainer)
    }

    /**
     * Adds a multiple choice question to the view
     * @param question Question payload
     * @param savedAnswer If user already answered this question, this is answer payload
     */
    private fun addMultiChoiceQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {

        // Requires a MultipleAnswerQuestion and either null or a MultiQuestionAnswer.
        val questionPayload = question as SurveyQuestion.MultipleAnswerQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.MultiQuestionAnswer?
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // These params are shared by every checkbox of this question, so each option sits at the
        // start and is vertically centered in its row or column.
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val layoutParamsQuestion = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val questionContainer = createQuestionLayout(question.title)
        val flowLayout = LinearLayout(context)
        // The tag goes on the checkbox container, since a multiple-choice question has no single
        // control to carry it.
        flowLayout.tag = getUniqueTag(question)
        flowLayout.orientation = if (questionPayload.orientation == AnswerOrientation.Horizontal) HORIZONTAL else LinearLayout.VERTICAL

        if (DeviceInfoHelper.isOrientationPortrait(context)) {
            layoutParamsQuestion.gravity = Gravity.CENTER_HORIZONTAL
            questionContainer.gravity = Gravity.CENTER_HORIZONTAL
            flowLayout.gravity = Gravity.CENTER_HORIZONTAL
        }

        for (questionContent in questionPayload.answers) {
            val radioButton = TypefaceCheckBox(context)
            styleCheckbox(radioButton)
            radioButton.text = questionContent.value

            // The listener is attached before the saved state is applied, so restoring a checked
            // option below goes through it: the key is added to mutlipleAnswersMap and the current
            // set is reported to questionAnsweredListener.
            radioButton.setOnCheckedChangeListener(getMultipleQuestionButtonCheckedListener(question.id, questionContent.key))

            if (answer != null) {
                // A null answers set leaves every checkbox unchecked.
                if (answer.answers?.contains(questionContent.key) == true) {
                    radioButton.isChecked = true
                }
            }

            flowLayout.addView(radioButton, layoutParams)
        }

        questionContainer.addView(flowLayout, layoutParamsQuestion)
        addView(questionContainer)
    }

    /**
     * Adds a rating bar question with possible points count
     * @param question Question payload
     * @param savedAnswer If user already answered this question, this is answer payload
     */
    private fun addRatingBarQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {

        // Requires a RatingQuestion and either null or a RatingQuestionAnswer.
        val questionPayload = question as SurveyQuestion.RatingQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.RatingQuestionAnswer?

        var questionContainer = createQuestionLayout(question.title)

        val ratingContainer = LayoutInflater.from(context).inflate(R.layout.survey_rating_bar, questionContainer, false) as LinearLayout
        val ratingBar = ratingContainer.findViewById<PelvitorRatingBar>(R.id.rating_bar)!!
        styleRatingBar(ratingBar)
        ratingBar.setTag(getUniqueTag(question))
        // The star count is one less than the number of answer ids; for example, six answer ids
        // give five stars.
        ratingBar.numberOfStars = questionPayload.answerIds.size - 1

        if (answer != null) {
            // The saved rating is applied before the change listener is registered, so restoring
            // it is not reported; a saved answer whose rating is null throws here.
            ratingBar.rating = answer.answer!!
        }

        // Every rating change is reported, whether or not fromUser is set.
        ratingBar.setOnRatingBarChangeListener(object : PelvitorRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(simpleRatingBar: PelvitorRatingBar, rating: Float, fromUser: Boolean) {
                val resp = SurveyQuestionAnswer.RatingQuestionAnswer(rating)
                questionAnsweredListener?.onQuestionAnswered(question.id, resp)
            }
        })

        if (DeviceInfoHelper.isOrientationPortrait(context)) {
            questionContainer.gravity = Gravity.CENTER_HORIZONTAL
            ratingContainer.gravity = Gravity.CENTER_HORIZONTAL
        }
        questionContainer.addView(ratingContainer)
        addView(questionContainer)
    }

    /**
     * Provides a listener for every button inside the multiple choice question, which notifies the
     * answered listener when the value changes
     * @param questionId Id of the question
     * @param answerId Id of the particular answer (checkbox) which is added or removed from the multiple choice question
     * @return Returns a listener which reports the changed answer inside the multiple choice question
     */
    private fun getMultipleQuestionButtonCheckedListener(questionId: Long, answerId: Long): (CompoundButton, Boolean) -> Unit {
        // Each question's set is created on first use and shared by all its checkboxes. For
        // example, checking options 4 and 7 reports {4} and then {4, 7}, while unchecking both
        // afterwards reports {4} and then onQuestionCleared. The map is emptied on each rebuild,
        // so sets are filled again from the saved answers.
        return { _, isChecked ->
            val questionActiveAnswers = mutlipleAnswersMap.getOrPut(questionId, { mutableSetOf() })
            if (isChecked) {
                questionActiveAnswers.add(answerId)
            } else {
                questionActiveAnswers.remove(answerId)
            }
            // An empty set is reported as a cleared question rather than as an empty answer.
            if (questionActiveAnswers.any()) {
                val resp = SurveyQuestionAnswer.MultiQuestionAnswer(questionActiveAnswers.toList())
                questionAnsweredListener?.onQuestionAnswered(questionId, resp)
            } else {
                questionAnsweredListener?.onQuestionCleared(questionId)
            }
        }
    }

    /**
     * Adds a free open text question
     * @param question Question payload
     * @param savedAnswer If user already answered this question, this is answer payload
     */
    private fun addOpenQuestion(question: SurveyQuestion, savedAnswer: SurveyQuestionAnswer?) {

        // Requires an OpenQuestion and either null or an OpenQuestionAnswer.
        val questionPayload = question as SurveyQuestion.OpenQuestion
        val answer = savedAnswer as SurveyQuestionAnswer.OpenQuestionAnswer?

        var questionContainer = createQuestionLayout(question.title)

        val openQuestionView = LayoutInflater.from(context).inflate(R.layout.survey_open_question, questionContainer, false) as ViewGroup

        val editText = openQuestionView.findViewById<EditText>(R.id.open_question_edit_text)!!
        // The tag is built from the question title and type, like the controls of the other
        // question types.
        editText.tag = getUniqueTag(question)

        styleEditText(editText)
        if (answer != null) {
            editText.setText(answer.answer)
        }
        // Fires on every text change, so each keystroke reports the whole current text; deleting
        // all text reports onQuestionCleared instead of an empty answer.
        editText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text == null || text.isEmpty()) {
                    questionAnsweredListener?.onQuestionCleared(question.id)
                } else {
                    val resposnse = SurveyQuestionAnswer.OpenQuestionAnswer(text.toString())
                    questionAnsweredListener?.onQuestionAnswered(question.id, resposnse)
                }
            }
        })

        if (DeviceInfoHelper.isOrientationPortrait(context)) {
            questionContainer.gravity = Gravity.CENTER_HORIZONTAL
        }
        questionContainer.addView(openQuestionView)
        addView(questionContainer)
    }

    /**
     * Builds a tag for the question view from the question title and type
     * @param question Question payload
     * @return Tag of the question view
     */
    private fun getUniqueTag(question: SurveyQuestion): String {
        // The tag depends only on title and type, so two questions with the same title and type
        // get equal tags.
        return StringUtils.combine(question.title.toString(), question.type.toString(), "_")
    }

    /**
     * Allows to customize how rating question is presented
     * @param ratingBar Instance of [PelvitorRatingBar] control
     */
    open fun styleRatingBar(ratingBar: PelvitorRatingBar) {
        // Color.parseColor throws IllegalArgumentException if the configured string is not a
        // recognized color; the main color fills the stars and the secondary color outlines them.
        ratingBar.setFillColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor))
        ratingBar.setBorderColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientSecondaryColor))
    }

    /**
     * Allows to customize how single choice question is presented
     * @param button Instance of [AppCompatRadioButton] control
     */
    open fun styleRadioButton(button: AppCompatRadioButton) {
        // defaultTypeface is read at styling time, so a value set before the posted build takes
        // effect.
        button.typeface = defaultTypeface
        button.setTextColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor))
        // Replaces the platform radio indicator with the app's radiobutton drawable.
        button.setButtonDrawable(R.drawable.radiobutton)
    }

    /**
     * Allows to customize how multiple choice question is presented
     * @param checkBox Instance of [CheckBox] control
     */
    open fun styleCheckbox(checkBox: CheckBox) {
        checkBox.typeface = defaultTypeface
        checkBox.setTextColor(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor))
        // Replaces the platform check indicator with the app's checkbox drawable.
        checkBox.setButtonDrawable(R.drawable.checkbox)
    }

    /**
     * Allows to customize how question text is presented
     * @param textView Instance of [TextView] control
     */
    open fun styleQuestionText(textView: TextView) {
        // addQuestionHeader later raises this size to 5.0 for the header title only.
        SizeHelper.setTextViewTextSize(textView, 3.0)
        styleProvider.setTextViewTextColor(textView, styleProvider.fastCustomizationConfig.clientFontColor)
    }

    /**
     * Allows to customize how edit text is presented
     * @param editText Instance of [EditText] control
     */
    open fun styleEditText(editText: EditText) {
        SizeHelper.setTextViewTextSize(editText, 3.0)
        styleProvider.setTextViewTextColor(editText, styleProvider.fastCustomizationConfig.clientFontColor)
        // Applies italic style on top of the shared light typeface.
        editText.setTypeface(defaultTypeface, Typeface.ITALIC)

        // mutate gives this edit text its own drawable state, so the color filter does not tint
        // other views built from the same background resource.
        val wrappedDrawable = editText.background.mutate()
        // SRC_ATOP paints the font color only over the background's drawn pixels, keeping its
        // transparent areas transparent.
        wrappedDrawable.setColorFilter(Color.parseColor(styleProvider.fastCustomizationConfig.clientFontColor), PorterDuff.Mode.SRC_ATOP)
    }
}
