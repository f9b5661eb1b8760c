/*
 * Receives the member list of an individual chat tapped in the timeline, picks the other
 * participant, and opens the chat screen with that person's availability label. It reads the
 * tapped session through the listener's adapter and position, so the adapter's session list must
 * still hold that entry when this reply arrives. The ChatDetail passed in is cleaned up after
 * success and after error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class ChatOpenCallback implements ApiCallback<List<com.belrazo.sdk.chat.model.ChatMember>> {
    public final ChatItemClickListener listener;
    public final ChatDetail chatDetail;

    public ChatOpenCallback(ChatItemClickListener listener, ChatDetail chatDetail) {
        this.listener = listener;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(List<com.belrazo.sdk.chat.model.ChatMember> chatMembers) {
        // The first member that is not the current user is the chat partner
        EmployeeModel employeeModel = null;
        for (com.belrazo.sdk.chat.model.ChatMember member : chatMembers) {
            // Unique ids are compared ignoring case against the id stored in preferences; if the
            // list is empty or every member matches, no partner is found.
            if (!member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                employeeModel = TimelineFragment.getEmployeeStore(listener.adapter.fragment)
                        .getEmployee(member.getUniqueId());
                break;
            }
        }
        // When no partner is found, or the fragment's store has no employee with that id, the chat
        // still opens, with an empty status label.
        if (employeeModel != null) {
            MEPChatActivity.startCustomerChat(listener.adapter.fragment.getActivity(), listener.adapter.sessions.get(listener.position).chat, false, employeeModel.getAvail_status_display_name(), null);
        } else {
            MEPChatActivity.startCustomerChat(listener.adapter.fragment.getActivity(), listener.adapter.sessions.get(listener.position).chat, false, "", null);
        }

        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        MEPChatActivity.startCustomerChat(listener.adapter.fragment.getActivity(), listener.adapter.sessions.get(listener.position).chat, false, "", null);
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
