/*
 * Stand-in for the Emojicon library's EmojiconHandler (the library and its emoji images are not
 * in the tree and no registry serves them). Only the member the chat's text fields call:
 * addEmojis leaves the text as it is, so emoji are drawn by the system font, as the library does
 * when told to use the system default.
 */
package com.belrazo.emojicon;

import android.content.Context;
import android.text.Spannable;

public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment,
            int textSize, boolean useSystemDefault) {
    }
}
