/*
 * Wraps one BinderFeed and, when constructed, maps the feed's type and content to an integer
 * viewType that picks how a chat list renders the entry. It also sets a playable flag. resolveType
 * drives the mapping. It consults page-type, comment-media, resource-status and meet-invite
 * helpers, all of which read the wrapped feed. The playable flag it sets is later read by
 * isPendingLocal and, through isResourceSettled, by isDisplayable, so resolution must run before
 * those queries. Equality and hashing depend on the feed alone, and toDecoratedList builds
 * wrappers in bulk.
 */
package com.belrazo.feed;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.MimeUtil;
import com.belrazo.mvp.CommentPlaybackState;

import ezvcard.VCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a {@link BinderFeed} together with the view type used to display it.
 */

public class DecoratedFeed {
    private BinderFeed feed;
    /**
     * Rendering type chosen by resolveType. It is -1 when the feed is null, or when its type
     * matches no case and it is not a meet feed. It is public and is overwritten by withViewType
     * after resolution.
     */
    public int viewType;
    private int index = -1;
    private Object tag = null;
    private boolean highlighted = false;
    /**
     * Set only inside resolveType for feed types 200 and 201, so it stays false for every other
     * type.
     */
    private boolean playable = false;
    /**
     * Playback state built lazily and cached by getCommentMedia, then reset whenever the feed's
     * comment loses its media.
     */
    private CommentPlaybackState commentMedia;
    /**
     * Filled only through setVCard; resolveType never sets it.
     */
    private VCard vcard;

    public DecoratedFeed(BinderFeed feed) {
        // The feed must be assigned before resolveType runs, because every helper it calls reads
        // this field or getFeed().
        this.feed = feed;
        resolveType();
    }

    /**
     * Returns the first page's type only for feed types 200 and 240. Any other feed type, a null
     * feed or a missing first page yields 1. For example, a type 201 feed whose first page has
     * type 60 still yields 1, so isSpecialPage is false for it.
     */
    private int getPageType(BinderFeed feed) {
        if (feed == null) {
            return 1;
        }

        if (200 == feed.getType()
                || 240 == feed.getType()) {
            BinderPage firstPage = feed.getFirstPage();
            if (firstPage != null) {
                return firstPage.getType();
            }
        }

        return 1;
    }

    private boolean isSpecialPage(BinderFeed feed) {
        return getPageType(feed) == 60;
    }

    private boolean isSomePageType(BinderFeed feed) {
        return getPageType(feed) == 20;
    }

    /**
     * Checks only the comment from getBinderComment, whereas getCommentMedia finds its comment
     * through BinderFeedUtil.
     */
    private boolean hasCommentMedia() {
        if (feed == null) {
            return false;
        }
        BinderComment comment = feed.getBinderComment();
        return comment != null && comment.hasMedia();
    }

    /**
     * isResourcePending and isUnsupportedArchive both answer true when there is no resource, so a
     * feed without one always counts as not ready here.
     */
    private boolean isNotReady() {
        return isResourceError() || isResourcePending() || isUnsupportedArchive();
    }

    private boolean isResourceError() {
        if (!hasResource()) {
            return false;
        }

        return getFeed().getResource().getStatus() == 40;
    }

    private boolean isFlowReplyFeed() {
        return feed != null && feed.isFlowReply();
    }

    /**
     * A missing resource counts as pending. This means resolveType's non-image branch needs both a
     * resource and a status other than 30.
     */
    private boolean isResourcePending() {
        if (!hasResource()) {
            return true;
        }

        return getFeed().getResource().getStatus() == 30;
    }

    /**
     * Matches ".zip" anywhere in the lowercased name, so "a.zip.pdf" also counts, before falling
     * back to status 50.
     */
    private boolean isUnsupportedArchive() {
        if (!hasResource()) {
            return true;
        }

        String name = getFeed().getResource().getName();
        if (name.toLowerCase().indexOf(".zip") != -1) {
            return true;
        }

        return getFeed().getResource().getStatus() == 50;
    }

