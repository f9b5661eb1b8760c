/*
 * After a chat is marked read, hides the timeline's filter panel and rebuilds the timeline
 * adapter's sessions through the fragment; errors are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.common.ApiCallback;

public class MarkReadCallback implements ApiCallback<Void> {
    public final ChatItemClickListener listener;

    public MarkReadCallback(ChatItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(Void o) {
        TimelineFragment.setFilterPanelVisible(listener.adapter.fragment, false);
        TimelineFragment.getTimelineAdapter(listener.adapter.fragment).rebuildSessions();
    }

    @Override
    public void onError(int i, String s) {

    }
}
