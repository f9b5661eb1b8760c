/*
 * Releases the ChatDetail held by the ChatMembersCallback once the tag request ends, whether it
 * succeeded or failed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.common.ApiCallback;

class TagCallback implements ApiCallback<Void> {

    private final ChatMembersCallback callback;

    TagCallback(ChatMembersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        callback.fragment.cleanupDetail(callback.detail);
    }

    @Override
    public void onError(int i, String s) {
        callback.fragment.cleanupDetail(callback.detail);
    }
}
