/*
 * The session log the telravan shell sends after a relationship manager signs in
 * (MEPApiInterface.updateUserSessionSDKLogin): the device and app details (Input, an inner class
 * built on an UserSessionRM) and the reply, which the caller does not read. Declared nowhere in
 * the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UserSessionRM {

    public class Input {

        @SerializedName("app_version")
        private String app_version;

        @SerializedName("platform")
        private String platform;

        @SerializedName("browser")
        private String browser;

        @SerializedName("channel_of_origin")
        private String channel_of_origin;

        @SerializedName("device_info")
        private String device_info;

        @SerializedName("device_model")
        private String device_model;

        @SerializedName("ip_addr")
        private String ip_addr;

        @SerializedName("login_type")
        private String login_type;

        @SerializedName("custom_fields")
        private String[] custom_fields;

        @SerializedName("app_id")
        private String app_id;

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setChannel_of_origin(String channel_of_origin) {
            this.channel_of_origin = channel_of_origin;
        }

        public void setDevice_info(String device_info) {
            this.device_info = device_info;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public void setIp_addr(String ip_addr) {
            this.ip_addr = ip_addr;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public void setCustom_fields(String[] custom_fields) {
            this.custom_fields = custom_fields;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }
    }

    public static class UserSessionRMResponse extends BaseResponse {
    }
}
