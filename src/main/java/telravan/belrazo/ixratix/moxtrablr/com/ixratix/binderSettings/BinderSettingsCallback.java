/*
 * Receives the binder configuration fetched for a tapped chat and opens the binder settings screen
 * for the chat at the listener's position. On error it only calls getBinderListKey on the fragment
 * and shows nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class BinderSettingsCallback implements ApiCallback<BinderConfigResponse> {
    public final BinderSettingsClickListener listener;

    public BinderSettingsCallback(BinderSettingsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(BinderConfigResponse binderConfigResponse) {
        // The session is looked up again when the reply arrives, not when the request was sent.
        Navigator.navigateToBinderSettings(listener.adapter.fragment.getActivity(),
                listener.adapter.sessions.get(listener.position).chat,
                binderConfigResponse);
    }

    @Override
    public void onError(int i, String s) {
        TimelineFragment.getBinderListKey(listener.adapter.fragment);
    }
}
