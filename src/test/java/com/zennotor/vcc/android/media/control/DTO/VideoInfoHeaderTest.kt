package com.zennotor.vcc.android.media.control.DTO

import org.junit.Assert.assertEquals
import org.junit.Test

class VideoInfoHeaderTest {

    @Test
    fun privateDataReadsBackTheHeaderItWasWrittenFrom() {
        val header = VideoInfoHeader()
        header.BmiHeader = BitmapInfoHeader().apply {
            Width = 640
            Height = 480
            Planes = 1
            BitCount = 24
            ClrImportant = 7
        }
        header.BitRate = 256000
        header.AvgTimePerFrame = 333333L

        val read = VideoInfoHeader.fromEncParams(header.toByteArray())

        assertEquals(header, read)
        assertEquals(480, read.BmiHeader.Height)
        assertEquals(333333L, read.AvgTimePerFrame)
    }
}
