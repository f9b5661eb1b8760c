/*
 * Wraps a user's view of one binder entry and reads each field on demand as a named property
 * through the EntityBase getters. The board id, session key and inner board id are kept in
 * AtomicReference fields after the first non-null read. The inner binder, category and meeting
 * record resource objects are rebuilt only when the id they point at changes. Tag lookups and the
 * unread-badge reset are sent through mBinderSdk as JSON requests with random request ids and
 * handled in callbacks. getInnerBoardId feeds getInnerBinder, getMeetRecordResource and getTags,
 * so all three target the inner board rather than this entry's own object.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class is used to present the basic model data of a Binder View item. For the Inner Binder
 * data, see {@link InnerBinder}.
 */
public class UserBinder extends EntityBase {

    /**
     * Holds the board id once the property gives a non-null value and is never refreshed after
     * that. A null read leaves it empty, so the next call queries the property again.
     */
    private AtomicReference binderIdCache = new AtomicReference<>();
    /**
     * Holds the meeting session key under the same rule as the board id: set on the first non-null
     * read and kept from then on.
     */
    private AtomicReference sessionKeyCache = new AtomicReference<>();
    /**
     * Holds the inner board id under the same set-once rule; getInnerBinder, getMeetRecordResource
     * and getTags all depend on it.
     */
    private AtomicReference innerBoardIdCache = new AtomicReference<>();
    /**
     * Keeps the last inner binder handed out, so callers get the same instance while the inner
     * board id is unchanged.
     */
    private InnerBinder innerBinder;
    private UserCategory category;
    /**
     * This is not the cover path itself. It holds a random token while a cover download is in
     * flight and is null otherwise, so it works as a busy flag.
     */
    private String coverPath;
    private BinderResource meetRecordResource;

    /**
     * An access type of 200 or more counts as writable; for example, 100 gives false and 200 gives
     * true.
     */
    public boolean canWrite() {
        return getAccessType() >= 200;
    }

    public void downloadThumbnailPath(final OnDownloadListener listener) {
        // Only one download runs at a time. A call made while the token is set returns at once and
        // never reaches the listener.
        if (StringUtils2.isEmpty(coverPath)) {
            coverPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("cover_path", coverPath, new DownloadAdapter("cover_path", listener) {

                @Override
                public void onResponse(JsonResponse response, String reqId) {
                    super.onResponse(response, reqId);
                    // The token is cleared only when isRequestDone is true, which lets the next
                    // call start a fresh download. Responses for which isRequestDone is false keep
                    // it set.
                    if (response.isRequestDone()) {
                        coverPath = null;
                    }
                }
            });
        }
    }

    public int getAccessType() {
        return super.getPropertyIntValue("access_type");
    }

    public String getAgenda() {
        return super.getProperty("meet_agenda");
    }

    public int getAssignedToMeTodoCount() {
        InnerBinder innerBinder = getInnerBinder();
        return innerBinder != null ? innerBinder.getAssignedToMeTodoCount() : 0;
    }

    public String getBinderId() {
        if (null == binderIdCache.get()) {
            binderIdCache.set(super.getProperty("board_id"));
        }
        return (String) binderIdCache.get();
    }

