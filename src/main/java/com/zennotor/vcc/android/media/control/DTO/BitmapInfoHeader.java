/*
 * The bitmap info block of a video format header (VideoInfoHeader.BmiHeader): the fields
 * VideoInfoHeader reads and writes, in its order. Equal when every field is equal, as
 * VideoInfoHeader's equals and hashCode expect.
 */
package com.zennotor.vcc.android.media.control.DTO;

import java.util.Objects;

public class BitmapInfoHeader
{
    public int Size;
    public int Width;
    public int Height;
    public short Planes;
    public short BitCount;
    public int Compression;
    public int ImageSize;
    public int XPelsPerMeter;
    public int YPelsPerMeter;
    public int ClrUsed;
    public int ClrImportant;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof BitmapInfoHeader)) return false;
        BitmapInfoHeader that = (BitmapInfoHeader) o;
        return Size == that.Size && Width == that.Width && Height == that.Height
                && Planes == that.Planes && BitCount == that.BitCount
                && Compression == that.Compression && ImageSize == that.ImageSize
                && XPelsPerMeter == that.XPelsPerMeter && YPelsPerMeter == that.YPelsPerMeter
                && ClrUsed == that.ClrUsed && ClrImportant == that.ClrImportant;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(Size, Width, Height, Planes, BitCount, Compression, ImageSize,
                XPelsPerMeter, YPelsPerMeter, ClrUsed, ClrImportant);
    }

    @Override
    public String toString()
    {
        return "BitmapInfoHeader{Size=" + Size + ", Width=" + Width + ", Height=" + Height
                + ", Planes=" + Planes + ", BitCount=" + BitCount + ", Compression=" + Compression
                + ", ImageSize=" + ImageSize + ", XPelsPerMeter=" + XPelsPerMeter
                + ", YPelsPerMeter=" + YPelsPerMeter + ", ClrUsed=" + ClrUsed
                + ", ClrImportant=" + ClrImportant + "}";
    }
}
