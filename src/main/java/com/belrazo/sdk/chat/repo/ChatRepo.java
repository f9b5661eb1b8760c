/*
 * The chats of the signed-in user: each by id, a new group chat, a one-to-one chat with a user,
 * and accepting, declining, deleting or leaving one. Written from ChatRepoImpl.
 */
package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;

public interface ChatRepo extends BaseRepo<Chat> {

    Chat getChatById(String id);

    void createGroupChat(String topic, ApiCallback<Chat> callback);

    void startIndividualChat(String uniqueId, String orgId, ApiCallback<Chat> callback);

    void acceptChat(Chat chat, ApiCallback<Void> callback);

    void declineChat(Chat chat, ApiCallback<Void> callback);

    void deleteOrLeaveChat(Chat chat, ApiCallback<Void> callback);
}
