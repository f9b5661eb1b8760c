/*
 * Request of MEPApiInterface.updateUserRole: binder members by unique id, each with whether it
 * becomes read-only. Users and User are inner classes, built on the request (as the caller
 * does). Declared nowhere in the tree; written from its caller (BinderSettingsFragment2).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddUserRequest {

    @SerializedName("users")
    private List<Users> users;

    public void setUsers(List<Users> users) {
        this.users = users;
    }

    public class Users {

        @SerializedName("read_only")
        private boolean read_only;

        @SerializedName("user")
        private User user;

        public void setRead_only(boolean read_only) {
            this.read_only = read_only;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    public class User {

        @SerializedName("unique_id")
        private String unique_id;

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
