/*
 * Video model flagging whether the consultant guest view is active.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ConsultantGuestView(val isActive: Boolean) : VideoModel
