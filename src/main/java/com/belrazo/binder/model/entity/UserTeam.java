/*
 * Represents a team as a set of property reads plus a member listing fetched from the SDK.
 * getMembers sends a RETRIEVE_LIST request for the group_users property of the team id. The
 * request is built through RequestFactory with a random request id, and the returned list is
 * filled from the response callback.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class is used to represent the basic model data of a team
 */

public class UserTeam extends EntityBase {

    private static final String TAG = "UserTeam";

    public UserTeam() {}

    /**
     * Construct an UserTeam with the specified object ID and entity ID.
     */
    public UserTeam(String id, String objectId) {
        super(id, objectId);
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public int getMemberCount() {
        return (int) super.getPropertyLongValue("members_count");
    }

    public List<TeamMember> getMembers() {
        // The same list instance is returned immediately and filled when the callback runs. It
        // then holds one TeamMember for each returned entry.
        final List<TeamMember> memberList = new ArrayList<>();

        JsonRequest req = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        req.setObjectId(getTeamId());
        req.addDataItem("property", "group_users");

        Log.i(TAG, "getMembers(), request={}", req);
        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                // A non-success response leaves the list empty, and no error reaches the caller.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = response.getDatas();
                    List<JsonResponseData> datas = data.datasWithKey("group_users");
                    if (datas != null) {
                        for (JsonResponseData  item : datas) {
                            String memberId = item.stringValueWithKey("id");
                            TeamMember mb = new TeamMember();
                            mb.setId(memberId);
                            // Members are bound to the team id, so their own property reads target
                            // this team.
                            mb.setObjectId(getTeamId());
                            memberList.add(mb);
                        }
                    }
                }
            }
        });
        return memberList;
    }

    public String getName() {
        return super.getProperty("name");
    }

    public String getTeamId() {
        // Read from the id property rather than from the entity's own id field.
        return super.getProperty("id");
    }

    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public boolean isOwner() {
        return super.getPropertyBoolValue("is_owner");
    }
}
