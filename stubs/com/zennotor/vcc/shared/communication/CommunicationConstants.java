/*
 * Stand-in for the customer-video media server's protocol constants (the keep-alive and terminate
 * control frames and the safe-channel HMAC bytes appended to an initial frame), which the tree
 * names nowhere. The values are distinct placeholders of the type the callers need: no real
 * media server would accept them.
 */
package com.zennotor.vcc.shared.communication;

public final class CommunicationConstants
{
    public static final byte[] keepAliveBytes = {0x00, 0x00, 0x00, 0x01};
    public static final byte[] terminateBytes = {0x00, 0x00, 0x00, 0x02};
    public static final byte[] SAFE_CHANNEL_HMAC_BYTES = {0x00, 0x00, 0x00, 0x03};

    private CommunicationConstants()
    {
    }
}
