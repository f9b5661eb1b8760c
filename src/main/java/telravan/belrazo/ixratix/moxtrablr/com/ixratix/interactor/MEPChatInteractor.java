/*
 * The telravan shell's chats: how many unread messages the signed-in user's chats hold;
 * MEPChatInteractorImpl implements it. Declared nowhere in the tree; written from its callers (the
 * login steps broadcast the count, the timeline shows it).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

public interface MEPChatInteractor extends MEPInteractor {

    int getUnreadMessageCount();
}
