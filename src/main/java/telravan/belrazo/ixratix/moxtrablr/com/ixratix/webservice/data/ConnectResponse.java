/*
 * Reply of MEPApiInterface.connectNonRegisteredUser: the binder (chat) opened with the customer.
 * Declared nowhere in the tree; written from its callers (ContactProfileFragment,
 * ContactListPresenter2).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ConnectResponse extends BaseResponse {

    @SerializedName("binder_id")
    private String binder_id;

    public String getBinder_id() {
        return binder_id;
    }
}
