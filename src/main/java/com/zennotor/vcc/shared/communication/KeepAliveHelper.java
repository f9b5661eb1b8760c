package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Recognises the keep-alive control frame that NioChannel sends on its keep-alive timer.
 */
public class KeepAliveHelper
{
    public static boolean isKeepAlive(MediaContent mediaContent)
    {
        return isControlFrame(mediaContent, CommunicationConstants.keepAliveBytes);
    }

    /** A control frame whose payload is exactly the given bytes; reads the content buffer. */
    static boolean isControlFrame(MediaContent mediaContent, byte[] frameBytes)
    {
        if (mediaContent.type != MediaContent.MediaContentTypes.Control)
        {
            return false;
        }
        byte[] remaining = mediaContent.contentBuffer.getRemaining();
        return remaining.length == frameBytes.length
                && ByteHelper.AreArraysEqual(frameBytes, remaining, frameBytes.length);
    }
}
