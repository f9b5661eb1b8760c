/*
 * A VideoModel carrying one flag: whether the upload-request notification is active.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class UploadRequestNotification(
    val isActive: Boolean
) : VideoModel
