/*
 * A member of a chat (ChatDetail.getMembers): a user with the access the member has in the chat.
 * Written from ChatDetailImpl and the chat screens that read it.
 */
package com.belrazo.sdk.chat.model;

import com.belrazo.sdk.common.model.User;

public interface ChatMember extends User {

    Chat.MemberAccessType getAccessType();
}
