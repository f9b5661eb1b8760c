/*
 * Stands in for the chat engine's request (com.belrazo.isdk.protocol.JsonRequest), which the tree
 * lacks: a request type with its object/item/request ids, data and option items, filters and flags,
 * as the interactors build them before MxBinderSdk.sendRequest.
 */
package com.belrazo.isdk.protocol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonRequest {

    private final String type;
    private String objectId;
    private String itemId;
    private String requestId;
    private boolean subscribe;
    private boolean silent;
    private boolean reportProgress;
    private int notificationVisibility;
    private final Map<String, Object> dataItems = new LinkedHashMap<>();
    private final Map<String, Object> optionItems = new LinkedHashMap<>();
    private final List<String> filters = new ArrayList<>();

    public JsonRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setReportProgress(boolean reportProgress) {
        this.reportProgress = reportProgress;
    }

    public void setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
    }

    public void addDataItem(String key, Object value) {
        dataItems.put(key, value);
    }

    public void addOptionItem(String key, Object value) {
        optionItems.put(key, value);
    }

    public void addFilter(String filter) {
        filters.add(filter);
    }

    @Override
    public String toString() {
        return "JsonRequest{type=" + type + ", objectId=" + objectId + ", itemId=" + itemId
                + ", requestId=" + requestId + ", data=" + dataItems + ", options=" + optionItems
                + ", filters=" + filters + "}";
    }
}
