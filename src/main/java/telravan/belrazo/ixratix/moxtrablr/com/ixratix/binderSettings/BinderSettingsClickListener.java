/*
 * Starts a binder configuration fetch for the tapped chat row and lets BinderSettingsCallback
 * handle the reply. After that it calls the adapter's touch helper if there is one. A row without
 * a chat sends no request but still reaches the touch helper call.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.view.View;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public class BinderSettingsClickListener implements View.OnClickListener {
    public final TimelineFragment.TimelineAdapter adapter;
    public final int position;

    public BinderSettingsClickListener(TimelineFragment.TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.sessions.get(position).chat != null) {
            MEPChatActivity.loadBinderConfig(adapter.fragment.getContext(), adapter.sessions.get(position).chat, new BinderSettingsCallback(this));
        }
        ItemTouchHelperExtension touchHelper = adapter.touchHelper;
        if (touchHelper != null) {
            touchHelper.closeOpened();
        }
    }
}
