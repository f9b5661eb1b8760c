/*
 * Video action carrying the consultant's non-null name and title.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ConsultantInfoUpdateAction(val name: String, val title: String) : VideoActionModel
