/*
 * Follows the same flow as BinderSettingsClickListener, but BinderInfoCallback handles the reply.
 * A row without a chat sends no request, and the adapter's touch helper is called either way.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.view.View;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public class BinderInfoClickListener implements View.OnClickListener {
    public final TimelineFragment.TimelineAdapter adapter;
    public final int position;

    public BinderInfoClickListener(TimelineFragment.TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.sessions.get(position).chat != null) {
            MEPChatActivity.loadBinderConfig(adapter.fragment.getContext(), adapter.sessions.get(position).chat,new BinderInfoCallback(this));
        }
        ItemTouchHelperExtension touchHelper = adapter.touchHelper;
        if (touchHelper != null) {
            touchHelper.closeOpened();
        }
    }
}
