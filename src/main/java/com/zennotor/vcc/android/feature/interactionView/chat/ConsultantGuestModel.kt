package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Contains consultant info. Can be used to update ui view.
 *
 * @property consultantName Consultant's name, optional.
 */
data class ConsultantGuestModel(
    val consultantName: String?
) : ChatModel
