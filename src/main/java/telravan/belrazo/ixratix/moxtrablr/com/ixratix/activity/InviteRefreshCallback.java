/*
 * Finishes group chat creation once the binder config fetch answers: it winds down the creation UI
 * and opens the new chat. It reaches the activity and the chat detail through the
 * InviteMembersCallback that created it, so it holds no state of its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class InviteRefreshCallback implements ApiCallback<BinderConfigResponse> {
    public final InviteMembersCallback inviteMembersCallback;

    public InviteRefreshCallback(InviteMembersCallback inviteMembersCallback) {
        this.inviteMembersCallback = inviteMembersCallback;
    }

    @Override
    public void onCompleted(BinderConfigResponse result) {
        // The fetched config is stored first, and then the same three steps as the error path run:
        // finish creation, refresh, open the chat.
        this.inviteMembersCallback.createGroupChatCallback.activity.binderConfig = result;
        MEPChatActivity.finishGroupChatCreation(this.inviteMembersCallback.createGroupChatCallback.activity);
        MEPChatActivity.refreshAfterGroupChatCreation(this.inviteMembersCallback.createGroupChatCallback.activity);
        this.inviteMembersCallback.createGroupChatCallback.activity.openCurrentChat();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A failed config fetch still opens the chat; only the config store is skipped, because
        // the members were already invited by this point.
        MEPChatActivity.finishGroupChatCreation(this.inviteMembersCallback.createGroupChatCallback.activity);
        MEPChatActivity.refreshAfterGroupChatCreation(this.inviteMembersCallback.createGroupChatCallback.activity);
        this.inviteMembersCallback.createGroupChatCallback.activity.openCurrentChat();
    }
}
