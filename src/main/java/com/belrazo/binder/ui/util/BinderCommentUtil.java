/*
 * Helpers the chat screens use to read a comment, declared nowhere in the tree; written from its
 * callers: the text shown and edited (the rich text when the comment has one, else its text), the
 * plain text copied to the clipboard, and whether it is a voice message (a comment with media).
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderComment;

public final class BinderCommentUtil {

    private BinderCommentUtil() {
    }

    public static String getComment(BinderComment comment) {
        if (comment == null) {
            return "";
        }
        return comment.hasRichText() ? comment.getRichText() : comment.getText();
    }

    public static String getNormalComment(BinderComment comment) {
        return comment == null ? "" : comment.getText();
    }

    public static boolean isAudioComment(BinderComment comment) {
        return comment != null && comment.hasMedia();
    }
}
