package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.rest.ImageAdType;

/** A downloaded static ad: its image bytes (null when there is none) and how it is shown. */
public class StaticAdData {
    private final byte[] imageBuffer;
    private final ImageAdType adType;

    public StaticAdData(byte[] imageBuffer, ImageAdType adType) {
        this.imageBuffer = imageBuffer;
        this.adType = adType;
    }

    public byte[] getImageBuffer() {
        return imageBuffer;
    }

    public ImageAdType getAdType() {
        return adType;
    }
}
