/*
 * Stands in for the chat engine's response (com.belrazo.isdk.protocol.JsonResponse), which the tree
 * lacks: the outcome of a request (code type, error code and description) and its data.
 */
package com.belrazo.isdk.protocol;

public class JsonResponse {

    public enum ResponseCodeType {
        SUCCESS, PENDING, ERROR
    }

    private final ResponseCodeType codeType;
    private final int errorCode;
    private final String errorDescription;
    private final JsonResponseData datas;

    public JsonResponse(ResponseCodeType codeType, int errorCode, String errorDescription, JsonResponseData datas) {
        this.codeType = codeType;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.datas = datas == null ? new JsonResponseData() : datas;
    }

    public ResponseCodeType getCodeType() {
        return codeType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public JsonResponseData getDatas() {
        return datas;
    }

    /** A list of texts the response carries beside its data (e.g. "data"), as an array. */
    public String[] stringArrayValueWithKey(String key) {
        return datas.stringArrayValueWithKey(key).toArray(new String[0]);
    }

    public boolean isRequestSuccess() {
        return codeType == ResponseCodeType.SUCCESS;
    }

    public boolean isRequestPending() {
        return codeType == ResponseCodeType.PENDING;
    }

    public boolean isRequestDone() {
        return codeType != ResponseCodeType.PENDING;
    }

    @Override
    public String toString() {
        return "JsonResponse{" + codeType + ", " + errorCode + ", " + errorDescription + "}";
    }
}
