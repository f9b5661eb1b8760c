/*
 * Polls the service request binder status every 10 seconds while running is set, and broadcasts
 * each returned relationship list inside the app. A start intent whose boolean extra is true
 * clears pending messages and sends message 10. Handling that message posts a fetch and schedules
 * the next message, so the loop repeats until messages are removed. A false extra clears running
 * and stops the service, and onDestroy removes all messages. Results go out through
 * LocalBroadcastManager with action "service_request_update_result_action" and the list under
 * "extra_data".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ServiceRequestDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceRequestDetailsUpdateService extends Service {

    /**
     * Built with the no-argument Handler constructor in onCreate, so it is bound to the looper of
     * the thread running onCreate. The polling messages and posted fetches run on that thread.
     */
    public Handler handler;
    /**
     * Gates each fetch. It is set true only when a start extra arrives while a handler exists, and
     * false only by a stop extra.
     */
    public boolean running = false;
    public MEPApiInterface apiInterface = null;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported
        throw new NullPointerException();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (handler == null) {

            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The fetch is posted rather than called directly, so it runs after
                    // handleMessage returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            fetchServiceRequestDetails();
                        }
                    });
                    // Repeat every 10 seconds
                    handler.sendEmptyMessageDelayed(10, 10000);

                    super.handleMessage(msg);
                }
            };
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages ends the polling chain, so no fetch is scheduled
        // after destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("service_request_details_update_action")) {
            boolean startEnd = intent.getBooleanExtra("service_request_details_update_action", false);
            if (!startEnd) {
                this.running = false;
                stopSelf();
            } else {
                if (handler != null) {
                    // Clearing first means a repeated start intent restarts the chain instead of
                    // adding a second one; otherwise two starts would each keep a 10-second loop
                    // alive.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(10);
                    this.running = true;
                }
            }
        }

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    public final void fetchServiceRequestDetails() {
        try {
            if (!running) return;

            // Created lazily on the first fetch and reused for every later poll.
            if (apiInterface == null) {
                apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            }
            apiInterface.getServiceRequestBinderStatus(null)
                    .enqueue(new AppFailureCallback<ServiceRequestDetailsResponse>() {
                        @Override
                        public void onFailure(Call<ServiceRequestDetailsResponse> call, Throwable t) {
                            super.onFailure(call, t);
                        }

                        @Override
                        public void onResponse(Call<ServiceRequestDetailsResponse> call, Response<ServiceRequestDetailsResponse> response) {
                            super.onResponse(call, response);
                            // Non-2xx responses and failures broadcast nothing, so receivers keep
                            // their last result.
                            if (response.isSuccessful()) {
                                ServiceRequestDetailsResponse details = response.body();
                                if (details != null && details.getData() != null) {
                                    // The cast requires getData to return an ArrayList at runtime.
                                    sendResult((ArrayList<Users.Relationship>) details.getData());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void sendResult(ArrayList<Users.Relationship> relationships) {
        Intent intent = new Intent("service_request_update_result_action");
        // ArrayList is Serializable, so this resolves to the Serializable overload of putExtra.
        intent.putExtra("extra_data", relationships);
        LocalBroadcastManager.getInstance(MEPAppConfig.getContext()).sendBroadcast(intent);
    }

}
