/*
 * An action model carrying a consultant's name and title, both non-null.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConsultantInfoUpdateAction(val name: String, val title: String) : AudioActionModel
