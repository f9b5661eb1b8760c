/*
 * Stand-in for the Emojicon library's EmojiconGridFragment (a page of its emoji keyboard), which no
 * registry serves and the tree lacks: only the click listener the chat screen implements.
 */
package com.belrazo.binder.ui.emoji;

import com.belrazo.binder.ui.emoji.emoji.Emojicon;

public class EmojiconGridFragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
