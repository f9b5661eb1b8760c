/*
 * Whether the upload request notification notice is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class UploadRequestNotification(val isActive: Boolean) : PresentationModel
