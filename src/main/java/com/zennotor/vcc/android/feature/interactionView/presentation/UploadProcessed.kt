/*
 * The upload processed event of the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

class UploadProcessed : PresentationModel
