/*
 * Final step after tagging a chat as a customer binder: whether setTags succeeds or fails, the
 * chat is opened with the activity and ChatDetail read from the CustomerTagCallback that created
 * it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.sdk.common.ApiCallback;

public class TagSetCallback implements ApiCallback<Void> {
    public final CustomerTagCallback customerTagCallback;

    public TagSetCallback(CustomerTagCallback customerTagCallback) {
        this.customerTagCallback = customerTagCallback;
    }

    @Override
    public void onCompleted(Void result) {
        MEPChatActivity.openChat(this.customerTagCallback.activity, this.customerTagCallback.chatDetail);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        MEPChatActivity.openChat(this.customerTagCallback.activity, this.customerTagCallback.chatDetail);
    }
}
