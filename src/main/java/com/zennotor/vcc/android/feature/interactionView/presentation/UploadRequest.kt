/*
 * Whether the upload request notice is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class UploadRequest(val isActive: Boolean) : PresentationModel
