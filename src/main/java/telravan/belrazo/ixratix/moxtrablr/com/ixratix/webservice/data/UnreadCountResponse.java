/*
 * Reply of MEPApiInterface.getUnreadCount: the number of unread feeds. Declared nowhere in the
 * tree; written from its caller (MEPLoginInteractorImpl.getUnreadCount).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("unread_feeds")
        private Integer unread_feeds;

        public Integer getUnread_feeds() {
            return unread_feeds;
        }
    }
}
