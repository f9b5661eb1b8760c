/*
 * Told about both sides of the audio: the consultant's playing and the customer's recording.
 */
package com.zennotor.vcc.android.components.audio.callbacks

interface AudioListener : AudioPlayingListener, AudioRecordingListener
