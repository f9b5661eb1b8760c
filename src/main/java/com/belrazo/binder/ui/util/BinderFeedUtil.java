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

    /** The feed types a flow's activity list shows: those FlowDetailsAdapter.getDataViewType gives a row. */
    private static final java.util.Set<Integer> FLOW_ACTIVITY_TYPES = new java.util.HashSet<>(java.util.Arrays.asList(
            102, 260, 605, 630, 632, 635, 636, 637, 606, 640, 641, 642, 645, 646, 647, 720, 721, 722, 724, 726,
            1222, 1225, 1227, 104, 230, 240, 250, 262, 270, 271, 272, 600, 601, 602, 603, 604, 607, 608, 609, 610,
            622, 623, 624, 625, 626, 627, 628, 638, 650, 651, 652, 656, 657, 660, 661, 662, 666, 667, 670, 671, 672,
            676, 677, 680, 681, 682, 684, 687, 690, 691, 692, 694, 697, 710, 711, 712, 714, 717, 780, 781, 800, 801,
            802, 803, 804, 805, 806, 1200, 1201, 1202));

    public static boolean isSupportedFlowActivity(BinderFeed feed) {
        return feed != null && FLOW_ACTIVITY_TYPES.contains(feed.getType());
    }

    /**
     * Whether the feed is the "created a document to sign" activity (type 1200, sign status 20) of a flow whose
     * header already shows the signature: any such feed but the header feed itself.
     */
    public static boolean isCreatedSignatureActivity(BinderFeed headerFeed, BinderFeed feed) {
        return headerFeed != null && feed != null && feed != headerFeed && feed.getType() == 1200
                && feed.getSignatureFile() != null && feed.getSignatureFile().getSignStatus() == 20;
    }

    /** Whether the feed pins a web page: its first page is of type 60, the chat's web-link row (view type 7). */
    public static boolean isWebURLFeedWithFeedObject(BinderFeed feed) {
        return feed != null && feed.getFirstPage() != null && feed.getFirstPage().getType() == 60;
    }

    /** The address of the web page the feed pins (its first page's url). */
    public static String getWebPageURLWithFeedObject(BinderFeed feed) {
        return feed == null || feed.getFirstPage() == null ? null : feed.getFirstPage().getUrl();
    }

    /** The message a submitted transaction (type 1225) carries: the comment sent with it, quoted in the chat. */
    public static String getSubmittedFeedMsg(BinderFeed feed) {
        return getFullFeedContent(feed);
    }
}
