/*
 * Carries a consultant's display name and title as a presentation action.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ConsultantInfoUpdateAction(val name: String, val title: String) : PresentationActionModel
