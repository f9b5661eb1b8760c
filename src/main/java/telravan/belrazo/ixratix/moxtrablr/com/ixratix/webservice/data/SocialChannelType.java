/*
 * Reply of MEPApiInterface.getSocialChannelTypes: the social channels a conversation can be
 * opened on, with their name, type and icon. Declared nowhere in the tree; written from its
 * caller (SocialConversationFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialChannelType extends BaseResponse {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("channel_name")
        private String channel_name;

        @SerializedName("channel_type")
        private String channel_type;

        @SerializedName("icon_url")
        private String icon_url;

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }
}
