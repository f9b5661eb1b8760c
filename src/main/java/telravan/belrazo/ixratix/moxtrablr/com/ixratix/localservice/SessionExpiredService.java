/*
 * Clears local state when a session expires. It calls SessionManager.storeToken once for each
 * listed table, then clears the session, then clears preferences. Only if clearing preferences
 * reports success does it delete .log files from the root of external storage. Work arrives
 * through the static enqueue and runs in onHandleWork on JobIntentService's background thread. The
 * managers and context are created in the no-argument constructor, which is the one the framework
 * uses when it instantiates the service.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.SessionManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.store.CacheStore;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.store.RecordStore;

public class SessionExpiredService extends JobIntentService {
    /**
     * Passed as the getSharedPreferences mode; 0 is Context.MODE_PRIVATE.
     */
    public int mode = 0;
    public List<String> tableNames;
    public SessionManager sessionManager;
    public RecordStore recordStore;
    public CacheStore cacheStore;
    public UserManager userManager;
    public Context context;
    public SharedPreferences preferences;

    public Activity activity;

    /**
     * Stores only the activity. The managers and context are assigned only by the no-argument
     * constructor.
     */
    public SessionExpiredService(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    public SessionExpiredService() {
        sessionManager = new SessionManager();
        recordStore = new RecordStore();
        cacheStore = new CacheStore();
        userManager = new UserManager();
        context = MEPAppConfig.getContext();
    }

    public void deleteLogFiles() {
        try {
            // The filter is a case-insensitive suffix test on the name, so "app.log" and "APP.LOG"
            // both match.
            String[] extensions = new String[]{".log"};
            FileFilter filter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    for (String extension : extensions) {
                        if (pathname.getName().toLowerCase().endsWith(extension)) {
                            return true;
                        }
                    }
                    return false;
                }
            };

            // Only the top level of external storage is listed. Subdirectories are not searched,
            // and directories whose names match are skipped by the isFile check below.
            File f = Environment.getExternalStorageDirectory();
            File[] logFiles = f.listFiles(filter);
            for (File file : logFiles) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            // The table list is rebuilt on every job, so repeated work starts from the same ten
            // names.
            tableNames = new ArrayList<>();
            tableNames.add("CUSTOMER_ROLES");
            tableNames.add("EMPLOYEE");
            tableNames.add("USERMASTER");
            tableNames.add("SCHEDULE_MEETS");
            tableNames.add("TIMELINE_SCHEDULE_MEETS");
            tableNames.add("MEET_INVITIES");
            tableNames.add("MEET_PARTICIPANTS");
            tableNames.add("AVAILABLE_STATUS");
            tableNames.add("CALENDAR_MEETID_TABLES");
            tableNames.add("MEETDATES");

            // Every table is passed to storeToken before clearSession runs, so this per-table step
            // always comes first.
            for (String table : tableNames){
                sessionManager.storeToken(table);
            }
            sessionManager.clearSession();
            // Log files are deleted only when clearPreference returns true; when it returns false,
            // the session is still cleared but the logs remain.
            if (PreferenceManager.clearPreference(MEPAppConfig.getContext())) {
                preferences = context.getSharedPreferences("IxraTixAndroid", mode);
                if (preferences != null) {
                    Map<String, ?> prefs = preferences.getAll();
                    if (prefs.size() > 0) {
                        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
                            String preferenceName = entry.getKey();
                            String preferenceValue = entry.getValue().toString();
                        }
                    }
                }

                deleteLogFiles();
            }
            // Reached after the cleanup whether or not preferences were cleared, but skipped if
            // any earlier step throws.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Enqueue work that has to be done.
    // Service work will be enqueued and processed one at a time.
    public static void enqueue(Context context, Intent intent) {
        // JobIntentService requires the same job ID for every enqueue of this class, so this
        // number must not change between calls.
        SessionExpiredService.enqueueWork(context, SessionExpiredService.class, 69649, intent);
    }

}
