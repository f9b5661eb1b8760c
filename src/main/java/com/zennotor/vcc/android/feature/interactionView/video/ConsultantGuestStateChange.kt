/*
 * Video model for whether a consultant guest is present, with an optional name.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ConsultantGuestStateChange(
    val present: Boolean,
    val consultantGuestName: String? = null
) : VideoModel
