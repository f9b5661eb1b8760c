package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.rest.ClientPhoneCallStatus
import com.zennotor.vcc.shared.media.IStreamPlayer

/** Plays the consultant's audio; pauses while another app holds the audio focus or a phone call runs. */
interface IAudioPlayer : IStreamPlayer {
    var clientPhoneCallStatusValue: ClientPhoneCallStatus

    fun pauseByAudioFocusLost()

    fun unpauseByAudioFocusGained()
}
