/*
 * Published when the audio and video play back at a low rate.
 */
package com.zennotor.vcc.android.events.av

class LowAudioVideoPlaybackRateEvent
