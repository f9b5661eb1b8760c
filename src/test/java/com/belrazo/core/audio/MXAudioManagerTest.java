/*
 * Meeting audio routing (MXAudioManager): without proximity control the call starts on
 * the loudspeaker in communication mode; plugging in a wired headset takes the audio off the
 * speaker and unplugging it brings it back.
 */
package com.belrazo.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXAudioManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    // The headset broadcast comes from the system, which holds the permission the receiver asks for.
    private void headset(int state) {
        shadowOf((Application) context).grantPermissions(context.getPackageName() + ".RECEIVER_PERMISSION");
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCallStartsOnTheSpeakerAndAWiredHeadsetTakesItOff() {
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        MXAudioManager manager = new MXAudioManager(context, false, false);

        manager.start(false);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(manager.isSpeakerphoneOn());

        headset(1);
        assertFalse(manager.isSpeakerphoneOn());

        headset(0);
        assertTrue(manager.isSpeakerphoneOn());

        manager.stop();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    // Turning the speaker off clears the communication device, and the platform reports no device.
    @Test
    public void aClearedCommunicationDeviceReportsTheSpeakerOff() {
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        MXAudioManager manager = new MXAudioManager(context, false, false);
        manager.start(false);
        List<Boolean> states = new ArrayList<>();
        manager.addSpeakerStateListener(states::add);

        shadowOf(audio).callOnCommunicationDeviceChangedListeners(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false), states);
        manager.stop();
    }

    // Once the call's audio is stopped, a later device change no longer puts the phone back into
    // communication mode.
    @Test
    public void aDeviceChangeAfterStopLeavesTheAudioModeNormal() {
        AudioDeviceInfo earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build();
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(earpiece,
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        MXAudioManager manager = new MXAudioManager(context, false, false);
        manager.start(false);
        manager.stop();

        shadowOf(audio).callOnCommunicationDeviceChangedListeners(earpiece);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }
}
