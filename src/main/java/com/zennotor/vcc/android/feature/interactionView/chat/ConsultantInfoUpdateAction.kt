package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Contains consultant info update data. Can be used to update ui view.
 *
 * @property name Consultant's name.
 * @property title Consultant's title.
 */
data class ConsultantInfoUpdateAction(
    val name: String,
    val title: String
) : ChatActionModel
