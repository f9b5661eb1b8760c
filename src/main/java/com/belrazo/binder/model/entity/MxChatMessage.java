/*
 * Wraps one comment inside a binder object as a meeting ChatMessage, reading its creation time and
 * text from the entity's stored properties. The sender is found by sending a GET_COMMENT_ROSTER
 * request keyed by the object id and the comment id. The roster built from the reply is kept in a
 * field between calls.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.Participant;
import util.StringUtils2;

public class MxChatMessage extends EntityBase implements ChatMessage {

    /**
     * Last roster built for this comment; it is reused while the server keeps returning the same
     * roster id.
     */
    private Participant sender; // caching

    public MxChatMessage(MxBinderSdk binderSdk, String objectId, String itemId) {
        super(binderSdk, objectId, itemId);
    }

    @Override
    public Participant getSender() {
        // send GET_COMMENT_ROSTER request
        // get roster id from the result json object
        JsonRequest req = new JsonRequest("GET_COMMENT_ROSTER");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(mObjectId);
        req.addDataItem("comment_id", mId);

        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String requestId) {
                if (resp.isRequestSuccess()) {
                    JsonResponseData jsonData = resp.getDatas();
                    String rosterId = jsonData.stringValueWithKey("roster_id");
                    if (sender == null || !StringUtils2.equals(((SessionRoster) sender).getId(), rosterId)) {
                        sender = new SessionRoster(mBinderSdk, mObjectId, rosterId);
                    }

                } else {
                    sender = null;
                }
            }
        });

        return sender;
    }

    @Override
    public long getCreatedTime() {
        return getPropertyLongValue("created_time");
    }

    @Override
    public String getMessage() {
        String text = "";
        // Without an SDK the property is not read, and the message is empty text instead of null.
        if (mBinderSdk != null) {
            text = getProperty("text");
        }
        return text;
    }
}
