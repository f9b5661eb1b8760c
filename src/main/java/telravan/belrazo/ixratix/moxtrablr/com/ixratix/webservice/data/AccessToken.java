/*
 * Groups the request and reply shapes of a login exchange that hands back an access token. A
 * caller fills an AccessTokenRequest with username, password, app and domain, and may attach a
 * SessionLog describing the device. The reply is read into an AccessTokenResponse, while
 * AccessTokenErrorResponse holds a bare code and message. All four are inner classes, so each
 * instance is tied to an AccessToken instance, and none holds logic beyond plain field access.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {
    /**
     * Flags such as is_first_login, is_password_generated and login_count_exceeded are kept as raw
     * strings, so callers compare text rather than test a boolean.
     */
    public class AccessTokenResponse extends BaseResponse {
        @SerializedName("access_token_generated")
        public String access_token_generated;
        @SerializedName("errors")
        public String errors;
        @SerializedName("is_password_generated")
        public String is_password_generated;
        @SerializedName("is_first_login")
        public String is_first_login;
        @SerializedName("access_token")
        public String access_token;
        /**
         * An int, so when the key is missing it stays at Java's default 0, and a real 0 cannot be
         * told apart from an absent value.
         */
        @SerializedName("no_of_session_allowed")
        public int no_of_session_allowed;
        @SerializedName("login_count_exceeded")
        public String login_count_exceeded;
        @SerializedName("unique_id")
        public String unique_id;
        /**
         * No annotation here or on org_list, so under Gson's default naming the JSON key is the
         * field name itself; unlike the other flags this one is a real boolean and defaults to
         * false.
         */
        private boolean multiple_users_matched;
        /**
         * Not initialised, so it stays null rather than empty when the reply has no org_list, and
         * callers must check before iterating.
         */
        private List<OrgListBean> org_list;
        @SerializedName("error_code")
        private int error_code;
        /**
         * Kept as an int here, while AccessTokenErrorResponse carries its code as a string, so the
         * two cannot be compared directly.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("response")
        private String response;

        public AccessTokenResponse() {
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getAccess_token_generated() {
            return access_token_generated;
        }

        public int getError_code() {
            return error_code;
        }

        public String getErrors() {
            return errors;
        }

        public String getIs_first_login() {
            return is_first_login;
        }

        public String getIs_password_generated() {
            return is_password_generated;
        }

        public String getLogin_count_exceeded() {
            return login_count_exceeded;
        }

        public int getNo_of_session_allowed() {
            return no_of_session_allowed;
        }

        public List<OrgListBean> getOrg_list() {
            return org_list;
        }

        public String getResponse() {
            return response;
        }

        public String getStatus() {
            return status;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public boolean isMultiple_users_matched() {
            return multiple_users_matched;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAccess_token_generated(String access_token_generated) {
            this.access_token_generated = access_token_generated;
        }

        /**
         * Unlike every other setter in this class, returns this so a caller can chain further
         * calls after setting the code.
         */
        public AccessTokenResponse setError_code(int error_code) {
            this.error_code = error_code;
            return this;
        }

        public void setErrors(String errors) {
            this.errors = errors;
        }

        public void setIs_first_login(String is_first_login) {
            this.is_first_login = is_first_login;
        }

        public void setIs_password_generated(String is_password_generated) {
            this.is_password_generated = is_password_generated;
        }

        public void setLogin_count_exceeded(String login_count_exceeded) {
            this.login_count_exceeded = login_count_exceeded;
        }

        public void setMultiple_users_matched(boolean multiple_users_matched) {
            this.multiple_users_matched = multiple_users_matched;
        }

        public void setNo_of_session_allowed(int no_of_session_allowed) {
            this.no_of_session_allowed = no_of_session_allowed;
        }

        public void setOrg_list(List<OrgListBean> org_list) {
            this.org_list = org_list;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        /**
         * One organisation from org_list, an id and name pair; with no annotations both fields map
         * to keys of the same names under default naming.
         */
        public class OrgListBean {
            private String org_id;
            private String org_name;

            public OrgListBean() {
            }

            public String getOrg_id() {
                return org_id;
            }

            public String getOrg_name() {
                return org_name;
            }

            public void setOrg_id(String org_id) {
                this.org_id = org_id;
            }

            public void setOrg_name(String org_name) {
                this.org_name = org_name;
            }
        }
    }

    /**
     * No field here is annotated, so each is written under its own name; org_id and
     * override_session are private while the rest are public, but every field also has a setter,
     * and either route sets the same value.
     */
    public class AccessTokenRequest {
        private String org_id;
        /**
         * Nothing here creates the SessionLog, so it stays null until setUser_session_log is
         * called or the public field is assigned.
         */
        public SessionLog user_session_log;
        /**
         * Kept as a string rather than a boolean, so the caller chooses the exact text that is
         * sent.
         */
        private String override_session;
        public String app_id;
        public String username;
        public String password;
        public String domainname;

        public AccessTokenRequest() {
        }

        public String getApp_id() {
            return app_id;
        }

        public String getDomainname() {
            return domainname;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getOverride_session() {
            return override_session;
        }

        public String getPassword() {
            return password;
        }

        public SessionLog getUser_session_log() {
            return user_session_log;
        }

        public String getUsername() {
            return username;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setDomainname(String domainname) {
            this.domainname = domainname;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setOverride_session(String override_session) {
            this.override_session = override_session;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUser_session_log(SessionLog user_session_log) {
            this.user_session_log = user_session_log;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Describes the client and device for a login; the constructor fills fixed defaults, so a
     * fresh instance is usable as is and callers need only add device details.
     */
    public class SessionLog {
        private String channel_of_origin;
        private String platform;
        private String app_version;
        private String ip_addr;
        private String login_type;
        private String device_model;
        private String device_info;
        private String browser;
        private List<String> custom_fields;

        /**
         * Sets origin and platform to "Android", version "1.0.0", login type "Login" and browser
         * "N/A", and starts custom_fields as an empty list; device_model and device_info stay
         * null, and ip_addr holds an empty string until setIp_addr gives it a value.
         */
        public SessionLog() {
            this.channel_of_origin = "Android";
            this.platform = "Android";
            this.ip_addr = "";
            this.app_version = "1.0.0";
            this.login_type = "Login";
            this.browser = "N/A";
            this.custom_fields = new ArrayList();
        }

        public String getApp_version() {
            return this.app_version;
        }

        public String getBrowser() {
            return this.browser;
        }

        public String getChannel_of_origin() {
            return this.channel_of_origin;
        }

        /**
         * Returns the held list itself, so adding to it changes what this SessionLog carries.
         */
        public List<String> getCustom_fields() {
            return this.custom_fields;
        }

        public String getDevice_info() {
            return this.device_info;
        }

        public String getDevice_model() {
            return this.device_model;
        }

        public String getIp_addr() {
            return this.ip_addr;
        }

        public String getLogin_type() {
            return this.login_type;
        }

        public String getPlatform() {
            return this.platform;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setChannel_of_origin(String channel_of_origin) {
            this.channel_of_origin = channel_of_origin;
        }

        public void setCustom_fields(List<String> custom_fields) {
            this.custom_fields = custom_fields;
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

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * Unlike the other shapes it has no annotations, so under default naming its keys are
     * errorCode and errorString exactly as written.
     */
    public class AccessTokenErrorResponse {
        public String errorCode;
        public String errorString;

        public AccessTokenErrorResponse() {
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorString() {
            return errorString;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorString(String errorString) {
            this.errorString = errorString;
        }
    }
}
