/*
 * Styles the survey question widgets for a demo look. The constructor obtains the style and text
 * providers and loads two typefaces once. Each overridden hook then applies colours from the
 * provider's fast customization config and one of the two fonts to a checkbox, text field,
 * question label, radio button or rating bar. Every hook reads the providers, so injection must
 * finish before any hook runs.
 */
package com.zennotor.vcc.android.view.summary

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import app.olp.components.DaggerLibuiComponent

import dagger.internal.Preconditions
import com.di.InjectionContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces
import com.zennotor.vcc.android.view.PelvitorRatingBar
import com.zennotor.vcc.android.view.SurveyView
import com.zennotor.vcc.android.view.SurveyView_MembersInjector
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class DemoNewQuestionsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SurveyView(context, attrs, defStyleAttr) {
    /**
     * Both fonts are resolved once from font names held in string resources and shared by every
     * styled widget, so each hook only assigns an existing Typeface.
     */
    private val typefaceRegular: Typeface
    private val typefaceSemiBold: Typeface

    init {
        // Field injection from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        // A null provider aborts construction with the given message, so the hooks can use both
        // providers without null checks.
        SurveyView_MembersInjector.injectStyleProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        SurveyView_MembersInjector.injectTextResourcesProvider(this,
                Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                        "Cannot return null from a non-@Nullable component method"))
        typefaceRegular = Typefaces.get(context, context.getString(R.string.FontRegular))
        typefaceSemiBold = Typefaces.get(context, context.getString(R.string.FontSemiBold))
    }

    override fun styleCheckbox(checkBox: CheckBox) {
        checkBox.typeface = typefaceSemiBold
        styleProvider.apply {
            setTextViewTextColor(checkBox, fastCustomizationConfig.clientMainColor)
            setCompoundButtonColor(checkBox, fastCustomizationConfig.clientMainColor)
        }
    }

    override fun styleEditText(editText: EditText) {
        editText.apply {
            hint = textResourcesProvider.getText(ApplicationTextResourcesKey.SurveyOpenQuestionInputWatermark)
            // Background and border take the chat input colours, so the answer field looks like
            // the chat input box.
            styleProvider.setViewBackgroundColorAndStroke(
                    this,
                    styleProvider.fastCustomizationConfig.clientChatInputBackgroundColor,
                    styleProvider.fastCustomizationConfig.clientChatInputFieldBorderColor)
            setHintTextColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.clientPlaceholderFontColor))
        }
        styleProvider.setTextViewTextColor(editText, styleProvider.fastCustomizationConfig.clientChatInputFontColor)
    }

    override fun styleQuestionText(textView: TextView) {

        // The header is recognised only by its text. A label whose text equals the QuestionsHeader
        // resource gets the semibold title look; every other label counts as a question and gets
        // the regular subtitle look.
        if (textView.text == textResourcesProvider.getText(ApplicationTextResourcesKey.QuestionsHeader)) {
            textView.run {
                setTextAppearance(textView.context, R.style.TitleSmall_SemiBold)
                // The typeface is set after setTextAppearance, so the loaded font replaces any
                // font the style carries.
                typeface = typefaceSemiBold
            }
        } else {
            textView.run {
                setTextAppearance(textView.context, R.style.SubtitleNormal)
                typeface = typefaceRegular
            }
        }

        // Colour is applied after either branch, so the configured font colour overrides any
        // colour the text appearance sets.
        styleProvider.run {
            setTextViewTextColor(textView, fastCustomizationConfig.clientFontColor)
        }
    }

    override fun styleRadioButton(button: AppCompatRadioButton) {
        styleProvider.run {
            setTextViewTextColor(button, fastCustomizationConfig.clientMainColor)
            setCompoundButtonColor(button, fastCustomizationConfig.clientMainColor)
            button.setTextAppearance(context,R.style.TextSmall)
            button.typeface = typefaceSemiBold
        }
    }

    override fun styleRatingBar(ratingBar: PelvitorRatingBar) {
        ratingBar.apply {
            // Border and fill both take the client main colour string, which Color.parseColor
            // turns into a colour int; it accepts forms such as #RRGGBB or a colour name.
            borderColor = Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor)
            fillColor = Color.parseColor(styleProvider.fastCustomizationConfig.clientMainColor)
        }
    }
}
