/*
 * Frame and IFrame, which JpegVideoDecoder uses to read a received JPEG video frame: the frame
 * header and the I-frame header are read whole even from a stream that hands out one byte a read.
 */
package com.zennotor.vcc.android.encoding.jpeg.common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class FrameTest {

    @Test
    fun anIFrameIsReadBackWholeFromAStreamGivingOneByteARead() {
        val sent = IFrame(Frame.FrameKinds.IFrame).apply {
            Width = 640
            Height = 480
            IFrameId = 7
            EncodedImageBuffer = byteArrayOf(1, 2, 3)
            EncodedImageDataLength = 3
        }
        val bytes = ByteArrayOutputStream().also { sent.SerializeToStream(it) }.toByteArray()
        val oneByteARead = object : InputStream() {
            val data = ByteArrayInputStream(bytes)
            override fun read() = data.read()
            override fun read(b: ByteArray, off: Int, len: Int) = data.read(b, off, minOf(len, 1))
        }

        val received = Frame.DeserializeFromStream(oneByteARead) as IFrame

        assertEquals(listOf<Short>(640, 480, 7), listOf(received.Width, received.Height, received.IFrameId))
        assertArrayEquals(byteArrayOf(1, 2, 3), received.EncodedImageBuffer)
    }
}
