/*
 * Helpers the chat screens use to read a feed (one activity of a conversation), declared nowhere in
 * the tree; written from its callers, with only the members the cycle's most used files call: the
 * comment the feed carries (its own, else the page's, to-do's or flow's comment it refers to), and
 * the name of the member who did the activity, as UserNameUtil makes it.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;

public final class BinderFeedUtil {

    private BinderFeedUtil() {
    }

    public static BinderComment getComment(BinderFeed feed) {
        if (feed == null) {
            return null;
        }
        BinderComment comment = feed.getBinderComment();
        if (comment == null) {
            comment = feed.getPageComment();
        }
        if (comment == null) {
            comment = feed.getTodoComment();
        }
        if (comment == null) {
            comment = feed.getFlowComment();
        }
        return comment;
    }

    public static String getActorName(BinderFeed feed) {
        return feed == null ? "" : UserNameUtil.getDisplayName(feed.getActor());
    }

    public static String getActorFullName(BinderFeed feed) {
        return feed == null ? "" : UserNameUtil.getActorFullName(feed.getActor());
    }

    public static String getActorFirstName(BinderFeed feed) {
        return feed == null ? "" : UserNameUtil.getActorFirstName(feed.getActor());
    }
}
