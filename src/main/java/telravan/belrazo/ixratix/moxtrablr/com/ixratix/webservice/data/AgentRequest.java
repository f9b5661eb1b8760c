/*
 * Carries only two strings, code and errors, mapped from JSON keys of the same names; either stays
 * null when its key is absent.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class AgentRequest {


    @SerializedName("errors")
    public String errors;
    @SerializedName("code")
    public String code;


    public AgentRequest() {
    }

    public String getCode() {
        return code;
    }

    public String getErrors() {
        return errors;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

}
