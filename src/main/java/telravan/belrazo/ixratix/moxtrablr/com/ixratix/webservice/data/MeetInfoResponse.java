/*
 * Reply of MEPApiInterface.getMeetInfoByMeetId: the meet (MeetInfo). Declared nowhere in the
 * tree; written from its callers (MEPChatActivity, CreateScheduleMeetFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class MeetInfoResponse extends BaseResponse {

    @SerializedName("data")
    private MeetInfo data;

    public MeetInfo getData() {
        return data;
    }
}
