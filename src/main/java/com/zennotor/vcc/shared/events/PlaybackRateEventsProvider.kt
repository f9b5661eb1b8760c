package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent

interface PlaybackRateEventsProvider {
    val goodAudioVideoPlaybackRateEventStream: Observable<GoodAudioVideoPlaybackRateEvent>
    val lowAudioVideoPlaybackRateEventStream: Observable<LowAudioVideoPlaybackRateEvent>
}
