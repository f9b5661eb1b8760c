/*
 * The chat opened event of the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

class ChatOpened : VideoModel
