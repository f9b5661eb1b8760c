/*
 * Models a reference entry whose attached items are fetched from the binder SDK. getFiles sends a
 * RETRIEVE_LIST request for the "reference_files" property, keyed by this entity's object id and
 * item id. Its response listener turns each returned entry into a BinderFile or a BinderPage that
 * shares this reference's object id. Results go into the instance's files list, which the static
 * getFileList exposes to the anonymous listener. The deletion flags are read from stored
 * properties.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public class BinderReference extends EntityBase {
    /**
     * Created lazily by getFiles and refilled by its response listener on each response; it stays
     * null until getFiles first runs.
     */
    private List files;

    public static List getFileList(BinderReference reference) {
        return reference.files;
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isOriginalFileDeleted() {
        return super.getPropertyBoolValue("is_original_file_deleted");
    }

    public List<EntityBase> getFiles() {
        if (this.files == null)
            this.files = new ArrayList<EntityBase>();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(this.mObjectId);
        request.setItemId(this.mId);
        request.addDataItem("property", "reference_files");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String obj) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData responseData = jsonResponse.getDatas();
                    if (responseData != null) {
                        List<JsonResponseData> listDatas = responseData.datasWithKey("reference_files");
                        if (listDatas != null) {
                            getFileList(BinderReference.this).clear();
                            for (JsonResponseData itemData : listDatas) {
                                String itemId = itemData.stringValueWithKey("id");
                                String itemType = itemData.stringValueWithKey("type");
                                // Entries whose type is neither FILE nor PAGE are skipped, so the
                                // list can hold fewer items than the response returned.
                                if ("FILE".equals(itemType)) {
                                    BinderFile file = new BinderFile();
                                    file.setId(itemId);
                                    file.setObjectId(mObjectId);
                                    getFileList(BinderReference.this).add(file);
                                } else if ("PAGE".equals(itemType)) {
                                    BinderPage page = new BinderPage();
                                    page.setId(itemId);
                                    page.setObjectId(mObjectId);
                                    getFileList(BinderReference.this).add(page);
                                }
                            }
                        }
                    }
                }
            }
        }
        );
        // Returns the same list instance the listener appends to, so its contents are whatever the
        // listener has added by the time sendRequest returns.
        return this.files;
    }
}
