/*
 * First step of the group chat chain: when the chat is created it is stored on the activity, and
 * the chosen members are invited through its ChatDetail, with InviteMembersCallback taking the
 * invite result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class CreateGroupChatCallback implements ApiCallback<Chat> {
    public final MEPChatActivity activity;
    /**
     * Untyped list handed unchanged to inviteMembers.
     */
    public final List members;

    public CreateGroupChatCallback(MEPChatActivity activity, List members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void onCompleted(Chat chat) {
        Log.i(MEPChatActivity.getLogTag(), "Create group chat successfully.");
        // The chat is stored before it is read back, so getChat returns this new chat here and in
        // the later steps that call it.
        this.activity.chat = chat;
        ChatDetail chatDetail = this.activity.chat.getChatDetail();
        chatDetail.inviteMembers(MEPAppConfig.getCurrentUser().getOrgId(), this.members, new InviteMembersCallback(this, chatDetail));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(MEPChatActivity.getLogTag(), "Failed to create group chat, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        // Failure here stops the chain; no invite or config fetch follows.
        this.activity.finishActivity();
    }
}
