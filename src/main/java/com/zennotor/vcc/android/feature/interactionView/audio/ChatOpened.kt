/*
 * The chat opened event of the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

class ChatOpened : AudioModel
