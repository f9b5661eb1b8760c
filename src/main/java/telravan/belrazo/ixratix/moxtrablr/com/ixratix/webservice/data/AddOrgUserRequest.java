/*
 * Request of MEPApiInterface.addOrgUserToBinder: the organisation users to add to a binder, each
 * by unique id. Declared nowhere in the tree; written from its caller (BinderSettingsFragment2).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddOrgUserRequest {

    @SerializedName("users")
    private List<UsersBean> users;

    public void setUsers(List<UsersBean> users) {
        this.users = users;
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
}
