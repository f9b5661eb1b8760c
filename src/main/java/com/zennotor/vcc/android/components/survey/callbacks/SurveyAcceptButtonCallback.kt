/*
 * Sets the caption of the summary survey's accept button.
 */
package com.zennotor.vcc.android.components.survey.callbacks

interface SurveyAcceptButtonCallback {
    fun setText(text: String)
}
