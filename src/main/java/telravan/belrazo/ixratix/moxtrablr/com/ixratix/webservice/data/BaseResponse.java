/*
 * Envelope of the telravan shell's web-service replies, which Gson fills: the result code
 * ("RESPONSE_SUCCESS", "RESPONSE_FAIL", "SESSION_EXPIRE", as the callers compare it), a message,
 * the status text and the error text. Declared nowhere in the tree; written from its callers and
 * its subclasses' neighbours (ConfigResponse, AgentRequest).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("status_info")
    private String statusInfo;

    @SerializedName("error")
    private String error;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getError() {
        return error;
    }

    public boolean isResponseSuccess() {
        return "RESPONSE_SUCCESS".equalsIgnoreCase(code);
    }
}
