/*
 * Models a customer lookup reply as three nested levels. CustomerInfoResponse holds a code and a
 * list of Data. Each Data holds a unique id, a profile URL and a list of CustomerBinderDetails,
 * and each of those holds a binder id, a binder type id and a list of Users. Readers walk
 * getData(), then getCustomer_binder_details(), then getUser(). The fields are public, so code may
 * also read them directly.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfo {
    public class CustomerInfoResponse {
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public List<Data> data = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public List<Data> getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public class Data {
        @SerializedName("customer_binder_details")
        public List<CustomerBinderDetails> customer_binder_details = new ArrayList<>();
        @SerializedName("profile_url")
        public String profile_url;
        @SerializedName("unique_id")
        public String unique_id;

        public List<CustomerBinderDetails> getCustomer_binder_details() {
            return customer_binder_details;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setCustomer_binder_details(List<CustomerBinderDetails> customer_binder_details) {
            this.customer_binder_details = customer_binder_details;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public class CustomerBinderDetails {
        @SerializedName("binder_id")
        public String binder_id;
        @SerializedName("binder_type_id")
        public String binder_type_id;
        /**
         * The JSON key is users, set by the annotation; getUser and setUser play no part in the
         * mapping, so their singular name does not affect parsing.
         */
        @SerializedName("users")
        public List<Users> users = new ArrayList<>();


        public String getBinder_id() {
            return binder_id;
        }

        public String getBinder_type_id() {
            return binder_type_id;
        }

        public List<Users> getUser() {
            return users;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public void setBinder_type_id(String binder_type_id) {
            this.binder_type_id = binder_type_id;
        }

        public void setUser(List<Users> user) {
            this.users = user;
        }
    }
}
