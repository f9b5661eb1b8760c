/*
 * Exposes one page element's properties (creation time, creator, SVG tag and its type, deleted
 * flag) and two resource queries sent through the SDK. hasResource stores the response's result in
 * a field, which the method then returns. fetchResourcePath reports its result only through a
 * callback. toSignatureElement rewraps the element's id and object id as a BinderSignatureElement.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import util.StringUtils2;

public class BinderPageElement extends EntityBase {

    private UserObject creator;

    /**
     * Written by hasResource's listener and by setResourceFound; holds the last HAS_RESOURCE
     * result.
     */
    private boolean resourceFound;

    public static boolean setResourceFound(BinderPageElement element, boolean found) {
        element.resourceFound = found;
        return element.resourceFound;
    }

    /**
     * Get the created date.
     *
     * @return created date
     */
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Get the creator of this element.
     *
     * @return creator
     */
    public UserObject getCreator() {
        // Same caching as BinderPage.getCreator: reused while the id matches, and null for an
        // empty id.
        String creatorId = super.getProperty("creator");
        if (StringUtils2.isEmpty(creatorId)) {
            creator = null;
        } else if (creator == null || !StringUtils2.equals(creator.getId(), creatorId)) {
            creator = new UserObject(mObjectId,creatorId);
        }

        return creator;
    }

    /**
     * Gets the actual SVG tag associated with this annotation
     *
     * @return SVG tag of the annotation
     */
    public String getSvgTag() {
        return super.getProperty("svg_tag");
    }

    /**
     * Gets the type of the element
     *
     * @return svg_tag_type
     */
    public int getType() {
        // svg_tag_type is read as a long and narrowed to int.
        return (int) super.getPropertyLongValue("svg_tag_type");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Check if this element has the resource with the given name.
     *
     * @return true if the resource is found, otherwise return false.
     */
    public boolean hasResource(String hash) {
        // An empty hash returns false without sending a request and leaves resourceFound
        // unchanged.
        if (StringUtils2.isEmpty(hash)) return false;

        // Reset first, so a true from an earlier query is not returned if this response does not
        // set the field.
        resourceFound = false;
        JsonRequest request = new JsonRequest("HAS_RESOURCE");
        RequestIdHelper.setRandomRequestId(request);
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("resource_name", hash);
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // Only a SUCCESS response with data changes the field; the method returns
                        // whatever the field holds once sendRequest returns.
                        resourceFound = data.boolValueWithKey("result");
                    }
                }
            }
        });

        return resourceFound;
    }

    /**
     * Gets the resource path with the given resource name.
     */
    public void fetchResourcePath(String resourceName, final com.belrazo.binder.model.interactor.Interactor.Callback<String> callback) {
        // An empty name returns without ever calling the callback.
        if (StringUtils2.isEmpty(resourceName)) return;

        JsonRequest request = new JsonRequest("GET_RESOURCE_PATH");
        RequestIdHelper.setRandomRequestId(request);
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("resource_name", resourceName);
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    String resourcePath = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        data = data.dataWithKey("properties");
                        if (data != null) {
                            // The path sits under properties.resource_path. A success missing
                            // either level still calls onCompleted, with null.
                            resourcePath = data.stringValueWithKey("resource_path");
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(resourcePath);
                    }
                } else if (callback != null) {
                    // Any non-SUCCESS code goes to onError with the response's code and
                    // description; a null callback is skipped.
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    public BinderSignatureElement toSignatureElement() {
        // Copies only the id and object id; each call returns a new instance.
        BinderSignatureElement element = new BinderSignatureElement();
        element.setId(getId());
        element.setObjectId(getObjectId());
        return element;
    }
}
