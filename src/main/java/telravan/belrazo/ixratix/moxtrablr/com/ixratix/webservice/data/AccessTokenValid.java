/*
 * Request and reply shapes for checking an access token. The request carries the token with ip,
 * platform and uid; the reply reports a code, an errors string, a response string and an
 * authetication_status boolean. Both are inner classes with plain field access only.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class AccessTokenValid {
    public class AccessTokenValidRequest {
        /**
         * Four public fields with no annotations, so each is written under its own name; all start
         * null until set.
         */
        public String ip, platform, accesstoken, uid;

        public AccessTokenValidRequest() {
        }

        public String getAccesstoken() {
            return accesstoken;
        }

        public String getIp() {
            return ip;
        }

        public String getPlatform() {
            return platform;
        }

        public String getUid() {
            return uid;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public class AccessTokenValidResponse {
        @SerializedName("code")
        private String code;
        @SerializedName("errors")
        private String errors;
        /**
         * The key keeps this exact spelling, so renaming it breaks the mapping; a reply missing
         * the key leaves the flag at false, which reads the same as a negative result.
         */
        @SerializedName("authetication_status")
        private boolean authetication_status;
        @SerializedName("response")
        private String response;

        public AccessTokenValidResponse() {
        }

        public String getCode() {
            return code;
        }

        public String getErrors() {
            return errors;
        }

        public String getResponse() {
            return response;
        }

        public boolean isAuthetication_status() {
            return authetication_status;
        }

        public void setAuthetication_status(boolean authetication_status) {
            this.authetication_status = authetication_status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setErrors(String errors) {
            this.errors = errors;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }
}
