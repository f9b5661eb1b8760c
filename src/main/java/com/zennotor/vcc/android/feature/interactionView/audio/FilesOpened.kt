/*
 * The files opened event of the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

class FilesOpened : AudioModel
