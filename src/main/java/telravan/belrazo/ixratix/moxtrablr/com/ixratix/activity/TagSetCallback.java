/*
 * Final step after tagging a chat as a customer binder: whether setTags succeeds or fails, the
 * activity read from the CustomerTagCallback that created it opens its current chat (the one the
 * tagged ChatDetail belongs to).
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
        this.customerTagCallback.activity.openCurrentChat();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.customerTagCallback.activity.openCurrentChat();
    }
}
