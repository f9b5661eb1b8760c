package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinderTodo extends AbsTodo {
    @Override
    public boolean equals(Object another) {
        if (super.equals(another)) return true;
        if (another instanceof BinderTodo) {
            return getSequence() == (((BinderTodo) another).getSequence());
        }
        return false;
    }

    public int getActivityCount() {
        // The value is read as a long and narrowed to int, so counts beyond int range would wrap.
        return ((int) super.getPropertyLongValue("activity_count"));
    }

    @Override
    public String getBinderId() {
        return super.getProperty("binder_id");
    }

    @Override
    public int getCommentCount() {
        return ((int) super.getPropertyLongValue("comment_count"));
    }

    public List<BinderComment> getComments() {
        final List comments = new ArrayList<BinderComment>();
        // A fresh random UUID is passed to RequestFactory along with the request type.
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setObjectId(mObjectId);
        request.setItemId(mId);
        request.addDataItem("property", "todo_comments");
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData rdata = response.getDatas();
                    if (rdata != null) {
                        List<JsonResponseData> listDatas = rdata.datasWithKey("todo_comments");
                        if (listDatas != null) {
                            for (JsonResponseData itemData : listDatas) {
                                String itemId = itemData.stringValueWithKey("id");

                                BinderComment c = new BinderComment();
                                c.setId(itemId);
                                c.setObjectId(mObjectId);

                                comments.add(c);
                            }
                        }
                    }
                }
            }
        }
        );
        return comments;
    }

    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    @Override
    public long getDueDate() {
        return super.getPropertyLongValue("due_date");
    }

    @Override
    public List<BinderReference> getReferences() {
        List references = new ArrayList<BinderReference>();
        List<String> referenceIds = super.getPropertyStringArrayValue("todo_references");
        if (referenceIds != null) {
            for (String referenceId : referenceIds) {
                BinderReference reference = new BinderReference();
                reference.setId(referenceId);
                reference.setObjectId(mObjectId);

                // getFiles is called before the deletion check, so every reference id triggers a
                // files request even if the reference is then dropped. A reference is kept only
                // when its original file is not deleted and getFiles returned a non-empty list.
                List<EntityBase> files = reference.getFiles();
                if (!(reference.isOriginalFileDeleted())) {
                    if ((files != null) && (!(files.isEmpty())))
                        references.add(reference);
                }
            }
        }
        return references;
    }

    @Override
    public boolean hasReferences() {
        return super.getPropertyBoolValue("has_references");
    }

    @Override
    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isServerTodo() {
        return super.getPropertyBoolValue("is_server_todo");
    }
}
