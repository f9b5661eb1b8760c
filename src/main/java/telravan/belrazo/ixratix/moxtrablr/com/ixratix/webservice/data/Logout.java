/*
 * Holds the bodies of a logout call. LogoutRequest carries the access token, ip, isadmin,
 * platform, skip_token_revoke and uid, all as text. LogoutResponse carries just a result code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class Logout {
    public class LogoutRequest {
        public String accesstoken;
        public String ip;
        public String isadmin;
        public String platform;
        public String skip_token_revoke;
        public String uid;

        public String getAccesstoken() {
            return accesstoken;
        }

        public String getIp() {
            return ip;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSkip_token_revoke() {
            return skip_token_revoke;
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

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSkip_token_revoke(String skip_token_revoke) {
            this.skip_token_revoke = skip_token_revoke;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Only code is mapped; Gson ignores any other key in the reply.
     */
    public class LogoutResponse {
        @SerializedName("code")
        public String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
