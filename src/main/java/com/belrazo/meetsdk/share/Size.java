/*
 * A shared page's size in pixels (the attendee's screen-share frame). Declared nowhere in the
 * tree; written from its caller MxScreenShareProviderImpl (OnDSAttendeeSize).
 */
package com.belrazo.meetsdk.share;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
