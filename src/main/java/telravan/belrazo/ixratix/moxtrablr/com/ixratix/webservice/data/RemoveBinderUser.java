/*
 * Removing a member from a binder (MEPApiInterface.removeUserFromBinder, removeUser): the request
 * names the member, and the reply (also the reply of updateUserRole and removeProfilePicture) is
 * read only for its envelope. Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RemoveBinderUser {

    public static class RemoveBinderUserRequest {

        @SerializedName("unique_id")
        private String unique_id;

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public static class RemoveBinderUserResponse extends BaseResponse {
    }
}
