/*
 * Maps a sample rate to a Speex band: 8000 Hz to narrow, 16000 Hz to wide, 32000 Hz to ultra-wide.
 * Any other rate throws VccSystemException, so the recording rate must be one of these three.
 */
package com.zennotor.vcc.shared.media.audio;

import timber.log.Timber;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.encoding.audio.speex.BandMode;

public class SpeexEncodingHelper {
    public static BandMode getBandMode(int samplesPerSecond) {
        Timber.d("Speex encoding band mode for sample rate:{}", samplesPerSecond);
        switch (samplesPerSecond) {
            case 8000:
                return BandMode.Narrow;

            case 16000:
                return BandMode.Wide;

            case 32000:
                return BandMode.UltraWide;

            default:
                throw new VccSystemException("No speex band mode for sample rate " + samplesPerSecond);
        }
    }
}
