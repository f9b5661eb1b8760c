/*
 * Exposes a binder's properties and related objects. Scalar getters read EntityBase properties
 * directly. Id-backed getters (owner, self entries, last feed, user binder) build a lightweight
 * entity holding only an id and object id, and cache it in a field until the stored id changes.
 * Member and tag lists come from a RETRIEVE_LIST request sent through the SDK, and the method
 * returns the list the response listener fills. findMember lets that listener detect members it
 * has already added.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import util.StringUtils2;

public class BinderObject extends EntityBase {
    /**
     * Cached wrappers for the id-backed getters; each is replaced when its property id changes.
     */
    private BinderMember owner;
    private UserBinder userBinder;
    private BinderMember myselfInTeam;
    private BinderMember myselfInBinder;
    private BinderFeed lastFeed;


    public long getCreatedTime() {
        return 0;
    }

    public long getUpdatedTime() {
        return 0;
    }

    /**
     * Check if there is write access on binder for me.
     *
     * @return true/false
     */
    public boolean canWrite() {
        // Uses the access values that BinderMember tests: 200 (editor) and 300 (owner) pass, and
        // 100 (viewer) fails.
        return getAccessType() >= 200;
    }

    /**
     * Gets the access type for me
     *
     * @return the access type
     */
    public int getAccessType() {
        // Same access_type key that BinderMember reads, here on the binder itself.
        return super.getPropertyIntValue("access_type");
    }

    /**
     * Gets the number of tasks assigned to me
     *
     * @return assigned to me todo count
     */
    public int getAssignedToMeTodoCount() {
        // The long property is narrowed to int, so values above Integer.MAX_VALUE wrap.
        return (int) super.getPropertyLongValue("assign_to_me_todo_count");
    }

    /**
     * Gets the binder description
     *
     * @return binder description
     */
    public String getDescription() {
        return super.getProperty("description");
    }

    /**
     * Gets the mail-in address for this binder.
     *
     * @return the email address
     */
    public String getEmailAddress() {
        return super.getProperty("email_address");
    }

    /**
     * Gets the last feed of this binder.
     *
     * @return the last feed of this binder,never return null if the binder has no feed,an empty
     * BinderFeed object is returned.
     */
    public BinderFeed getLastFeed() {
        // Unlike getMyselfInBinder, an empty id gives an empty BinderFeed, never null. That empty
        // feed is a new instance on every call and is not cached.
        String feedId = super.getProperty("last_feed");
        if (!StringUtils2.isEmpty(feedId)) {
            if (lastFeed == null || !StringUtils2.equals(lastFeed.getId(), feedId)) {
                lastFeed = new BinderFeed();
                lastFeed.setId(feedId);
                lastFeed.setObjectId(mObjectId);
            }
        } else {
            lastFeed = new BinderFeed();
        }

        return lastFeed;
    }

    /**
     * Get member count.
     *
     * @return member count.
     */
    public int getMemberCount() {
        return (int) super.getPropertyLongValue("members_count");
    }

    /**
     * Gets all members in this binder.
     *
     * @return the member list.
     */
    public List<BinderMember> getMembers() {
        // Includes bots; see getMembers(boolean).
        return getMembers(false);
    }

    /**
     * Gets all the members of the binder.
     *
     * @param excludeBots exclude bots or not
     * @return member list
     */
    public List<BinderMember> getMembers(boolean excludeBots) {
        // Final so the response listener can add to it. The caller receives this same list,
        // holding whatever the listener has added.
        final List<BinderMember> members = new ArrayList<>();
        // RequestFactory is given a random UUID as the request id.
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setObjectId(mObjectId);
        // Requests the binder's users property, which the response returns under the same key.
        request.addDataItem("property", "users");

        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                // Only a SUCCESS code is read; any other response leaves the list empty.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData responseData = response.getDatas();
                    List<JsonResponseData> list = responseData.datasWithKey("users");
                    if (list != null) {
                        for (JsonResponseData data : list) {
                            // The id is the only field read from each response entry.
                            String memberId = data.stringValueWithKey("id");
                            // Looks the id up in the list built so far, so a user listed twice in
                            // the response is added once.
                            BinderMember member = findMember(BinderObject.this, members, memberId);
                            if (member == null) {
                                // add a member that is not in the list yet
                                member = new BinderMember();
                                member.setId(memberId);
                                member.setObjectId(mObjectId);

                                // exclude bot
                                if (excludeBots && member.getLoginType() == 100) {
                                    // The bot check uses login type 100, as BinderMember.isBot
                                    // does, and runs on the new member before it is added, so a
                                    // skipped bot never enters the list.
                                    continue;
                                }
                                members.add(member);
                            }
                        }
                    }
                }
            }
        });
        return members;
    }

    public List<AbsTodo> getMyTodoList() {
        List<AbsTodo> ret = new ArrayList<AbsTodo>();
        List<String> ids = super.getPropertyStringArrayValue("assign_to_me_todo");
        if (ids != null) {
            for (String id : ids) {
                BinderTodo todo = new BinderTodo();
                todo.setId(id);
                todo.setObjectId(mObjectId);
                ret.add(todo);
            }
        }

        return ret;
    }

    /**
     * Get the object of myself in this binder.
     *
     * @return my user object
     */
    public BinderMember getMyselfInBinder() {
        // Returns null when self_board_user is empty, whereas getMyselfInTeam returns an empty
        // member in the same case.
        String memberId = super.getProperty("self_board_user");
        if (StringUtils2.isEmpty(memberId)) {
            myselfInBinder = null;
        } else if (myselfInBinder == null || !StringUtils2.equals(myselfInBinder.getId(), memberId)) {
            // Rebuilt only when the id differs from the cached member's, so repeated calls return
            // the same instance.
            myselfInBinder = new BinderMember();
            myselfInBinder.setId(memberId);
            myselfInBinder.setObjectId(mObjectId);
        }

        return myselfInBinder;
    }

    /**
     * Get the object of myself in the team which this binder belongs to.
     *
     * @return my user object
     */
    public BinderMember getMyselfInTeam() {
        String memberId = super.getProperty("self_member");
        if (!StringUtils2.isEmpty(memberId)) {
            if (myselfInTeam == null || !StringUtils2.equals(myselfInTeam.getId(), memberId)) {
                myselfInTeam = new BinderMember();
                myselfInTeam.setId(memberId);
                myselfInTeam.setObjectId(mObjectId);
            }
        } else {
            // A new empty member is returned on every call when self_member is empty, so this
            // getter never returns null.
            myselfInTeam = new BinderMember();
        }

        return myselfInTeam;
    }

    /**
     * Gets the binder name
     *
     * @return binder name
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Get the owner of this binder.
     *
     * @return owner.
     */
    public BinderMember getOwner() {
        String memberId = super.getProperty("owner");
        if (!StringUtils2.isEmpty(memberId)) {
            if (owner == null || !StringUtils2.equals(owner.getId(), memberId)) {
                owner = new BinderMember();
                owner.setId(memberId);
                owner.setObjectId(mObjectId);
            }
        } else {
            // No owner id gives a new empty BinderMember on each such call, not null.
            owner = new BinderMember();
        }

        return owner;
    }

    /**
     * Get the pending feed invites count.
     *
     * @return pending invites count
     */
    public int getPendingInvitesCount() {
        return (int) super.getPropertyLongValue("pending_delegate_feed_count");
    }

    /**
     * Gets the revision of this binder
     *
     * @return binder revision
     */
    public long getRevision() {
        return super.getPropertyLongValue("revision");
    }

    /**
     * Get binder tags.
     *
     * @return binder tags.
     */
    public List<BinderTag> getTags() {
        final List<BinderTag> ret = new ArrayList<BinderTag>();
        // Built directly and given a random id through RequestIdHelper, where getMembers uses
        // RequestFactory.
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "tags");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                // Null data or a missing tags list leaves ret empty. Every listed id becomes a
                // tag, with no duplicate check.
                if (response.isRequestSuccess()) {
                    JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        List<JsonResponseData> list = responseData.datasWithKey("tags");
                        if (list != null) {
                            for (JsonResponseData data : list) {
                                BinderTag tag = new BinderTag();
                                tag.setId(data.stringValueWithKey("id"));
                                tag.setObjectId(mObjectId);
                                ret.add(tag);
                            }
                        }
                    }
                }
            }
        });

        return ret;
    }

    /**
     * Gets the used total size of this binder
     *
     * @return used total size of this binder
     */
    public long getUsedTotalSize() {
        return super.getPropertyLongValue("total_size");
    }

    public UserBinder getUserBinder() {
        String binderId = super.getProperty("user_board");
        if (!StringUtils2.isEmpty(binderId)) {
            if (userBinder == null || !StringUtils2.equals(userBinder.getId(), binderId)) {
                userBinder = new UserBinder();
                userBinder.setId(binderId);
                // The object id is the SDK's user id, not this binder's mObjectId.
                userBinder.setObjectId(mBinderSdk.getUserId());
            }
        } else {
            // An empty id gives a new empty UserBinder on each call, never null.
            userBinder = new UserBinder();
        }

        return userBinder;
    }

    public boolean isAnonymousBinder() {
        return super.getPropertyBoolValue("is_anonymous_board");
    }

    /**
     * Check if this binder is a call binder or not.
     *
     * @return true if this binder is a call binder, otherwise return false.
     */
    public boolean isCall() {
        return super.getPropertyBoolValue("iscall");
    }

    /**
     * Check if this binder is a conversation binder.
     *
     * @return true if this binder is a conversation binder, otherwise return false.
     */
    public boolean isConversation() {
        return super.getPropertyBoolValue("isconversation");
    }

    /**
     * Check if the binder is removed from user binders or not.
     *
     * @return true if the binder is removed from user binders
     */
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isMemberApproveEnabled() {
        return super.getPropertyBoolValue("is_owner_delegate_enabled");
    }

    /**
     * Check if this binder is a personal room or not.
     *
     * @return true/false
     */
    public boolean isPersonalRoom() {
        return super.getPropertyBoolValue("is_personal_room");
    }

    /**
     * Static entry point that the anonymous listener in getMembers uses to reach the private
     * lookup; binder must be non-null.
     */
    public static BinderMember findMember(BinderObject binder, List<BinderMember> members, String memberId) {
        return binder.findMember(members, memberId);
    }

    private BinderMember findMember(List<BinderMember> members, String memberId) {
        // A null or empty list returns null. Otherwise the first member whose id matches is
        // returned, or null if none matches.
        if (members == null || members.isEmpty()) return null;

        for (BinderMember member : members) {
            if (StringUtils2.equals(member.getId(), memberId)) {
                return member;
            }
        }
        return null;
    }

    /**
     * Get thumbnail sequence (the cover's; read as BinderPage reads its own)
     */
    public long getThumbnailSequence() {
        return super.getPropertyLongValue("thumbnail");
    }
}
