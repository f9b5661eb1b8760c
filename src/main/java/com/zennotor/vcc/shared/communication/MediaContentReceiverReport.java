/*
 * Builds and recognises receiver reports, which are control payloads made of a fixed four-byte
 * prefix followed by one int: the highest sequence number received on a channel. isReceiverReport
 * checks a MediaContent's remaining bytes for that exact length and prefix, then restores the
 * buffer position. toBytes writes the prefix and then the number. The byte-array constructor skips
 * the prefix and reads the number back.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.StringUtils;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteBuilder;
import com.zennotor.vcc.shared.transmission.ByteDeserializer;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TypeSize;

public class MediaContentReceiverReport
{
    /**
     * Defaults to 0, and the byte-array constructor keeps that value when parsing fails.
     */
    public int highestReceivedSeqNo = 0;
    public TransmissionContentTypes contentType;

    private static byte[] receiverReportPrefix = {0x01, 0x11, 0x1F, 0x43};

    public MediaContentReceiverReport(int highestReceivedSeqNo,TransmissionContentTypes contentType)
    {
        this.highestReceivedSeqNo = highestReceivedSeqNo;
        this.contentType = contentType;
        Timber.d("Setting highestReceivedSeqNo to:%s on channel:%s", highestReceivedSeqNo, contentType);
    }

    private static int getLength()
    {
        // The prefix length plus the int size. For example, if TypeSize.INT.size is 4, this is 4 +
        // 4 = 8 bytes.
        return receiverReportPrefix.length + TypeSize.INT.size;
    }

    public static boolean isReceiverReport(MediaContent mediaContent,TransmissionContentTypes contentType)
    {
        boolean result = false;
        // mark and reset return the buffer to its starting position, so this check leaves the
        // content readable for later processing.
        mediaContent.contentBuffer.mark();
        byte[] remaining = mediaContent.contentBuffer.getRemaining();
        TraceLog.trace("channel %s,  Incoming frame on media: %s, SeqNo: %s, remaining: %s", contentType, mediaContent.type, mediaContent.sequenceNo, remaining);

        if (mediaContent.type == MediaContent.MediaContentTypes.Control && remaining.length == MediaContentReceiverReport.getLength())
        {
            // Only the prefix is compared, so any sequence number may follow it.
            if (ByteHelper.AreArraysEqual(MediaContentReceiverReport.receiverReportPrefix, remaining, MediaContentReceiverReport.receiverReportPrefix.length))
            {
                result = true;
            }
        }

        mediaContent.contentBuffer.reset();
        TraceLog.trace("Checking media content is receiver report:%s[type:%s]", result, mediaContent.type);
        return result;
    }

    public byte[] toBytes()
    {
        ByteBuilder byteBuilder = new ByteBuilder(getLength());
        byteBuilder.Append(receiverReportPrefix)
                .Append(this.highestReceivedSeqNo);
        return byteBuilder.GetBytes();
    }

    @Override
    public String toString()
    {
        return StringUtils.format("Highest received seq no:{0}", highestReceivedSeqNo);
    }

    public MediaContentReceiverReport(byte[] frameBytes,TransmissionContentTypes contentType)
    {
        try
        {
            ByteDeserializer byteDeserializer = new ByteDeserializer(frameBytes, 0);
            // Assumes the array starts with the prefix, which isReceiverReport checks for.
            byteDeserializer.SkipBytes(receiverReportPrefix.length);
            highestReceivedSeqNo = byteDeserializer.GetInt();
            this.contentType = contentType;
            Timber.d("Setting highestReceivedSeqNo to:%s on channel:%s", this.highestReceivedSeqNo, contentType);
        }
        catch (Exception e)
        {
            // A short or malformed array is logged rather than thrown. The sequence number stays 0
            // and contentType stays unset, because contentType is assigned after the read.
            Timber.e(e, "MediaContentReceiverReport constructor error");
        }
    }
}
