/*
 * Stores meet lists that arrive in an intent through ScheduleManager. The constructor prepares the
 * token API client, the ScheduleManager and, when a client delegate exists, a MeetRepo that
 * onDestroy cleans up. onHandleIntent saves the parcelable meets extra on the worker thread, and
 * an intent without that extra goes to clearState instead.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

public class CallsService extends IntentService {

    public static final String TAG = CallsService.class.getName();
    public String pendingData = null;
    public MEPApiInterface apiInterface = null;
    /**
     * An AsyncTask instance can be executed only once; this one saves the first list passed to it
     * through meetHandler.
     */
    public AsyncTask<List<Meet>, Void, Void> meetsTask = new AsyncTask<List<Meet>, Void, Void>() {
        @Override
        public Void doInBackground(List<Meet>... params) {
            if (meetHandler != null) {
                meetHandler.saveMeets(params[0]);
            }
            return null;
        }
    };

    public ScheduleManager meetHandler;
    public MEPApiInterface api;
    public Context context;

    public MeetRepo meetRepo;

    // region Constructors
    public CallsService() {
        super("CallsService");
        // The static app context is used here because the service's own Context is attached only
        // after construction.
        context = MEPAppConfig.getContext();
        api = ApiClientProvider.getTokenApi(MEPAppConfig.getContext());
        meetHandler = new ScheduleManager();

        // meetRepo stays null when there is no client delegate, which is why onDestroy checks it.
        if (ChatClient.getClientDelegate() != null) {
            meetRepo = ChatClient.getClientDelegate().createMeetRepo();
        }
    }

    // endregion

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (meetRepo != null) {
            meetRepo.cleanup();
        }
    }

    //region Service

    @Override
    public void onHandleIntent(final Intent intent) {
        if (intent != null && intent.hasExtra("meets")) {
            // getParcelableArrayListExtra returns null if the extra holds another type, and that
            // null is passed on to saveMeets.
            ArrayList tdos = intent.getParcelableArrayListExtra("meets");

            if (meetHandler != null) {
                meetHandler.saveMeets(tdos);
            }
        } else {
            clearState();
        }
    }

    public final void clearState() {

    }

    //endregion




}
