/*
 * Wraps a role list reply: a code, count and version at the top, and a Data object whose
 * RoleMaster key holds the RoleMasterModel entries, read through getData().getRoleMaster().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.RoleMasterModel;

public class CustomerRoles {
    @SerializedName("code")
    private String code;
    /**
     * count and version are ints, so a missing key reads as 0 rather than null and cannot be told
     * apart from a real zero.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private Data data;
    @SerializedName("version")
    private int version;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public class Data {
        /**
         * The key is the capitalised RoleMaster, and Gson matches keys case-sensitively.
         */
        @SerializedName("RoleMaster")
        public List<RoleMasterModel> RoleMaster;

        public List<RoleMasterModel> getRoleMaster() {
            return RoleMaster;
        }

        public void setRoleMaster(List<RoleMasterModel> roleMaster) {
            RoleMaster = roleMaster;
        }
    }
}
