package com.belrazo.feed;

/**
 * Four media states; nothing in this type orders them or moves between them.
 */
public enum MediaState {
    NORMAL,
    DOWNLOAD,
    PLAYING,
    RECORDING
}
