/*
 * Emoji-capable text view that takes formula text, optionally wraps it for mentions, and removes
 * an edit marker before display.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;

import com.belrazo.binder.ui.util.EditTagUtil;
import com.belrazo.binder.ui.util.MentionMeUtil;
import com.belrazo.binder.ui.widget.emoji.EmojiconTextView;

public class LaTeXtView extends EmojiconTextView {

	public int align;
    private boolean mentionMe;

    public LaTeXtView(Context context, boolean mentionMe) {
        super(context);
        this.mentionMe=mentionMe;
    }

	public void setTextWithFormula(TextWithFormula text) {
        if(mentionMe) {
            MentionMeUtil.wrapText(text);
        }
        // Strip the trailing 18-character edit tag before styling
        if(text.toString().contains("~!@#_EDIT_TAG_~!@#")) {
            // This drops the last 18 characters, the marker's length, so the marker is expected at
            // the very end of the text.
            text.replace(text.length() - 18, text.length(),"");
            setText(EditTagUtil.getEditTagString(text));
        } else {
            setText(text);
        }
    }

}
