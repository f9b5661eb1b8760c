/*
 * Routes communication audio to a chosen device by delegating to
 * AudioManager.setCommunicationDevice on the given manager.
 */
package com.belrazo.core.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioRouteHelper {
    public static void setCommunicationDevice(AudioManager audioManager, AudioDeviceInfo device) {
        audioManager.setCommunicationDevice(device);
    }
}
