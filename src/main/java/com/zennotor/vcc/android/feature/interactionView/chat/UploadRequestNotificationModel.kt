/*
 * Holds one isActive flag as a ChatModel; it never equals a UploadRequestModel with the same flag.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class UploadRequestNotificationModel(val isActive: Boolean) : ChatModel
