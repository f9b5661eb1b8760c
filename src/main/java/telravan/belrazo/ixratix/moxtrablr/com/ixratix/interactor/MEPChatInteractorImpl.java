/*
 * Counts the unread messages of the signed-in user's chats: the sum of each chat's unread feeds
 * in the chat client's repository, 0 while the chat client is not linked. Declared nowhere in the
 * tree; written from its callers (the login callbacks, TimelineFragment, MEPChatInteractorTemp).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;

public class MEPChatInteractorImpl implements MEPChatInteractor {

    public Context context = null;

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
}
