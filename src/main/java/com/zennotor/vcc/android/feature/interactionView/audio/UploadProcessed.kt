/*
 * The upload processed event of the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

class UploadProcessed : AudioModel
