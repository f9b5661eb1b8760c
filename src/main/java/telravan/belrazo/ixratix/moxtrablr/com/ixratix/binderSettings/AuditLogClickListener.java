/*
 * Handles the audit-log action on a timeline row. For chat rows it starts AuditLogService with
 * action code 9 and a flag that is true when the chat's unread status equals 1. It then sets the
 * preference flag id to 1 and requests the chat's members, and BinderOpenCallback opens the binder
 * meeting screen. Meeting rows skip all of this.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.content.Intent;
import android.view.View;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.sdk.chat.model.ChatDetail;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.AuditLogService;

public class AuditLogClickListener implements View.OnClickListener {
    public final TimelineFragment.TimelineAdapter adapter;
    public final int position;

    public AuditLogClickListener(TimelineFragment.TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.sessions.get(position).isMeet){
            Intent intent = new Intent(adapter.fragment.getContext(), AuditLogService.class);
            intent.putExtra("intentaction", 9);
            intent.putExtra("status",TimelineFragment.getUnreadStore(adapter.fragment).getBinderStatus(adapter.sessions.get(position).chat.getId()) == 1);
            adapter.fragment.getActivity().startService(intent);
            PreferenceManager.setFlagId(adapter.fragment.getContext(), 1);
            if (adapter.sessions.get(position) != null) {
                ChatDetail chatDetail = adapter.sessions.get(position).chat.getChatDetail();
                chatDetail.getMembers(new BinderOpenCallback(this, chatDetail));
            }
        }
        // The touch helper is called on every tap, meeting row or not, whenever the adapter has
        // one.
        ItemTouchHelperExtension touchHelper = adapter.touchHelper;
        if (touchHelper != null) {
            touchHelper.closeOpened();
        }
    }
}
