/*
 * Counts the unread messages of the signed-in user's chats: the sum of each chat's unread feeds
 * in the chat client's repository, 0 while the chat client is not linked. Declared nowhere in the
 * tree; written from its callers (the login callbacks, TimelineFragment, MEPChatInteractorTemp).
 * It holds the callbacks the embedding app registers for the chat screen's back button, product
 * repository and chat options. No 2FA check is reachable from the shell, so both 2FA checks report
 * MEPRequestNotSupportedError.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class MEPChatInteractorImpl implements MEPChatInteractor {

    public Context context = null;
    private ApiCallback<Void> backBtnClickedCallback;
    private ApiCallback<String> onProductRepositoryClickedCallback;
    private ApiCallback<ChatOptionData> onChatOptionClickedCallback;

    public MEPChatInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getUnreadMessageCount() {
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate == null) {
            return 0;
        }
        ChatRepo chatRepo = clientDelegate.createChatRepo();
        int count = 0;
        for (Chat chat : chatRepo.getList()) {
            count += chat.getUnreadFeedCount();
        }
        chatRepo.cleanup();
        return count;
    }

    @Override
    public void check2FAStatus(ApiCallback<Boolean> callback) {
        callback.onError(MEPErrorCode.MEPRequestNotSupportedError,
                MEPErrorCode.getErrorMsg(MEPErrorCode.MEPRequestNotSupportedError));
    }

    @Override
    public void checkTransaction2FAStatus(String callbackInfo, String buttonId, String chatId, String instructionType,
                                          ApiCallback<Boolean> callback) {
        check2FAStatus(callback);
    }

    public ApiCallback<Void> getBackBtnClickedCallback() {
        return backBtnClickedCallback;
    }

    public void setBackBtnClickedCallback(ApiCallback<Void> callback) {
        backBtnClickedCallback = callback;
    }

    public ApiCallback<String> getOnProductRepositoryClickedCallback() {
        return onProductRepositoryClickedCallback;
    }

    public void setOnProductRepositoryClickedCallback(ApiCallback<String> callback) {
        onProductRepositoryClickedCallback = callback;
    }

    public ApiCallback<ChatOptionData> getOnChatOptionClickedCallback() {
        return onChatOptionClickedCallback;
    }

    public void setOnChatOptionClickedCallback(ApiCallback<ChatOptionData> callback) {
        onChatOptionClickedCallback = callback;
    }
}
