/*
 * EncoderBuffer, which SpeexEncoderAdapter uses to gather recorded samples into whole Speex
 * frames: the buffer takes samples up to its full capacity.
 */
package com.zennotor.vcc.android.encoding.audio.speex

import org.junit.Assert.assertEquals
import org.junit.Test

class EncoderBufferTest {

    @Test
    fun samplesFillingTheBufferExactlyAreTaken() {
        val buffer = EncoderBuffer(640)

        buffer.put(ShortArray(600), 600)
        buffer.put(ShortArray(40), 40)

        assertEquals(640, buffer.getBufferLimit(320))
    }
}
