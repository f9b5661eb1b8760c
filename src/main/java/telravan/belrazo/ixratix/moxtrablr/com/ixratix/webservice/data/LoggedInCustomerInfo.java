/*
 * Reply of MEPApiInterface.getCustomerInfo: a version the shell stores and the signed-in
 * customer's records (CustomerInfoService). Declared nowhere in the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoggedInCustomerInfo extends BaseResponse {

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
        private List<CustomerModel> customers;

        public List<CustomerModel> getCustomers() {
            return customers;
        }
    }
}
