/*
 * Splits an image into a grid of 8 x 8 pixel macroblocks, rounding up so that partial blocks at
 * the right and bottom edges count as whole blocks. The blocks are listed in row-major order, and
 * each one gets a sequential number and its column and row in the grid.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import java.util.LinkedList;
import java.util.List;

public class MacroBlockHelper {

    private final int macroBlockSize = 8;

    public ImageSize GetImageSizeInBlocks(Image image) {
        // Example: a width of 100 gives ceil(12.5) = 13 blocks, the last one only 4 pixels wide.
        int wholeBlocksInWidth = (int) Math.ceil((double) image.Width / macroBlockSize);
        int wholeBlocksInHeight = (int) Math.ceil((double) image.Height / macroBlockSize);

        return new ImageSize(wholeBlocksInWidth, wholeBlocksInHeight);
    }

    public List<MacroBlock> GetMacroBlocksDivisionForImage(Image sourceImage) {
        List<MacroBlock> macroBlocks = new LinkedList<MacroBlock>();
        ImageSize imageSize = GetImageSizeInBlocks(sourceImage);

        // Numbering runs row by row from 0, so a block's number is row * blocksInWidth + col.
        short sequentialNumber = 0;
        for (short row = 0; row < imageSize.getHeight(); ++row) {
            for (short col = 0; col < imageSize.getWidth(); ++col) {
                MacroBlock macroBlock = new MacroBlock(sequentialNumber++, col, row);
                macroBlocks.add(macroBlock);
            }
        }

        return macroBlocks;
    }

}
