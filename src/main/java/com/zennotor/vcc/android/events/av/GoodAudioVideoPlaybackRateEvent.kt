/*
 * Published when the audio and video play back at a good rate again.
 */
package com.zennotor.vcc.android.events.av

class GoodAudioVideoPlaybackRateEvent
