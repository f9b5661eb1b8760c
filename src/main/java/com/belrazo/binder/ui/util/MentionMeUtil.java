/*
 * The user's own mentions in a rich text (LaTeXtView, when its message is to highlight them): each
 * "@name" with the signed-in user's name, as MentionedPeopleUtil finds a member's, is set in bold.
 * Declared nowhere in the tree; written from LaTeXtView's call.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.mention.MentionAdapter;

public final class MentionMeUtil {

    private MentionMeUtil() {
    }

    public static void wrapText(Spannable text) {
        if (text == null) {
            return;
        }
        Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
        String name = me == null ? null : MentionAdapter.nameOf(me);
        if (name == null || name.isEmpty()) {
            return;
        }
        String mention = "@" + name;
        String plain = text.toString();
        for (int start = plain.indexOf(mention); start >= 0; start = plain.indexOf(mention, start + mention.length())) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
