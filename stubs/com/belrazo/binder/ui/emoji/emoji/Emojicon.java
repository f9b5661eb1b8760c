/*
 * Stand-in for the Emojicon library's Emojicon (one emoji of its keyboard), which no registry
 * serves and the tree lacks: the emoji's text. Only what the chat's callers use.
 */
package com.belrazo.binder.ui.emoji.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
