/*
 * Models one signer of a signature file: its actor, times, counts and flags come from entity
 * properties. getElements and getSubmittedElements fetch signature elements through RETRIEVE_LIST
 * requests on this signee's ids. Each list method returns a fresh list that its response listener
 * fills with elements carrying this signee's object id. getStatus combines the signee's own submit
 * state with the SignatureFile named by the current_signature property to produce a numeric status
 * code.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.TextUtils;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class BinderSignee extends EntityBase {
    /**
     * Cache for getActor, public so it can be read or replaced from outside; getActor swaps it
     * whenever the actor id property changes.
     */
    public UserObject mActor;

    public UserObject getActor() {
        String actorId = super.getProperty("actor");
        if (StringUtils2.isEmpty(actorId)) {
            mActor = null;
        } else if (mActor == null || !StringUtils2.isEqual(mActor.getId(), actorId)) {
            mActor = new UserObject(mObjectId, actorId);
        }
        return mActor;
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public String getDeclineReason() {
        return getProperty("msg");
    }

    public int getElementCount() {
        return super.getPropertyIntValue("elements_count");
    }

    public List<BinderSignatureElement> getElements() {
        // A new list is built per call and nothing here keeps it between calls, so every call
        // sends another request.
        final List elements = new ArrayList<BinderSignatureElement>();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "elements");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String obj) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData rdata = response.getDatas();
                    List<JsonResponseData> listDatas = rdata.datasWithKey("elements");
                    if (listDatas != null) {
                        for (JsonResponseData itemData : listDatas) {
                            String itemId = itemData.stringValueWithKey("id");

                            BinderSignatureElement element = new BinderSignatureElement();
                            element.setId(itemId);
                            element.setObjectId(mObjectId);

                            elements.add(element);
                        }
                    }
                }
            }
        }
        );
        return elements;
    }

    /**
     * Returns a new SignatureFile on each call, or null when current_signature is empty.
     */
    public SignatureFile getSignFile() {
        String id = getProperty("current_signature");
        if (!(TextUtils.isEmpty(id))) {
            SignatureFile file = new SignatureFile();
            file.setId(id);
            file.setObjectId(mObjectId);
            return file;
        }
        return null;
    }

    /**
     * Checks run in a fixed order and the first match wins. It gives 0 if this signee is not among
     * the file's ordered signees. If submitted, it gives 3 when no elements were submitted and 4
     * otherwise. It gives 5 when the file's sign status is 40, 2 when this signee is the file's
     * current signee, and 1 otherwise. Example: a listed, submitted signee with
     * submitted_elements_count 2 yields 4 even if the file status is 40.
     */
    public int getStatus() {
        SignatureFile file = getSignFile();
        if (file == null || !(file.getOrderedSigneesToSign().contains(this))) {
            return 0;
        }

        if (isSubmitted()) {
            if (getSubmittedElementCount() == 0) return 3;
            return 4;
        }

        if (file.getSignStatus() == 40) {
            return 5;
        }

        if (file.getCurrentSignee().equals(this)) {
            return 2;
        }
        return 1;
    }

    public int getSubmittedElementCount() {
        return super.getPropertyIntValue("submitted_elements_count");
    }

    /**
     * Same flow as getElements, but it reads the submitted_elements property and response key
     * instead of elements.
     */
    public List<BinderSignatureElement> getSubmittedElements() {
        final List elements = new ArrayList<BinderSignatureElement>();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "submitted_elements");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String obj) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData rdata = response.getDatas();
                    List<JsonResponseData> listDatas = rdata.datasWithKey("submitted_elements");
                    if (listDatas != null) {
                        for (JsonResponseData itemData : listDatas) {
                            String itemId = itemData.stringValueWithKey("id");

                            BinderSignatureElement element = new BinderSignatureElement();
                            element.setId(itemId);
                            element.setObjectId(mObjectId);

                            elements.add(element);
                        }
                    }
                }
            }
        }
        );
        return elements;
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * True only when submitted with at least one submitted element, the same condition as the
     * submitted branch where getStatus returns 4.
     */
    public boolean isCompleted() {
        return (isSubmitted()) && (getSubmittedElementCount() > 0);
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isSubmitted() {
        return super.getPropertyBoolValue("is_submitted");
    }
}
