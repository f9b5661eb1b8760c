/*
 * Reply of MEPApiInterface.getContentLibraryInfo: the token through which the chat opens the
 * content library's binder (MEPChatActivity). Declared nowhere in the tree; written from its
 * caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ContentLibraryResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("lib_token")
        private String libToken;

        public String getLibToken() {
            return libToken;
        }
    }
}
