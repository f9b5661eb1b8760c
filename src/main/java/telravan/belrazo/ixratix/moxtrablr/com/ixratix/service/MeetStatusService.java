/*
 * Pushes the current meet status to the server in the background. Each intent, handled on the
 * IntentService worker thread, reads the meet status and session id from PreferenceManager and
 * enqueues one postMeetStatusUpdate call. The intent's own contents are ignored, so every start
 * sends whatever is stored at that moment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.service;

import android.app.IntentService;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class MeetStatusService extends IntentService {
    public MEPApiInterface api;

    public MeetStatusService() {
        super("MeetStatus");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {

            api = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            Call apiCall = api.postMeetStatusUpdate(PreferenceManager.getMeetStatus(MEPAppConfig.getContext()), PreferenceManager.getSessionId(MEPAppConfig.getContext()));
            // enqueue returns at once and the result arrives later on a callback, so
            // onHandleIntent can finish and the service can stop before the request completes;
            // both overrides only hand off to AppFailureCallback.
            apiCall.enqueue(new AppFailureCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    super.onResponse(call, response);
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the call is only printed, and the status is
            // not sent again.
            e.printStackTrace();
        }

    }


}
