/*
 * Represents a reference in a flow, exposing its deletion flags and the files it points to.
 * getFiles requests the reference_files list and converts each item by its type field: FILE
 * becomes a BinderFile and PAGE becomes a BinderPage, both carrying the reference's object id, and
 * other types are skipped. Results are added to the files list from the response listener, which
 * reaches the private list through the static getFileList.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public class FlowReference extends EntityBase {
    /**
     * Holds both BinderFile and BinderPage handles, typed as EntityBase; it is created on first
     * use and returned by getFiles.
     */
    private List files;

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isOriginalFileDeleted() {
        return super.getPropertyBoolValue("is_original_file_deleted");
    }

    public List<EntityBase> getFiles() {
        if (files == null)
            files = new ArrayList();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(mObjectId);
        request.setItemId(mId);
        request.addDataItem("property", "reference_files");

        // getFiles returns this list right after sending, so it holds the new items only after
        // this listener has run on a successful response.
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    FlowReference.getFileList(FlowReference.this).clear();
                    JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        List<JsonResponseData> referenceFiles = responseData.datasWithKey("reference_files");
                        if (referenceFiles != null) {
                            for (JsonResponseData data : referenceFiles) {
                                String fid = data.stringValueWithKey("id");
                                String type = data.stringValueWithKey("type");
                                // Putting the literal first means a missing type value compares as
                                // false instead of throwing.
                                if ("FILE".equals(type)) {
                                    EntityBase file = new BinderFile();
                                    file.setId(fid);
                                    file.setObjectId(FlowReference.this.mObjectId);
                                    FlowReference.getFileList(FlowReference.this).add(file);
                                } else if ("PAGE".equals(type)) {
                                    EntityBase page = new BinderPage();
                                    page.setId(fid);
                                    page.setObjectId(FlowReference.this.mObjectId);
                                    FlowReference.getFileList(FlowReference.this).add(page);
                                }
                            }
                        }
                    }
                }
            }
        });
        return files;
    }

    private static List getFileList(FlowReference ref) {
        return ref.files;
    }
}
