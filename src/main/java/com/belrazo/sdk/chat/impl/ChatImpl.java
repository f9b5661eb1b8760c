/*
 * The Chat of the chat client's public model over the engine's UserBinder, which the screens and
 * ChatDetailImpl take back with getUserBinder. Its id is the binder's id (the key under which
 * ActionListenerManager holds the chat's controllers); a one-to-one chat is a conversation
 * binder (one peer, BinderPresenterImpl). Its tags are the binder's tags by name; its unread
 * feeds are the binder's. In a Parcel it is its binder's ids, as FileImpl writes its file's.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatImpl implements Chat {

    public static final Parcelable.Creator<Chat> CREATOR = new Parcelable.Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel source) {
            String id = source.readString();
            String objectId = source.readString();
            UserBinder userBinder = new UserBinder();
            userBinder.setId(id);
            userBinder.setObjectId(objectId);
            return new ChatImpl(userBinder);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
    private final UserBinder userBinder;

    public ChatImpl(UserBinder userBinder) {
        this.userBinder = userBinder;
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public String getId() {
        return userBinder.getBinderId();
    }

    @Override
    public boolean isIndividualChat() {
        return userBinder.isConversation();
    }

    @Override
    public Map<String, String> getTags() {
        Map<String, String> tags = new HashMap<>();
        List<BinderTag> tagList = userBinder.getTags();
        if (tagList != null) {
            for (BinderTag tag : tagList) {
                tags.put(tag.getName(), tag.getValue());
            }
        }
        return tags;
    }

    @Override
    public int getUnreadFeedCount() {
        return userBinder.getUnreadFeedCount();
    }

    /** The binder's name (a meeting's topic when it has one). */
    @Override
    public String getTopic() {
        return userBinder.getName();
    }

    @Override
    public long getLastFeedTimeStamp() {
        return userBinder.getLastFeedTimestamp();
    }

    /** Clears the binder's unread badge; an engine error reaches the callback as the SDK's code. */
    @Override
    public void markAsRead(final ApiCallback<Void> callback) {
        userBinder.markAsRead(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
                }
            }
        });
    }

    /** The local path of the binder's cover once downloaded; null when the binder has none. */
    @Override
    public void fetchCover(final ApiCallback<String> callback) {
        if (!userBinder.hasCover()) {
            callback.onCompleted(null);
            return;
        }
        userBinder.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
            @Override
            public void onProgressUpdate(String requestId, long value, long max) {
            }

            @Override
            public void onComplete(String requestId, String filePath) {
                callback.onCompleted(filePath);
            }

            @Override
            public void onError(String requestId, int errorCode, String errorMessage) {
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChatDetail getChatDetail() {
        return new ChatDetailImpl(this);
    }

    @Override
    public User getOwner() {
        BinderMember owner = userBinder.getOwner();
        return owner != null ? new UserImpl(owner) : null;
    }

    /** The last activity's text: its comment, else the sentence the flow lists give it (as the timeline shows it). */
    @Override
    public String getLastFeedContent() {
        BinderFeed feed = getLastFeed();
        if (feed == null) {
            return "";
        }
        String text = BinderFeedUtil.getFullFeedContent(feed);
        if (TextUtils.isEmpty(text)) {
            text = BinderFlowUtil.getOperationInfo(feed);
        }
        return text == null ? "" : text;
    }

    @Override
    public User getLastFeedMember() {
        BinderFeed feed = getLastFeed();
        BinderMember actor = feed != null ? feed.getActor() : null;
        return actor != null ? new UserImpl(actor) : null;
    }

    /** Status 10 is a binder the user is invited to and has not accepted yet (as the timeline's invitation rows read it). */
    @Override
    public boolean isAccepted() {
        return userBinder.getStatus() != 10;
    }

    private BinderFeed getLastFeed() {
        return userBinder.getInnerBinder() != null ? userBinder.getInnerBinder().getLastFeed() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userBinder.getId());
        dest.writeString(userBinder.getObjectId());
    }
}
