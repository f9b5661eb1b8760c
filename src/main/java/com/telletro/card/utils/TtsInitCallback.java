/*
 * Told by LanguageTTSHelper whether the text-to-speech engine started (the capture SDK's
 * interface; the tree lacked it); the capture screens implement it.
 */
package com.telletro.card.utils;

public interface TtsInitCallback {
    void onTtsInitSuccess();

    void onTtsInitFailed();
}
