/*
 * Started by MEPLoginInteractorImpl.startLocalServices after sign-in: counts the unread messages of
 * the signed-in user's chats through the chat interactor and broadcasts the count in-process
 * ("send-unread-message-count"), as MEPLoginInteractorImpl.broadcastUnreadCount does. Declared
 * nowhere in the tree; written from its caller and those two members.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;

public class UnreadCountService extends IntentService {

    public UnreadCountService() {
        super("UnreadCountService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int count = MEPChatInteractorTemp.getMepChatInteractor(this).getUnreadMessageCount();
        new MEPLoginInteractorImpl(this).broadcastUnreadCount(count);
    }
}
