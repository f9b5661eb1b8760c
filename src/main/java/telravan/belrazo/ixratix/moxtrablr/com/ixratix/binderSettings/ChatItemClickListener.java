/*
 * Handles a tap on a timeline row, identified by the adapter and position given at construction.
 * Meeting rows open the schedule editor for the stored schedule with that meeting's id. Chat rows
 * store the chat's id as the current binder id, open the chat and mark it read. Individual chats
 * first fetch their members asynchronously, so ChatOpenCallback can label the chat with the
 * partner's status; group chats open at once with an empty label.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.view.View;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.sdk.chat.model.ChatDetail;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public class ChatItemClickListener implements View.OnClickListener {
    public final TimelineFragment.TimelineAdapter adapter;
    public final int position;

    public ChatItemClickListener(TimelineFragment.TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built; if the session list changes before the
        // tap, this reads whatever session is now at that index.
        if (adapter.sessions.get(position).isMeet){
            ScheduleManager scheduleManager = new ScheduleManager();
            ScheduleMeetModel selectedModel = scheduleManager.getSchedule(adapter.sessions.get(position).meet.getID());
            // If no stored schedule has the meeting's id, the tap does nothing.
            if (selectedModel != null){
                // The schedule is handed over through a static field, because the launch passes no
                // arguments.
                ScheduleMeetAdapter.selectedModel = selectedModel;
                EmptyContainerActivity.launch(adapter.fragment.getContext(), CreateScheduleMeetFragment.class.getName(), null);
            }
        }else{
            PreferenceManager.setBinderId(adapter.fragment.getContext(), adapter.sessions.get(position).chat.getId());
            if (adapter.sessions.get(position).chat.isIndividualChat()) {
                ChatDetail chatDetail = adapter.sessions.get(position).chat.getChatDetail();
                chatDetail.getMembers(new ChatOpenCallback(this, chatDetail));
            } else {
                MEPChatActivity.startCustomerChat(adapter.fragment.getActivity(), adapter.sessions.get(position).chat, false, "", null);
            }
            // Mark-as-read is sent right away, without waiting for the member lookup to finish.
            adapter.sessions.get(position).chat.markAsRead(new MarkReadCallback(this));
            ItemTouchHelperExtension touchHelper = adapter.touchHelper;
            if (touchHelper != null) {
                touchHelper.closeOpened();
            }
        }
    }
}
