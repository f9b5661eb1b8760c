/*
 * Whether the upload request notification notice is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UploadRequestNotification(val isActive: Boolean) : AudioModel
