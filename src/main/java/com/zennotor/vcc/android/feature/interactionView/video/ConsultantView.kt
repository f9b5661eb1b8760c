/*
 * Video model flagging whether the consultant view is active, with an optional name.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ConsultantView(
    val isActive: Boolean,
    val consultantName: String? = null
) : VideoModel
