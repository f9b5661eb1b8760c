/*
 * Behaves like BinderSettingsCallback but belongs to BinderInfoClickListener. A fetched
 * configuration opens the binder settings screen for the chat at the stored position, and an error
 * only calls getBinderListKey on the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class BinderInfoCallback implements ApiCallback<BinderConfigResponse> {
    public final BinderInfoClickListener listener;

    public BinderInfoCallback(BinderInfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(BinderConfigResponse binderConfigResponse) {
        // The tapped row is resolved only when the reply arrives, so the session list must still
        // hold it.
        Navigator.navigateToBinderSettings(listener.adapter.fragment.getActivity(),
                listener.adapter.sessions.get(listener.position).chat,
                binderConfigResponse);
    }

    @Override
    public void onError(int errorCode, String message) {
        TimelineFragment.getBinderListKey(listener.adapter.fragment);
    }
}
