/*
 * MacroBlockHelper, which JpegVideoDecoder uses to place a P-frame's changed 8x8 blocks: a partial
 * block at the right or bottom edge still counts as a block, and blocks are numbered row by row.
 */
package com.zennotor.vcc.android.encoding.jpeg.common

import org.junit.Assert.assertEquals
import org.junit.Test

class MacroBlockHelperTest {

    @Test
    fun aPartialEdgeBlockCountsAndBlocksAreNumberedRowByRow() {
        val blocks = MacroBlockHelper().GetMacroBlocksDivisionForImage(Image(17, 9))

        assertEquals(6, blocks.size)
        assertEquals(listOf(2, 0), listOf(blocks[2].IndexX.toInt(), blocks[2].IndexY.toInt()))
        assertEquals(listOf(0, 1), listOf(blocks[3].IndexX.toInt(), blocks[3].IndexY.toInt()))
        assertEquals(5, blocks[5].SequentialNumber.toInt())
    }
}
