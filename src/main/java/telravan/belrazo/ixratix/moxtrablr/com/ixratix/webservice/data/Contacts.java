/*
 * Reply of the customer-contacts call (ContactsService): a version, compared with the stored one,
 * and the customers that SyncWriter writes to the local store. Declared nowhere in the tree;
 * written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;

public class Contacts extends BaseResponse {

    @SerializedName("version")
    private int version;

    @SerializedName("data")
    private DataBean data;

    public int getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("customers")
        private List<ContactModel> customers;

        public List<ContactModel> getCustomers() {
            return customers;
        }
    }
}
