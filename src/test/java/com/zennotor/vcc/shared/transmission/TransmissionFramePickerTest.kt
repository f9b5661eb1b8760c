/*
 * TransmissionFramePicker, which a media channel uses to cut length-prefixed frames out of the
 * received bytes: a length too short to hold the header is dropped, so the frames that come after
 * it are still picked.
 */
package com.zennotor.vcc.shared.transmission

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TransmissionFramePickerTest {

    @Test
    fun aFrameAfterALengthShorterThanTheHeaderIsStillPicked() {
        val picker = TransmissionFramePicker("test")
        val frame = TransmissionFrame.fromContent(byteArrayOf(7, 8, 9)).toBytes()

        picker.appendData(byteArrayOf(0, 0, 0, 0), 0, 4)
        picker.appendData(frame, 0, frame.size)

        val picked = picker.pickAllUnreadFrames()
        assertEquals(1, picked.size)
        assertArrayEquals(byteArrayOf(7, 8, 9), picked[0].contentBuffer.getRemaining())
    }
}
