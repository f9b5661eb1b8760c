/*
 * Where the call's sound goes: PelviTorAudioSink switches the speakerphone through AudioManager
 * and follows the headset-plug broadcasts it receives, telling its listeners each change.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PelviTorAudioSinkTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val heard = mutableListOf<String>()
    private val listener = object : AudioSink.ChangeListener {
        override fun onChangedToHeadphones() {
            heard.add("headphones")
        }

        override fun onChangedToSpeaker() {
            heard.add("speaker")
        }

        override fun onChangedToSpeakerphone() {
            heard.add("speakerphone")
        }
    }

    private fun headset(sink: PelviTorAudioSink, state: Int) =
        sink.onReceive(context, Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))

    @Test
    fun speakerphoneOnAndOffGoesBackToTheSpeaker() {
        val sink = PelviTorAudioSink(audioManager)
        sink.addChangeListener(listener)

        sink.turnOnSpeakerphone()
        assertTrue(sink.isSpeakerphoneOn)
        assertTrue(audioManager.isSpeakerphoneOn)

        sink.turnOffSpeakerphone()
        assertFalse(sink.isSpeakerphoneOn)
        assertFalse(audioManager.isSpeakerphoneOn)
        assertEquals(listOf("speakerphone", "speaker"), heard)
    }

    @Test
    fun unpluggingAHeadsetPluggedInDuringSpeakerphoneTurnsTheSpeakerphoneBackOn() {
        val sink = PelviTorAudioSink(audioManager)
        sink.addChangeListener(listener)
        sink.turnOnSpeakerphone()

        headset(sink, 1)
        assertTrue(sink.isHeadsetActive)
        assertFalse(audioManager.isSpeakerphoneOn)

        headset(sink, 0)
        assertTrue(sink.isSpeakerphoneOn)
        assertTrue(audioManager.isSpeakerphoneOn)
        assertEquals(listOf("speakerphone", "headphones", "speakerphone"), heard)
    }

    @Test
    fun turningTheSpeakerphoneOffAfterAHeadsetCameAndWentGoesToTheSpeaker() {
        val sink = PelviTorAudioSink(audioManager)
        sink.addChangeListener(listener)
        sink.turnOnSpeakerphone()
        headset(sink, 1)
        headset(sink, 0)

        sink.turnOffSpeakerphone()
        assertFalse(sink.isHeadsetActive)
        assertFalse(sink.isSpeakerphoneOn)
        assertEquals("speaker", heard.last())
    }
}
