/*
 * Holds one isActive flag as a ChatModel, so instances with equal flags compare equal.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class UploadRequestModel(val isActive: Boolean) : ChatModel
