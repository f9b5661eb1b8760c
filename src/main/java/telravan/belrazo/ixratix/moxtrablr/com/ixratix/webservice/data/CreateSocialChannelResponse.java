/*
 * Reply of MEPApiInterface.createSocialChannel: the binder of the new social channel. Declared
 * nowhere in the tree; written from its caller (SocialConversationFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CreateSocialChannelResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("binder_id")
        private String binder_id;

        public String getBinder_id() {
            return binder_id;
        }
    }
}
