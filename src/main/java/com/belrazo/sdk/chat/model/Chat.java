/*
 * A chat of the chat client's public model (a binder seen by the app): its id, whether it is a
 * one-to-one chat, its tags (name to value, as the shell reads them), its unread feeds, its topic,
 * the time of its last feed, and the access a member has in it; it is marked read and its cover
 * fetched (a local file path) through callbacks. It crosses screens in a Parcel (ChatImpl).
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcelable;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

import java.util.Map;

public interface Chat extends Parcelable {

    enum MemberAccessType {
        NONE,
        OWNER,
        EDITOR,
        VIEWER
    }

    String getId();

    boolean isIndividualChat();

    Map<String, String> getTags();

    int getUnreadFeedCount();

    String getTopic();

    long getLastFeedTimeStamp();

    void markAsRead(ApiCallback<Void> callback);

    void fetchCover(ApiCallback<String> callback);

    /** The chat's members, settings and actions. */
    ChatDetail getChatDetail();

    /** The chat's owner (null when the engine holds none). */
    User getOwner();

    /** The text of the chat's last activity ("" when it has none). */
    String getLastFeedContent();

    /** Who made the chat's last activity (null when it has none). */
    User getLastFeedMember();

    /** False while the user's invitation to the chat is still pending. */
    boolean isAccepted();
}