    /**
     * With no resource, the answer depends on the playable flag that resolveType already set: the
     * feed is settled unless it is both playable and local. With a resource, statuses 10, 20, 30
     * and 40 count as settled, and any other status, such as 50, does not.
     */
    private boolean isResourceSettled() {
        if (!hasResource()) {
            return !isPendingLocal();
        }

        int status = getFeed().getResource().getStatus();
        return status == 10
                || status == 20
                || status == 40
                || status == 30;
    }

    private boolean isLocalFeed() {
        return feed != null && !feed.isServerFeed();
    }

    private void resolveType() {
        // Resetting viewType to -1 first means a null feed leaves -1 and playable stays false.
        // Within each case the first matching rule wins.
        viewType = -1;
        if (feed == null) {
            return;
        }

        int feedType = feed.getType();
        switch (feedType) {
            case 100:
                // Depends on a runtime flag read once at construction. The same type 100 feed can
                // therefore resolve to 14 or 3, and the value is not recomputed later.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_beginning)) {
                    viewType = 14;
                } else {
                    viewType = 3;
                }
                break;
            case 101:
            case 104:
            case 250:
            case 270:
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 603:
            case 628:
            case 701:
            case 703:
            case 742:
            case 805:
            case 1201:
            case 1202:
            case 1221:
                viewType = 3;
                break;
            case 102:
                // Order matters here. A flow reply gets 24 even when its comment has media;
                // otherwise media gives 0 and a plain comment gives 1.
                if (isFlowReplyFeed()) {
                    viewType = 24;
                } else if (hasCommentMedia()) {
                    viewType = 0;
                } else {
                    viewType = 1;
                }
                break;
            case 200:
            case 201: {
                // Page-create subtype 6 short-circuits to 3 before any page or resource check,
                // leaving playable false.
                if (BinderFeedUtil.getFeedPageCreateSubType(feed) == 6) {
                    viewType = 3;
                    break;
                }
                BinderPage firstPage = feed.getFirstPage();
                if (firstPage != null && firstPage.isPlayable()) {
                    viewType = 5;
                    playable = true;
                } else if (hasNonImageResource() && !isResourcePending()) {
                    if (BinderFeedUtil.isVCFFeed(feed)) {
                        viewType = 28;
                        playable = true;
                    } else {
                        viewType = 8;
                        playable = true;
                    }
                } else if (isSpecialPage(feed)) {
                    viewType = 7;
                } else if (isSomePageType(feed)) {
                    viewType = 12;
                } else {
                    // Fallback is 8, playable when the first page has type 10 or 50 or any
                    // resource exists. Example: a type 200 feed has an image resource and a
                    // non-playable first page of type 10. It skips the non-image branch,
                    // getPageType gives 10 (neither 60 nor 20), and it lands here as 8 with
                    // playable true.
                    viewType = 8;
                    if (firstPage != null
                            && (firstPage.getType() == 10
                                    || firstPage.getType() == 50)) {
                        playable = true;
                    } else if (feed.getResource() != null) {
                        playable = true;
                    }
                }
                break;
            }
            case 230:
                viewType = 6;
                break;
            case 240:
                viewType = 26;
                break;
            case 260:
                // Position-comment checks run in order, so 15 takes precedence over 24. Any other
                // type 260 feed gets 2.
                if (this.feed.isPositionCommentFeed()) {
                    viewType = 15;
                } else if (this.feed.isPositionCommentReplyFeed()) {
                    viewType = 24;
                } else {
                    viewType = 2;
                }
                break;
            case 271:
            case 272:
            case 610:
            case 623:
            case 700:
            case 702:
                viewType = 18;
                break;
            case 300:
                viewType = 10;
                break;
            case 600:
            case 601:
            case 602:
            case 604:
            case 608:
            case 609:
                viewType = 11;
                break;
            case 605:
                viewType = 25;
                break;
            case 606:
                // A type 606 feed whose to-do attachment was deleted falls back to 3 instead of
                // 25.
                if (feed.isTodoAttachmentDeleted()) {
                    viewType = 3;
                } else {
                    viewType = 25;
                }
                break;
            case 624:
            case 625:
            case 626:
            case 627:
            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
            case 740:
            case 780:
            case 781:
                viewType = 27;
                break;
            case 630:
            case 632:
            case 635:
            case 636:
            case 637:
            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647:
            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                viewType = 24;
                break;
            case 900:
                viewType = 17;
                break;
            case 1000:
            case 1010:
                viewType = 19;
                break;
            case 1100:
                viewType = 20;
                break;
            case 1110:
                viewType = 21;
                break;
            case 1200: {
                SignatureFile signatureFile = feed.getSignatureFile();
                // The result is 3 only when the signature file exists with sign status 30 and the
                // feed was not self-signed. A missing file or any other status gives 22.
                if (signatureFile != null && signatureFile.getSignStatus() == 30) {
                    if (!feed.isSelfSigned()) {
                        viewType = 3;
                    } else {
                        viewType = 22;
                    }
                } else {
                    viewType = 22;
                }
                break;
            }
            case 1210:
            case 1211:
                viewType = 23;
                break;
            case 1220:
                viewType = 29;
                break;
            case 1222:
            case 1225:
            case 1226:
            case 1227:
                viewType = 31;
                break;
            default:
                // other feeds keep -1 unless they belong to a meet
                if (this.feed.isMeetFeed()) {
                    // Example: a type 803 meet feed from someone else, where the current user is a
                    // non-owner member with status 10, gives 30. Every other meet feed gives 9.
                    if (isPendingMeetInvite(this.feed)) {
                        viewType = 30;
                    } else {
                        viewType = 9;
                    }
                }
                break;
        }
    }

    public int getViewType() {
        return viewType;
    }

    public BinderFeed getFeed() {
        return feed;
    }

    /** The feed this decorates, as the chat's row actions read it. */
    public BinderFeed getOriginalFeed() {
        return feed;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // two decorated feeds are equal if the feeds are same, even though the types are different.
        DecoratedFeed that = (DecoratedFeed)o;
        // Requires a non-null feed on this instance. viewType is ignored, which matches hashCode.
        return (feed.equals(that.feed));
    }

    public CommentPlaybackState getCommentMedia() {
        // The state is built once per wrapper and reused. When the comment is gone or has no
        // media, the cache is cleared, so a comment that regains media gets a fresh state object.
        BinderComment comment = BinderFeedUtil.getComment(getFeed());
        if (comment == null || !comment.hasMedia()) {
            commentMedia = null;
        } else if (commentMedia == null) {
            commentMedia = CommentPlaybackState.of(comment);
        }
        return commentMedia;
    }

    public boolean hasResource() {
        // A resource counts only when it exists and its id is not empty. getFeed()
        // is called unguarded, so the wrapped feed must be non-null.
        EntityBase resource = getFeed().getResource();
        return resource != null && !util.StringUtils2.isEmpty(resource.getId());
    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hashtables such as those provided by
     * <code>HashMap</code>.
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     * @see java.util.Hashtable
     */
    @Override
    public int hashCode() {
        return feed.hashCode();
    }

    public boolean isDefaultType() {
        return viewType == 1;
    }

    public boolean isHiddenFeed() {
        // A null feed is hidden. Types 603, 742 and 628 are hidden too, even though resolveType
        // gives them viewType 3.
        if (feed == null) {
            return true;
        }
        return feed.getType() == 603 ||
                feed.getType() == 742 ||
                feed.getType() == 628;
    }

    public boolean hasNonImageResource() {
        // A resource with an empty name counts as non-image because ext stays null. Example:
        // "Report.PDF" gives ext "pdf", and the result is true unless MimeUtil.isImageFile accepts
        // it. With no resource the result is false.
        BinderResource resource = feed.getResource();
        if (resource != null) {
            String ext = null;
            String name = resource.getName();
            if (!TextUtils.isEmpty(name)) {
                ext = MimeUtil.getExtension(name).toLowerCase();
            }
            if (ext == null || !MimeUtil.isImageFile(ext)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPendingLocal() {
        // Reads playable from resolveType, so the result is false for any feed whose type is not
        // 200 or 201.
        return playable && isLocalFeed();
    }

    public boolean isDeleted() {
        return feed != null && feed.getPropertyBoolValue("is_deleted");
    }

    /** Only a feed the server has can be acted on. */
    public boolean isActionable() {
        return feed != null && feed.isServerFeed();
    }

    /** The feed's file is on its way up. */
    public boolean isTransferring() {
        return feed != null && feed.getFileUploadProgress() > 0 && feed.getFileUploadProgress() < 1;
    }

    public BinderObject getBinder() {
        return feed == null ? null : feed.getBinderObject();
    }

    public boolean isSentByMe() {
        return feed != null && feed.isSentFromMyself();
    }

    public boolean isDisplayable() {

        // Server feeds always display. A local feed with a resource displays when isNotReady
        // holds, and one without a resource defers to isResourceSettled.
        if (getFeed().isServerFeed()) {
            return true;
        }

        if (hasResource()) {
            return isNotReady();
        } else {
            return isResourceSettled();
        }
    }

    public boolean isResourceQueued() {
        BinderResource resource = getFeed().getResource();
        if (resource == null) {
            return false;
        }
        // Statuses 10 and 20 count as queued. A missing resource gives false here, unlike
        // isResourcePending.
        int status = getFeed().getResource().getStatus();
        return status == 20 || status == 10;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DecoratedFeed{");
        sb.append("mFeed=").append(feed);
        sb.append(", mType=").append(viewType);
        sb.append('}');
        return sb.toString();
    }

    public static boolean isPendingMeetInvite(BinderFeed feed) {
        // Needs a non-null feed. Returns true only for a type 803 meet feed not sent by the
        // current user whose meet binder lists the current user as a non-owner member with status
        // 10. Any null along the meet, inner binder or member chain gives false.
        if (!feed.isMeetFeed()
                || feed.isSentFromMyself()
                || feed.getType() != 803) {
            return false;
        }

        UserBinder meetUserBinder = feed.getMeet();
        if (meetUserBinder != null) {
            BinderObject meet = meetUserBinder.getInnerBinder();
            if (meet != null) {
                final List<BinderMember> members = meet.getMembers();
                if (members != null) {
                    for (final BinderMember member : members) {
                        if (member.isMyself() && !member.isOwner() && member.getStatus() == 10) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public static DecoratedFeed create(BinderFeed feed) {
        return new DecoratedFeed(feed);
    }

    public int getFeedType() {
        // Returns 0 for a null feed, while viewType uses -1 for the same case.
        if (feed == null) {
            return 0;
        }

        return feed.getType();
    }

    public void setHighlighted(boolean highlighted) {
        // Only viewType 10 can stay highlighted; for any other type the flag is forced to false.
        // Call this after any withViewType override.
        if (viewType == 10) {
            this.highlighted = highlighted;
        } else {
            this.highlighted = false;
        }
    }

    public static DecoratedFeed withViewType(BinderFeed feed, int viewType) {
        // resolveType still runs in the constructor, so playable reflects the feed's own type even
        // though viewType is then replaced.
        DecoratedFeed decoratedFeed = new DecoratedFeed(feed);
        decoratedFeed.viewType = viewType;
        return decoratedFeed;
    }

    public static List toDecoratedList(List feeds) {
        // Null input gives an empty list. Order is preserved with one wrapper per element, and
        // every element must be a BinderFeed or the unchecked cast throws ClassCastException.
        List<DecoratedFeed> list = new ArrayList<>();
        if (feeds != null) {
            for (BinderFeed feed : (List<BinderFeed>) feeds) {
                list.add(create(feed));
            }
        }

        return list;
    }

    public VCard getVCard() {
        return vcard;
    }

    public void setVCard(VCard vCard) {
        this.vcard = vCard;
    }
}
