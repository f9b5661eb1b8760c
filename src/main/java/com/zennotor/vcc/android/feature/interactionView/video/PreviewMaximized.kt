/*
 * Whether the customer's camera preview is maximized.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class PreviewMaximized(val isMaximized: Boolean) : VideoModel
