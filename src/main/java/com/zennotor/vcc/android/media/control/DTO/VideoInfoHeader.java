/*
 * Holds a video format header, made of a bitmap info block plus bit rate, bit error rate and
 * average time per frame, and converts it to and from a flat byte array. fromEncParams reads the
 * fields in a fixed order from offset 0, and toByteArray appends them in that same order. The two
 * must change together for a round trip to hold. The two rectangles take part in equals, hashCode
 * and toString, but the byte conversion neither reads nor writes them.
 */
package com.zennotor.vcc.android.media.control.DTO;

import timber.log.Timber;
import com.zennotor.vcc.shared.transmission.ByteBuilder;
import com.zennotor.vcc.shared.transmission.ByteDeserializer;
import com.zennotor.vcc.shared.transmission.TypeSize;

public class VideoInfoHeader
{
    public DsRect SrcRect;
    public DsRect TargetRect;
    public int BitRate;
    public int BitErrorRate;
    public long AvgTimePerFrame;
    public BitmapInfoHeader BmiHeader;

    /**
     * Reads from offset 0 the BitmapInfoHeader fields (all ints except Planes and BitCount, which
     * are shorts), then BitRate and BitErrorRate as ints and AvgTimePerFrame as a long. Any bytes
     * after those are not read, and SrcRect and TargetRect stay null.
     */
    public static VideoInfoHeader fromEncParams(byte[] encParams)
    {
        VideoInfoHeader vih = new VideoInfoHeader();
        ByteDeserializer deserializer = new ByteDeserializer(encParams, 0);
        BitmapInfoHeader bih = new BitmapInfoHeader();


        bih.Size = deserializer.GetInt();
        bih.Width = deserializer.GetInt();
        bih.Height = deserializer.GetInt();
        bih.Planes = deserializer.GetShort();
        bih.BitCount = deserializer.GetShort();
        bih.Compression = deserializer.GetInt();
        bih.ImageSize = deserializer.GetInt();
        bih.XPelsPerMeter = deserializer.GetInt();
        bih.YPelsPerMeter = deserializer.GetInt();
        bih.ClrUsed = deserializer.GetInt();
        bih.ClrImportant = deserializer.GetInt();

        vih.BmiHeader = bih;
        vih.BitRate = deserializer.GetInt();
        vih.BitErrorRate = deserializer.GetInt();
        vih.AvgTimePerFrame = deserializer.GetLong();
        return vih;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof rather than a getClass() comparison lets a subclass instance compare equal to
        // a plain VideoInfoHeader.
        if (!(o instanceof VideoInfoHeader)) return false;

        VideoInfoHeader that = (VideoInfoHeader) o;

        if (AvgTimePerFrame != that.AvgTimePerFrame) return false;
        if (BitErrorRate != that.BitErrorRate) return false;
        if (BitRate != that.BitRate) return false;
        // Each reference field is compared null-safely, so two null values count as equal, and a
        // non-null BmiHeader defers to BitmapInfoHeader.equals.
        if (BmiHeader != null ? !BmiHeader.equals(that.BmiHeader) : that.BmiHeader != null) return false;
        if (SrcRect != null ? !SrcRect.equals(that.SrcRect) : that.SrcRect != null) return false;
        return !(TargetRect != null ? !TargetRect.equals(that.TargetRect) : that.TargetRect != null);

    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the six fields equals compares, so equal headers always produce equal
        // hash codes.
        int result = SrcRect != null ? SrcRect.hashCode() : 0;
        result = 31 * result + (TargetRect != null ? TargetRect.hashCode() : 0);
        result = 31 * result + BitRate;
        result = 31 * result + BitErrorRate;
        // Folds the long into an int by XOR-ing its high and low halves. For example, 0x100000002
        // gives 1 ^ 2 = 3.
        result = 31 * result + (int) (AvgTimePerFrame ^ (AvgTimePerFrame >>> 32));
        result = 31 * result + (BmiHeader != null ? BmiHeader.hashCode() : 0);
        return result;
    }

    /**
     * BmiHeader must be non-null, or the first Append throws a NullPointerException. SrcRect and
     * TargetRect are not written.
     */
    public byte[] toByteArray()
    {
        int totalByteCount = 11 * TypeSize.INT.size + 2 * TypeSize.SHORT.size + 2 * TypeSize.LONG.size;

        ByteBuilder builder = new ByteBuilder(totalByteCount);

        // Append order mirrors the read order in fromEncParams, ending with the long
        // AvgTimePerFrame.
        builder
            .Append(BmiHeader.Size)
            .Append(BmiHeader.Width)
            .Append(BmiHeader.Height)
            .Append(BmiHeader.Planes)
            .Append(BmiHeader.BitCount)
            .Append(BmiHeader.Compression)
            .Append(BmiHeader.ImageSize)
            .Append(BmiHeader.XPelsPerMeter)
            .Append(BmiHeader.YPelsPerMeter)
            .Append(BmiHeader.ClrUsed)
            .Append(BmiHeader.ClrImportant)
            .Append(BitRate)
            .Append(BitErrorRate)
            .Append(AvgTimePerFrame);

        byte[] vihByte = builder.GetBytes();

        // Logs every serialized byte at info level on each call, printed as signed decimals, so a
        // byte 0xFF appears as -1.
        StringBuilder stringBuilder = new StringBuilder("Serialized vih: {");
        for (byte b : vihByte)
        {
            stringBuilder.append(b);
            stringBuilder.append(", ");
        }
        stringBuilder.append("}");
        Timber.i(stringBuilder.toString());

        return vihByte;
    }

    @Override
    public String toString()
    {
        // The trailing super.toString() appends Object's default class-name-and-hash text after
        // the closing brace.
        return "VideoInfoHeader{" +
                "SrcRect=" + SrcRect +
                ", TargetRect=" + TargetRect +
                ", BitRate=" + BitRate +
                ", BitErrorRate=" + BitErrorRate +
                ", AvgTimePerFrame=" + AvgTimePerFrame +
                ", BmiHeader=" + BmiHeader +
                "} " + super.toString();
    }
}
