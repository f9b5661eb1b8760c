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

        @SerializedName("display_order")
        private int display_order;

        // The channel list's single choice, kept on the item (not part of the reply).
        private transient boolean selected;

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public int getDisplay_order() {
            return display_order;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
