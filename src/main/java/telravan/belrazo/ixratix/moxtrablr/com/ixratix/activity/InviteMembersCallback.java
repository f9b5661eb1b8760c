/*
 * Runs after members are invited to a freshly created group chat and decides what comes next. On
 * success it tells the activity and chains a binder config fetch whose answer goes to
 * InviteRefreshCallback; on failure it ends creation without opening the chat. It keeps the
 * CreateGroupChatCallback for its activity and the ChatDetail the invite was sent on.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class InviteMembersCallback implements ApiCallback<Void> {

    public final CreateGroupChatCallback createGroupChatCallback;
    public final ChatDetail chatDetail;

    public InviteMembersCallback(CreateGroupChatCallback createGroupChatCallback, ChatDetail chatDetail) {
        this.createGroupChatCallback = createGroupChatCallback;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i(MEPChatActivity.getLogTag(), "Invite members successfully.");
        MEPChatActivity.onMembersInvited(this.createGroupChatCallback.activity);
        // The chat read here is the one CreateGroupChatCallback stored on the activity, and this
        // object is passed on so the next step reaches the same activity and chatDetail.
        MEPChatActivity.loadBinderConfig(this.createGroupChatCallback.activity, this.createGroupChatCallback.activity.chat, new InviteRefreshCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(MEPChatActivity.getLogTag(), "Failed to invite members, errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        // Unlike InviteRefreshCallback, this failure path never opens the chat.
        MEPChatActivity.finishGroupChatCreation(this.createGroupChatCallback.activity);
        MEPChatActivity.refreshAfterGroupChatCreation(this.createGroupChatCallback.activity);
    }
}
