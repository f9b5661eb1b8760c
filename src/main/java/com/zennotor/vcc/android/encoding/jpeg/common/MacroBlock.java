/*
 * One 8x8 block of an image, as MacroBlockHelper divides it row by row: its sequential number and
 * its column (IndexX) and row (IndexY) in blocks, which JpegVideoDecoder multiplies by the block
 * size to place a P-frame's changed block. Written from those two callers.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

public class MacroBlock {
    public final short SequentialNumber;
    public final short IndexX;
    public final short IndexY;

    public MacroBlock(short sequentialNumber, short indexX, short indexY) {
        this.SequentialNumber = sequentialNumber;
        this.IndexX = indexX;
        this.IndexY = indexY;
    }
}
