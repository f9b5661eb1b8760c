/*
 * Reply of the user-details call that the telravan shell makes after sign-in: the signed-in user
 * (USER_RES) and the access-control list (ACL_RES) whose ids the login interactor stores as
 * flags. Declared nowhere in the tree; written from its callers (the login interactor and its
 * callbacks).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailsResponse extends BaseResponse {

    @SerializedName("ACL_RES")
    private ACLRESBean ACL_RES;

    @SerializedName("USER_RES")
    private Users USER_RES;

    public ACLRESBean getACL_RES() {
        return ACL_RES;
    }

    public Users getUSER_RES() {
        return USER_RES;
    }

    public static class ACLRESBean {

        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            @SerializedName("acl_id")
            private String acl_id;

            public String getAcl_id() {
                return acl_id;
            }
        }
    }
}
