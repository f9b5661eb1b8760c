/*
 * Holds a bitmap as a flat byte array with 4 bytes per pixel in row-major order, so pixel (x, y)
 * starts at (y * Width + x) * 4. The class can clone the bitmap, resize it by nearest-neighbour
 * sampling, copy a rectangle in from another image, and convert RGBA to YCbCr with alpha in place.
 * Format records which layout the bytes hold. Every method derives the buffer size from Width and
 * Height through DataLength, not from Data.length, so the array must be at least that long.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.ByteHelper;

/**
 * Data is stored as 4 bytes per pixel (RGBA: each 4 bytes in array represents consecutive components R,G,B,A).
 */
public class Image {

    /**
     * Each format's byte value gives a compact code for the pixel layout.
     */
    public enum Formats {
        RGBA((byte) 0),
        YCbCr((byte) 1);

        public byte value;

        Formats(byte value) {
            this.value = value;
        }
    }

    public int Width;
    public int Height;

    public Formats Format;

    public byte[] Data;

    public Image(int width, int height) {
        Width = width;
        Height = height;
        // The new buffer starts all zero.
        Data = new byte[DataLength()];
        Format = Formats.RGBA;
    }

    public Image Clone() {

        Image clonedImage = new Image(Width, Height);
        clonedImage.Format = Format;
        // The clone gets the array allocated by its constructor, so later changes to either image
        // do not reach the other.
        CopyDataTo(clonedImage.Data);

        return clonedImage;
    }

    public Image(int width, int height, byte[] data, Formats format) {
        Width = width;
        Height = height;
        // Keeps the caller's array as it is, so the caller and this image share the same pixel
        // bytes.
        Data = data;

        if (format == null) {
            Format = Formats.RGBA;
        } else {
            Format = format;
        }
    }

    /**
     * Example: 640 x 480 gives 640 * 4 * 480 = 1,228,800 bytes.
     */
    public int DataLength() {
        return Width * 4 * Height;
    }

    public void CopyDataTo(byte[] target)
    {
        ByteHelper.copy(Data, 0, target, 0, DataLength());
    }

    public Image Resize(int newWidth, int newHeight) {
        Image resSize = new Image(newWidth, newHeight);
        // Each step is the ratio of source size to target size; halving 100 pixels to 50 gives a
        // step of 2.0.
        double incX = Width / (double) newWidth;
        double incY = Height / (double) newHeight;

        // Rows are sampled from half a step in (rows 1, 3, 5 for a step of 2), while columns start
        // at 0 (columns 0, 2, 4), because x starts at zero.
        double y = incY * 0.5;

        byte[] first = resSize.Data;
        byte[] second = Data;
        for (int v = 0; v < newHeight; ++v) {
            double x = 0;
            // Truncation picks the source row at or below the sample position.
            int row2 = (int) y;
            for (int h = 0; h < newWidth; ++h) {

                int firstStart = (newWidth * v + h) * 4;

                int secondStart = (Width * row2 + (int) x) * 4;

                first[firstStart++] = second[secondStart++];
                first[firstStart++] = second[secondStart++];
                first[firstStart++] = second[secondStart++];
                first[firstStart] = second[secondStart];
                x += incX;
            }
            y += incY;
        }
        return resSize;
    }

    /**
     * Copies a width x height block from sourceImage at (sourceX, sourceY) to this image at
     * (destX, destY), 4 bytes per pixel, row by row. Each byte is copied only if both indices are
     * inside their whole buffers, but the indices still advance, so bytes past the end of either
     * buffer are skipped.
     */
    public void BitBltFromImage(Image sourceImage, int sourceX, int sourceY, int width, int height, int destX, int destY) {
        int currentSourceIndex = (sourceX + sourceY * sourceImage.Width) * 4;
        int currentDestIndex = (destX + destY * Width) * 4;
        // After each row, the index jumps over the rest of the row; with a source 100 wide and a
        // block 10 wide, it skips (100 - 10) * 4 = 360 bytes.
        int nextLineSourceInc = (sourceImage.Width - width) * 4;
        int nextLineDestInc = (Width - width) * 4;

        byte[] currentDestination = Data;
        int sourceLength = sourceImage.DataLength();
        byte[] currentSource = sourceImage.Data;
        int destinationLength = DataLength();

        for (int v = 0; v < height; ++v) {
            for (int h = 0; h < width; ++h) {
                for (int i = 0; i < 4; ++i) {
                    if (currentDestIndex < destinationLength && currentSourceIndex < sourceLength) {
                        currentDestination[currentDestIndex] = currentSource[currentSourceIndex];
                    }
                    ++currentSourceIndex;
                    ++currentDestIndex;
                }
            }
            currentSourceIndex += nextLineSourceInc;
            currentDestIndex += nextLineDestInc;
        }
    }

    /**
     * Converts in place using the JPEG (JFIF) full-range YCbCr coefficients, with offsets of 128
     * on the chroma channels; alpha at offset 3 is left unchanged.
     */
    public void ChangeToAYCbCr() {

        byte[] currentDestination = Data;
        int destinationLength = DataLength();
        for (int dataIndex = 0; dataIndex < destinationLength; dataIndex += 4) {

            // RGBA -> Y Cb Cr A
            int blue = currentDestination[dataIndex + 2] & 0xFF;
            int green = currentDestination[dataIndex + 1] & 0xFF;
            int red = currentDestination[dataIndex] & 0xFF;


            // The cast to byte keeps the low 8 bits, so the stored value has to be read back with
            // & 0xFF to get 0..255.
            currentDestination[dataIndex] = (byte) (0.299 * red + 0.587 * green + 0.114 * blue);
            currentDestination[dataIndex + 1] = (byte) (-0.16874 * red - 0.33126 * green + 0.5 * blue + 128);
            currentDestination[dataIndex + 2] = (byte) (0.5 * red - 0.41869 * green - 0.08131 * blue + 128);

        }

        Format = Formats.YCbCr;
    }

    @Override
    public String toString() {
        return "Image{" +
                "Format=" + Format +
                ", Height=" + Height +
                ", Width=" + Width +
                '}';
    }
}
