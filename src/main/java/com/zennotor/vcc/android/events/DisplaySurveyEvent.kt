package com.zennotor.vcc.android.events

import com.zennotor.vcc.android.rest.DisplaySurveyRequest

/**
 * The notification that we need to display a survey
 */
class DisplaySurveyEvent(
    val displaySurveyRequest: DisplaySurveyRequest?
)
