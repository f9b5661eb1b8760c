/*
 * Request of MEPApiInterface.addParticipantsToScheduledCall: the scheduled call's session key, the
 * users to add by unique id and the host. Declared nowhere in the tree; written from its callers
 * (ScheduleMeetFragment2, CreateScheduleMeetFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleCallAddParticipantsRequest {

    @SerializedName("session_key")
    private String session_key;

    @SerializedName("users")
    private List<UsersBean> users;

    @SerializedName("host")
    private HostBean host;

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public static class UsersBean {

        @SerializedName("user")
        private UserBean user;

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public static class UserBean {

        @SerializedName("unique_id")
        private String unique_id;

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public static class HostBean {

        @SerializedName("unique_id")
        private String unique_id;

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
