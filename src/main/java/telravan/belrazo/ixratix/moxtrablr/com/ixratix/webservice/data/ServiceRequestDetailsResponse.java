/*
 * Holds a reply whose data key is a list of Users.Relationship entries; getData returns null when
 * the reply has no data key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRequestDetailsResponse extends BaseResponse {

    @SerializedName("data")
    private List<Users.Relationship> data;

    public List<Users.Relationship> getData() {
        return data;
    }

    public void setData(List<Users.Relationship> data) {
        this.data = data;
    }
}
