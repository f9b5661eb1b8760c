/*
 * Told when the summary's survey has loaded, has been completed, or cannot be had.
 */
package com.zennotor.vcc.android.components.survey.callbacks

interface SurveyStateListener {
    fun onSurveyLoaded()
    fun onSurveyCompleted()
    fun onSurveyUnavailable()
}
