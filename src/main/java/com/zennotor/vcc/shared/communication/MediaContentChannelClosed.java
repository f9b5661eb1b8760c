package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Recognises the far side's notice that the channel is closed: the terminate control frame that
 * NioChannel itself sends when it closes.
 */
public class MediaContentChannelClosed
{
    public static boolean isChannelClosed(MediaContent mediaContent)
    {
        return KeepAliveHelper.isControlFrame(mediaContent, CommunicationConstants.terminateBytes);
    }
}
