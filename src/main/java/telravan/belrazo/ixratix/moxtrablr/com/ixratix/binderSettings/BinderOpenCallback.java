/*
 * Continues an audit-log tap once the chat's member list has arrived: it stores the tapped chat's
 * id as the current binder id and launches BinderMeetFragment in an empty container activity. The
 * member list is never read; the fetch only decides when the launch happens.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class BinderOpenCallback implements ApiCallback<List<com.belrazo.sdk.chat.model.ChatMember>> {
    public final AuditLogClickListener listener;
    public final ChatDetail chatDetail;

    public BinderOpenCallback(AuditLogClickListener listener, ChatDetail chatDetail) {
        this.listener = listener;
        this.chatDetail = chatDetail;
    }

    @Override
    public void onCompleted(List<com.belrazo.sdk.chat.model.ChatMember> chatMembers) {
        // A null session at the stored position skips the launch; the ChatDetail is cleaned up
        // either way.
        if (listener.adapter.sessions.get(listener.position) != null) {
            PreferenceManager.setBinderId(listener.adapter.fragment.getContext(), listener.adapter.sessions.get(listener.position).chat.getId());
            EmptyContainerActivity.launch(listener.adapter.fragment.getActivity(), BinderMeetFragment.class.getName(), null);
        }
        chatDetail.cleanup();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        chatDetail.cleanup();
    }
}
