/*
 * Helpers the chat screens use to read a feed (one activity of a conversation), declared nowhere in
 * the tree; written from its callers, with only the members the cycle's most used files call: the
 * comment the feed carries (its own, else the page's, to-do's or flow's comment it refers to), and
 * the name of the member who did the activity, as UserNameUtil makes it.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    /** The display name of the member the activity was done to (an assignee, an invitee). */
    public static String getEffectUserName(BinderFeed feed) {
        return feed == null ? "" : UserNameUtil.getDisplayName(feed.getEffectedUser());
    }

    /** The full names of the members the activity was done to. */
    public static List<String> getEffectedUsersWithFullName(BinderFeed feed) {
        List<String> names = new ArrayList<>();
        if (feed != null && feed.getEffectedUser() != null) {
            names.add(UserNameUtil.getActorFullName(feed.getEffectedUser()));
        }
        return names;
    }

    /** The name of the file the feed is about: the feed's own, else its file's. */
    public static String getFileName(BinderFeed feed) {
        if (feed == null) {
            return null;
        }
        String name = feed.getFileName();
        if (name == null || name.isEmpty()) {
            BinderFile file = feed.getFile();
            name = file == null ? null : file.getName();
        }
        return name;
    }

    /** How many replies the feed's comment has. */
    public static int getRepliesCommentCount(BinderFeed feed) {
        return feed == null ? 0 : feed.getPropertyIntValue("replies_comment_count");
    }

    /** Whether the feed's file is a contact card (.vcf). */
    public static boolean isVCFFeed(BinderFeed feed) {
        String name = getFileName(feed);
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(".vcf");
    }

    /** The whole text of the feed's comment. */
    public static String getFullFeedContent(BinderFeed feed) {
        BinderComment comment = getComment(feed);
        return comment == null ? "" : comment.getText();
    }

    /** The sub-type of a page-create feed (types 200, 201): 5 and 6 show no page, 6 a failed preview. */
    public static int getFeedPageCreateSubType(BinderFeed feed) {
        return feed == null ? 0 : feed.getPropertyIntValue("page_create_sub_type");
    }
}
