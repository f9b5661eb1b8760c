/*
 * Holds a parsed reply with a code string and a list of entries, each carrying only an acl_id,
 * mapped from the JSON keys named in the annotations.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ACLsResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private List<Data> data = new ArrayList<>();

    public ACLsResponse() {
    }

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

    public class Data {
        @SerializedName("acl_id")
        private String acl_id;

        public Data() {
        }

        public String getAcl_id() {
            return acl_id;
        }

        public void setAcl_id(String acl_id) {
            this.acl_id = acl_id;
        }
    }
}
