/*
 * Whether the upload request notice is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UploadRequest(val isActive: Boolean) : AudioModel
