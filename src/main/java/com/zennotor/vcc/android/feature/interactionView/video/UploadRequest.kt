/*
 * A VideoModel carrying one flag: whether an upload request is active.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class UploadRequest(
    val isActive: Boolean
) : VideoModel