    public UserCategory getCategory() {
        String categoryId = super.getProperty("category");
        if (!StringUtils2.isEmpty(categoryId)) {
            // The cached category is replaced only when the stored id differs, so repeated calls
            // return the same instance. An empty id drops the cache and the method returns null.
            if (category == null || !StringUtils2.isEqual(category.getId(), categoryId)) {
                category = new UserCategory();
                category.setId(categoryId);
                category.setObjectId(mObjectId);
            }
        } else {
            category = null;
        }
        return category;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public InnerBinder getInnerBinder() {
        String innerBinderId = getInnerBoardId();
        // With no inner board id, a fresh InnerBinder without an object id is built on every call,
        // so callers never receive null.
        if (!StringUtils2.isNotEmpty(innerBinderId)) {
            innerBinder = new InnerBinder();
        } else if (innerBinder == null || !StringUtils2.isEqual(innerBinder.getObjectId(), innerBinderId)) {
            innerBinder = new InnerBinder();
            innerBinder.setObjectId(innerBinderId);
        }
        return innerBinder;
    }

    public long getLastAccessedTime() {
        return super.getPropertyLongValue("accessed_time");
    }

    public long getLastFeedTimestamp() {
        return super.getPropertyLongValue("last_feed_timestamp");
    }

    public long getMeetEndTime() {
        return super.getPropertyLongValue("meet_end_time");
    }

    public BinderResource getMeetRecordResource() {
        String boardId = getInnerBoardId();
        // Reads the record resource id from the inner board object, not from this entry.
        String resId = mBinderSdk.getPropertyStringValue(boardId, "",
                "meet_record_resource");
        if (!StringUtils2.isEmpty(resId)) {
            // Rebuilds the resource only when its id changes and binds it to the inner board; an
            // empty id clears it and the method returns null.
            if (meetRecordResource == null || !StringUtils2.isEqual(meetRecordResource.getId(), resId)) {
                meetRecordResource = new BinderResource();
                meetRecordResource.setId(resId);
                meetRecordResource.setObjectId(boardId);
            }
        } else {
            meetRecordResource = null;
        }
        return meetRecordResource;
    }

    public long getMeetStartTime() {
        return super.getPropertyLongValue("meet_start_time");
    }

    public String getMeetTopic() {
        return super.getProperty("meet_topic");
    }

    public String getMeetUrl() {
        return super.getProperty("meet_url");
    }

    public int getMemberCount() {
        return (int) super.getPropertyLongValue("total_members");
    }

    public String getName() {
        // A meeting shows its topic when one is set. Anything else, including a meeting with an
        // empty topic, falls back to the name property.
        if (isMeet() && !TextUtils.isEmpty(getMeetTopic())) {
            return getMeetTopic();
        }

        return super.getProperty("name");
    }

    public int getNotificationLevel() {
        return super.getPropertyIntValue("push_notification_level");
    }

    public int getOpenedTodoCount() {
        return (int) super.getPropertyLongValue("total_open_todos");
    }

    public String getOriginalBinderId() {
        return super.getProperty("meet_original_board_id");
    }

    public UserBinder getOriginalRecurringMeet() {
        // Builds a new detached entry on each call. It shares this entry's object id and takes its
        // id from the stored id of the original recurring meeting.
        UserBinder originalMeet = new UserBinder();
        originalMeet.setObjectId(getObjectId());
        originalMeet.setId(super.getProperty("original_recurrent_meet_userboard"));
        return originalMeet;
    }

    public BinderMember getOwner() {
        // Delegates to the inner binder; when there is no inner board id, that binder has no
        // object id.
        return getInnerBinder().getOwner();
    }

    public int getPageCount() {
        return (int) super.getPropertyLongValue("total_pages");
    }

    public String getRRule() {
        return super.getProperty("rrule");
    }

    public long getScheduledEndTime() {
        return super.getPropertyLongValue("scheduled_end_time");
    }

    public long getScheduledStartTime() {
        return super.getPropertyLongValue("scheduled_start_time");
    }

    public String getSessionKey() {
        if (null == sessionKeyCache.get()) {
            sessionKeyCache.set(super.getProperty("meet_session_key"));
        }
        return (String) sessionKeyCache.get();
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public List<BinderTag> getTags() {
        // This list is returned right after sendRequest, and entries are added inside the response
        // callback. Its contents therefore reflect only the responses the SDK has delivered by the
        // time the caller reads it.
        final List<BinderTag> tagsList = new ArrayList<>();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        final String boardId = getInnerBoardId();
        request.setObjectId(boardId);
        request.addDataItem("property", "tags");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                // A failed response or missing data leaves the list empty; no error is signalled.
                if (response.isRequestSuccess()) {
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        List<JsonResponseData> tags = data.datasWithKey("tags");
                        if (tags != null) {
                            for (JsonResponseData tag : tags) {
                                BinderTag binderTag = new BinderTag();
                                binderTag.setId(tag.stringValueWithKey("id"));
                                // Each tag is bound to the inner board id, so later property reads
                                // on the tag go to that board.
                                binderTag.setObjectId(boardId);
                                tagsList.add(binderTag);
                            }
                        }
                    }
                }
            }
        });
        return tagsList;
    }

    public String getThumbnailPath() {
        return super.getProperty("cover_path");
    }

    public long getTotalSignaturesCount() {
        return super.getPropertyLongValue("board_total_signatures");
    }

    public int getTotalTodoCount() {
        return (int) super.getPropertyLongValue("total_todos");
    }

    public int getUnreadFeedCount() {
        return (int) super.getPropertyLongValue("feed_unread_count");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public long getWaitingSignaturesCount() {
        return super.getPropertyLongValue("user_board_waiting_signatures");
    }

    public boolean hasCallFlag() {
        // Matches on the tag name alone, whatever its value; isUCMeet also requires the value to
        // be true.
        List<BinderTag> tagList = getTags();
        if (tagList != null) {
            for (BinderTag tag : tagList) {
                if (tag != null && "API_MXCallFlag".equals(tag.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCover() {
        return super.getPropertyBoolValue("has_cover");
    }

    public boolean isAnonymousBinder() {
        return super.getPropertyBoolValue("is_anonymous_board");
    }

    public boolean isBusinessLibrary() {
        return super.getPropertyBoolValue("is_business_library");
    }

    public boolean isConversation() {
        return super.getPropertyBoolValue("isconversation");
    }

    public boolean isExternal() {
        // Only org members can see an entry as external. For any other user the flag is ignored
        // and the method returns false.
        return MyProfileInteractorImpl.getInstance().isOrgMember() && super.getPropertyBoolValue("is_external");
    }

    public boolean isFavorite() {
        return super.getPropertyBoolValue("is_favorite");
    }

    public boolean isJBHEnabled() {
        return super.getPropertyBoolValue("is_jbh_meet");
    }

    public boolean isMeet() {
        return super.getPropertyBoolValue("is_meet");
    }

    public boolean isMeetEnded() {
        return super.getPropertyBoolValue("is_meet_ended");
    }

    public boolean isMeetStarted() {
        return super.getPropertyBoolValue("is_meet_started");
    }

    public boolean isNotificationOff() {
        // Only the exact level 20 counts as off; every other level, higher ones included, gives
        // false.
        return getNotificationLevel() == 20;
    }

    public boolean isOwner() {
        return super.getPropertyBoolValue("is_owner");
    }

    public boolean isRecurringMeet() {
        return super.getPropertyBoolValue("is_recurring_meet");
    }

    public boolean isRestricted() {
        return super.getPropertyBoolValue("is_restricted");
    }

    public boolean isSendNotificationOff() {
        return super.getPropertyBoolValue("is_send_notification_off");
    }

    public boolean isUCMeet() {
        List<BinderTag> tagList = getTags();
        if (tagList != null) {
            for (BinderTag tag : tagList) {
                // The tag value must be the string true, so a flag tag set to false or left empty
                // does not count.
                if (tag != null && "API_MXCallFlag".equals(tag.getName()) && Boolean.TRUE.toString().equals(tag.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void markAsRead(final Interactor.Callback<Void> listener) {
        // The badge is cleared using this entry's own object id and id, not those of the inner
        // board.
        JsonRequest request = new JsonRequest("USER_CLEAR_USERBOARD_UNREAD_BADGE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(mObjectId);
        request.addDataItem("userboard_id", mId);
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                // Any response code other than SUCCESS is reported through onError. With a null
                // listener the result is dropped either way.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (listener != null) {
                        listener.onCompleted(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Lazily loaded and kept by the same rule as the board id; it is shared by getInnerBinder,
     * getMeetRecordResource and getTags.
     */
    public String getInnerBoardId() {
        if (null == innerBoardIdCache.get()) {
            innerBoardIdCache.set(super.getProperty("inner_board_id"));
        }
        return (String) innerBoardIdCache.get();
    }

}
