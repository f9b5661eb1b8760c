/*
 * Holds a reply whose data object wraps a list of AvailableStatus entries, alongside a code string
 * and int version and count. Callers reach the entries through getData().getAvailablestatus().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;

public class AvailablilityStatus {
    @SerializedName("data")
    private Data data;
    @SerializedName("code")
    private String code;
    /**
     * version and count are ints, so a reply missing either key leaves it at 0.
     */
    @SerializedName("version")
    private int version;
    @SerializedName("count")
    private int count;


    public AvailablilityStatus() {
    }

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
        @SerializedName("AvailableStatus")
        public List<AvailableStatus> AvailableStatus;

        public Data() {
        }

        public List<AvailableStatus> getAvailablestatus() {
            return AvailableStatus;
        }

        public void setAvailablestatus(List<AvailableStatus> availablestatus) {
            this.AvailableStatus = availablestatus;
        }
    }
}
