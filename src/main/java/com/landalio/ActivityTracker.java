/*
 * Tracks the device user's physical activity transitions through the Play Services transition API
 * and stores them as timestamped JSON records. The constructor checks permissions and required
 * classes, then calls requestUpdates, which builds the transition request, creates a
 * package-scoped broadcast PendingIntent and registers the inner receiver. The receiver unpacks
 * each delivered result and appends one record per event to the shared records array, which
 * callers read with getRecordsArray and empty with clearRecords. The active flag is set true only
 * by the success callback of the update request. resumeTracking and restoreTracking use that flag
 * to call removeUpdates or requestUpdates.
 */
package com.landalio;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.landalio.android.LogBridge;
import com.landalio.android.SyncedJSONArray;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.c_2;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.b_2;

import app.platform.ReceiverUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import tasks.QuickActionItem;
import tasks.ArrayUtils;
import tasks.ResponseBuilder;

public class ActivityTracker {

    // Counters that are only read and written by the guard checks; they do not steer any other logic.
    public static int guardValue;
    public static int offsetOne;
    public static int modulusBase;
    public static int guardTarget;

    /**
     * Returns a fixed 29; it is called only to reset the guard counters.
     */
    public static int scrambleBase() {
        return 29;
    }

    public static int scrambleStep() {
        return 1;
    }

    /**
     * Both constants are filled once in the static initializer from decoded characters and never
     * change afterwards.
     */
    private static final String logTag;
    private static final String actionName;

    static {
        // With these starting values, (1 + 88) * 88 = 7832 is even, so the remainder 0 equals
        // guardTarget's default 0 and the reset branch below is not taken on class load.
        guardValue = 88;
        offsetOne = 1;
        modulusBase = 2;
        // Each char comes from a seed source call combined by XOR with a fixed constant and is
        // then passed to the decoder.
        char first = (char) (SeedTable.getSeed() ^ 0x587725f5);
        char second = (char) (KeyStream.nextInt() ^ 0xfff24af0);
        char third = (char) (SeedTable.getSeed() ^ 0x58772598);
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = scrambleBase();
            guardTarget = scrambleBase();
        }
        logTag = StringDecoder.decodeInternedLong("", first, second, third);
        actionName = StringDecoder.decodeInterned("",
                (char) (SeedStream.nextSeed() ^ 0x23b5f55d),
                (char) (SeedTable.getSeed() ^ 0x5877259f));
    }

    /**
     * Public and non-final, so other code may replace it or set it to null; the receiver writes to
     * it and getRecordsArray and clearRecords read and empty it.
     */
    public SyncedJSONArray records = new SyncedJSONArray();

    /**
     * Used for permission checks, the Play Services client, the PendingIntent and registering and
     * unregistering the receiver.
     */
    private final Context context;

    /**
     * Null until requestUpdates runs; removeUpdates skips the removal call while it is still null.
     */
    private PendingIntent pendingIntent;
    /**
     * An inner (non-static) class, so each instance writes into the records of the tracker that
     * created it; its private constructor means only the tracker creates it.
     */
    public class ActivityRecognitionReceiver extends BroadcastReceiver {
        public static int guardModulusA = 2;
        public static int guardTargetA;
        public static int guardSeedA = 1;
        public static int guardStateA = 64;

        private ActivityRecognitionReceiver() {}

        public static int guardValueA() {
            return 2;
        }

        public static int guardScaleA() {
            return 35;
        }

        /**
         * Appends one record for the event; only the activity type is stored, so an ENTER and an
         * EXIT of the same activity produce records that differ only by time.
         */
        private void recordEvent(ActivityTransitionEvent event) {
            // With the defaults, (64 + 1) * 64 = 4160 is even, so the remainder is 0 and the
            // branch is skipped.
            if (((guardStateA + guardSeedA) * guardStateA) % guardModulusA != 0) {
                guardStateA = guardScaleA();
                guardTargetA = 43;
            }

            // The null check is needed because records is a public, reassignable field.
            SyncedJSONArray recs = ActivityTracker.this.records;
            if (recs != null) {
                // Each record is [uptime in ms, activity type].
                JSONArray record = new JSONArray();
                // The time is when the broadcast is handled, taken from uptimeMillis, which does
                // not advance during deep sleep; it is not the event's own timestamp.
                record.put(SystemClock.uptimeMillis());
                record.put(event.getActivityType());
                ActivityTracker.this.records.put(record);
            }
        }

        /**
         * Handles every event in the result in delivery order, so one broadcast can add several
         * records.
         */
        private void handleResult(ActivityTransitionResult result) {
            for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                // guardValueA() is 2 and guardTargetA starts at 0, so with (64 + 1) * 64 = 4160
                // the remainder 0 matches and nothing is reset.
                if (((guardStateA + guardSeedA) * guardStateA) % guardValueA() != guardTargetA) {
                    guardStateA = guardScaleA();
                    guardTargetA = 85;
                }
                recordEvent(event);
            }
        }

        /**
         * Runs on each broadcast that matches the filter registered in requestUpdates.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            char guard0 = (char) (SeedTable.getSeed() ^ 0x58772519);
            char guard1 = (char) (SaltTable.getSeed() ^ 0x40fbcdff);
            char guard2 = (char) (SaltTable.getSeed() ^ 0x40fbcd59);
            if (((guardSeedA + guardScaleA()) * guardScaleA()) % guardValueA() != guardTargetA) {
                guardTargetA = 15;
            }
            // TextUtils.equals accepts a null action, so an intent without one simply fails the
            // match and is ignored.
            if (!TextUtils.equals(StringDecoder.decodeInternedLong("", guard0, guard1, guard2), intent.getAction())) {
                return;
            }
            // hasResult is checked before extractResult so that broadcasts without transition data
            // are skipped, and a null result is also ignored.
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
                if (result != null) {
                    handleResult(result);
                }
            }
        }
    }

    /**
     * Set in requestUpdates and cleared in removeUpdates after unregistering; OnRequestFailure
     * reads it through getReceiver.
     */
    private ActivityRecognitionReceiver receiver;

    /**
     * False by default; only OnRequestSuccess sets it true, and the failure paths of
     * initializeTracking and OnRequestFailure set it false.
     */
    private boolean active;

    /**
     * Setup runs right away, so creating a tracker may already register the receiver and send the
     * update request.
     */
    public ActivityTracker(Context context) {
        this.context = context;
        initializeTracking();
    }

    /**
     * Runs a chain of checks and requests updates only when all of them pass; each failure logs
     * and leaves active false.
     */
    private void initializeTracking() {
        // Without permission the method returns with no receiver and no PendingIntent, so later
        // removeUpdates calls do nothing.
        if (!hasActivityPermission(context)) return;

        try {
            String permission;
            // Platform level 29 and above uses a different permission name from older levels.
            if (Build.VERSION.SDK_INT >= 29) {
                permission = StringDecoder.decodeInterned("",
                        (char) (KeyStream.nextInt() ^ 0xfff24a7b),
                        (char) (SeedStream.nextSeed() ^ 0x23b5f5eb));
            } else {
                permission = StringDecoder.decodeInternedLong("",
                        (char) (KeyStream.nextInt() ^ 0xfff24ad0),
                        (char) (SeedStream.nextSeed() ^ 0x23b5f505),
                        (char) (KeyStream.nextInt() ^ 0xfff24a34));
            }
            // This is a second permission check, made through ContextCompat, in addition to the
            // reflective one in hasActivityPermission.
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                // Class.forName throws ClassNotFoundException when the named class is absent,
                // which sends control to the catch at the end instead of requesting updates.
                Class.forName(
                        StringDecoder.decodeInterned("",
                                (char) (SeedStream.nextSeed() ^ 0x23b5f584),
                                (char) (SaltTable.getSeed() ^ 0x40fbcd5b)));
                // Updates are requested only when c_2.e.d returns ConnectionResult.SUCCESS; any
                // other code logs and sets active to false.
                if (c_2.e.d(context)
                        == ConnectionResult.SUCCESS) {
                    Class.forName(
                            StringDecoder.decodeInternedLong("",
                                    (char) (KeyStream.nextInt() ^ 0xfff24ac5),
                                    (char) (SeedTable.getSeed() ^ 0x587725ec),
                                    (char) (0xfff24a34 ^ KeyStream.nextInt())));
                    requestUpdates();
                } else {
                    LogBridge.i(
                            StringDecoder.decodeInternedLong("",
                                    (char) (SeedStream.nextSeed() ^ 0x23b5f55b),
                                    (char) (SeedTable.getSeed() ^ 0x58772509),
                                    (char) (KeyStream.nextInt() ^ 0xfff24a37)),
                            StringDecoder.decodeInterned("",
                                    (char) (KeyStream.nextInt() ^ 0xfff24a5a),
                                    (char) (KeyStream.nextInt() ^ 0xfff24a36)));
                    active = false;
                }
            } else {
                if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
                    guardValue = scrambleBase();
                    guardTarget = 32;
                }
                LogBridge.i(StringDecoder.decodeInternedLong("",
                                (char) (SaltTable.getSeed() ^ 0x40fbcdfa),
                                (char) (SeedTable.getSeed() ^ 0x5877251b),
                                (char) (SeedTable.getSeed() ^ 0x5877259f)),
                        StringDecoder.decodeInterned("",
                                (char) (SeedTable.getSeed() ^ 0x5877257d),
                                (char) (0x23b5f5eb ^ SeedStream.nextSeed())) +
                                Build.VERSION.SDK_INT +
                                StringDecoder.decodeInterned("",
                                        (char) (SaltTable.getSeed() ^ 0x40fbcd3c),
                                        (char) (SeedTable.getSeed() ^ 0x5877259a)));
                active = false;
            }
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded ends setup; nothing has been registered yet at this
            // point, so there is nothing to undo.
            LogBridge.i(StringDecoder.decodeInternedLong("",
                            (char) (SaltTable.getSeed() ^ 0x40fbcdb1),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f597),
                            (char) (SeedTable.getSeed() ^ 0x58772598)),
                    StringDecoder.decodeInterned("",
                            (char) (SeedTable.getSeed() ^ 0x58772586),
                            (char) (SaltTable.getSeed() ^ 0x40fbcd51)));
            active = false;
        }
    }

    /**
     * Finds a no-argument method by reflection, calls it on the context, treats the result as a
     * PackageManager and asks whether this package holds a permission whose name depends on the
     * platform level; it returns true only for PERMISSION_GRANTED.
     */
    public static boolean hasActivityPermission(Context context) {
        try {
            Class<?> contextClass = Class.forName(StringDecoder.decodeInterned("",
                    (char) (SeedTable.getSeed() ^ 0x587725d2),
                    (char) (SaltTable.getSeed() ^ 0x40fbcd5f)));
            Method method = contextClass.getMethod(
                    StringDecoder.decodeInterned("",
                            (char) (SaltTable.getSeed() ^ 0x40fbcd30),
                            (char) (KeyStream.nextInt() ^ 0xfff24a30)));
            Object manager;
            // Unwrapping the InvocationTargetException lets the caller see the exception the
            // invoked method really threw.
            try { manager = method.invoke(context); }
            catch (InvocationTargetException e) { throw (e.getCause()); }
            String permission;
            if (Build.VERSION.SDK_INT >= 29) {
                permission = StringDecoder.decodeInterned("",
                        (char) (SeedStream.nextSeed() ^ 0x23b5f52b),
                        (char) (SeedStream.nextSeed() ^ 0x23b5f5ef));
            } else {
                permission = StringDecoder.decodeInterned("",
                        (char) (SaltTable.getSeed() ^ 0x40fbcde4),
                        (char) (0x40fbcd5f ^ SaltTable.getSeed()));
            }
            // If the reflected call returns something other than a PackageManager, this cast
            // throws ClassCastException, which reaches the caller through sneakyThrow.
            int grant = ((PackageManager) manager).checkPermission(
                    permission,
                    context.getPackageName());
            if (grant == PackageManager.PERMISSION_GRANTED) {
                if ((offsetOne + scrambleBase()) * scrambleBase() % modulusBase != guardTarget) {
                    guardValue = 34;
                    guardTarget = scrambleBase();
                }
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchanged as if unchecked, so callers
            // such as the constructor can fail without declaring checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers the receiver first and then asks the b_2 client for updates; the outcome arrives
     * later through OnRequestSuccess or OnRequestFailure.
     */
    @SuppressLint("WrongConstant")
    private void requestUpdates() {
        // This check runs again here because restoreTracking also calls this method, long after
        // construction.
        if (context == null || !hasActivityPermission(context)) {
            active = false;
            return;
        }

        if ((offsetOne + guardValue) * guardValue % modulusBase != 0) {
            guardValue = scrambleBase();
            guardTarget = 19;
        }

        ActivityTransitionRequest request = buildTransitionRequest();
        b_2 client = new b_2(context);

        // The PendingIntent's intent carries a decoded action string.
        Intent intent = new Intent(StringDecoder.decodeInternedLong("", (char) (KeyStream.nextInt() ^ 0xfff24a18), (char) (KeyStream.nextInt() ^ 0xfff24a8b),
                (char) (KeyStream.nextInt() ^ 0xfff24a32)));
        // Setting the package limits delivery of the broadcast to this app.
        intent.setPackage(context.getPackageName());
        // With request code 0, repeated calls with an equal intent return the existing
        // PendingIntent; FLAG_MUTABLE lets the sender add the result extras that extractResult
        // reads.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);

        // The receiver is registered before the request so that it does not miss early broadcasts;
        // on the reflective failure paths below it stays registered.
        receiver = new ActivityRecognitionReceiver();
        ReceiverUtils.registerAppReceiver(context, new IntentFilter(StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f57c),
                (char) (SeedStream.nextSeed() ^ 0x23b5f5ee))), receiver);

        try {
            // The client's request method is looked up by name.
            Class<?> fused = b_2.class;
            // getMethod needs the exact parameter types (ActivityTransitionRequest,
            // PendingIntent), or it throws NoSuchMethodException.
            Method method = fused.getMethod(
                    StringDecoder.decodeInterned("",
                            (char) (SeedTable.getSeed() ^ 0x5877255f),
                            (char) (SeedTable.getSeed() ^ 0x58772599)),
                    ActivityTransitionRequest.class,
                    PendingIntent.class);
            // An exception thrown inside the called method, SecurityException included, reaches
            // the InvocationTargetException catch; the SecurityException catch covers errors from
            // the reflective lookup.
            Object response = method.invoke(client, request, pendingIntent);

            // If the call returns anything other than a ResponseBuilder, no callback is attached
            // and active keeps its current value.
            if (response instanceof ResponseBuilder) {
                ResponseBuilder task = (ResponseBuilder) response;
                // OnRequestSuccess is passed to g and OnRequestFailure to e.
                task.g(new OnRequestSuccess());
                task.e(new OnRequestFailure());
            }
        } catch (SecurityException e2) {
            LogBridge.w(StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcddc),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f597), (char) (KeyStream.nextInt() ^ 0xfff24a31)),
                    StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f5e4),
                            (char) (SaltTable.getSeed() ^ 0x40fbcd5a)) + e2.toString());
        } catch (NoSuchMethodException e3) {
            LogBridge.i(StringDecoder.decodeInterned("", (char) (SaltTable.getSeed() ^ 0x40fbcdf2),
                            (char) (SaltTable.getSeed() ^ 0x40fbcd5d)),
                    StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f558),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f5eb)));
        } catch (InvocationTargetException e4) {
            LogBridge.i(StringDecoder.decodeInternedLong("", (char) (KeyStream.nextInt() ^ 0xfff24a8f),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f5e9), (char) (SeedTable.getSeed() ^ 0x5877259d)),
                    StringDecoder.decodeInternedLong("", (char) (SeedStream.nextSeed() ^ 0x23b5f5d2),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f539), (char) (0x23b5f5e9 ^ SeedStream.nextSeed())));
        } catch (IllegalAccessException e5) {
            LogBridge.i(StringDecoder.decodeInternedLong("", (char) (KeyStream.nextInt() ^ 0xfff24a06),
                            (char) (KeyStream.nextInt() ^ 0xfff24a60), (char) (SeedTable.getSeed() ^ 0x5877259f)),
                    StringDecoder.decodeInternedLong("", (char) (KeyStream.nextInt() ^ 0xfff24a49),
                            (char) (KeyStream.nextInt() ^ 0xfff24ac5), (char) (KeyStream.nextInt() ^ 0xfff24a33)));
        }
    }

    /**
     * Builds 12 transitions, an ENTER and an EXIT for each of six activity types: still, walking,
     * in vehicle, on bicycle, running and on foot.
     */
    private ActivityTransitionRequest buildTransitionRequest() {
        List<ActivityTransition> transitions = new ArrayList<>();

        // Each zza call comes before constructing a transition with the same transition type.
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.STILL,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.STILL,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.WALKING,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.WALKING,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.IN_VEHICLE,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.IN_VEHICLE,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.ON_BICYCLE,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.ON_BICYCLE,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.RUNNING,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.RUNNING,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transitions.add(new ActivityTransition(
                DetectedActivity.ON_FOOT,
                ActivityTransition.ACTIVITY_TRANSITION_ENTER));
        ActivityTransition.zza(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        transitions.add(new ActivityTransition(
                DetectedActivity.ON_FOOT,
                ActivityTransition.ACTIVITY_TRANSITION_EXIT));

        ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

        // (1 + 88) * 88 = 7832 gives remainder 0 with the initial values, so the branch is skipped
        // unless other guards changed guardValue.
        if ((offsetOne + guardValue) * guardValue % modulusBase != 0) {
            guardValue = 89;
            guardTarget = scrambleBase();
        }
        return request;
    }

    /**
     * In spite of its name, this stops updates: it calls removeUpdates when the tracker is active
     * and permission is still granted, and does nothing otherwise.
     */
    public void resumeTracking() {
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = scrambleBase();
            guardTarget = scrambleBase();
        }

        if (active && hasActivityPermission(context))
        {
            removeUpdates();
        }
    }

    /**
     * Asks the client to stop using the PendingIntent and then unregisters the receiver; the
     * active flag is left unchanged.
     */
    private void removeUpdates() {
        // When permission has been revoked, the method returns before the receiver is
        // unregistered.
        if (!hasActivityPermission(context)) return;

        if (context != null && pendingIntent != null)
        {
            b_2 client = new b_2(context);
            try {
                // The client's remove method is looked up by name.
                Class<?> fused = b_2.class;
                Method method = fused.getMethod(
                        StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcdca),
                                (char) (SeedStream.nextSeed() ^ 0x23b5f50a), (char) (SaltTable.getSeed() ^ 0x40fbcd5e)),
                        PendingIntent.class
                );
                // Like the request, the removal result arrives asynchronously, through
                // OnRemoveSuccess or OnRemoveFailure.
                Object response = method.invoke(client, pendingIntent);
                if (response instanceof ResponseBuilder) {
                    ResponseBuilder task = (ResponseBuilder) response;
                    task.g(new OnRemoveSuccess());
                    task.e(new OnRemoveFailure());
                }
            } catch (SecurityException e2) {
                LogBridge.w(StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f59b),
                                (char) (SeedTable.getSeed() ^ 0x5877259c)),
                        StringDecoder.decodeInterned("", (char) (SeedTable.getSeed() ^ 0x58772512),
                                (char) (KeyStream.nextInt() ^ 0xfff24a34)) + e2.toString());
                if ((offsetOne + guardValue) * guardValue % modulusBase != 0) {
                    guardValue = 74;
                    guardTarget = 19;
                }
            } catch (NoSuchMethodException e3) {
                LogBridge.i(StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f5c0),
                                (char) (SeedStream.nextSeed() ^ 0x23b5f5e9)),
                        StringDecoder.decodeInterned("", (char) (SaltTable.getSeed() ^ 0x40fbcd1a),
                                (char) (KeyStream.nextInt() ^ 0xfff24a31)));
            } catch (InvocationTargetException e4) {
                LogBridge.i(StringDecoder.decodeInternedLong("", (char) (SeedStream.nextSeed() ^ 0x23b5f5fe),
                                (char) (SeedStream.nextSeed() ^ 0x23b5f58c), (char) (SeedStream.nextSeed() ^ 0x23b5f5eb)),
                        StringDecoder.decodeInterned("", (char) (SaltTable.getSeed() ^ 0x40fbcd69),
                                (char) (KeyStream.nextInt() ^ 0xfff24a30)));
            } catch (IllegalAccessException e5) {
                LogBridge.i(StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcd7f),
                                (char) (KeyStream.nextInt() ^ 0xfff24abc), (char) (SeedStream.nextSeed() ^ 0x23b5f5ee)),
                        StringDecoder.decodeInterned("", (char) (0x23b5f50a ^ SeedStream.nextSeed()),
                                (char) (KeyStream.nextInt() ^ 0xfff24a3c)));
            }
        }

        // Unregistering runs whether or not removal succeeded, and clearing the field keeps a
        // second call from unregistering again, which would throw IllegalArgumentException.
        if (context != null && receiver != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Returns what records.getJSONArray gives, with each entry shaped [uptime ms, activity type].
     */
    public JSONArray getRecordsArray() {
        JSONArray recordsArray = records.getJSONArray();
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = scrambleBase();
            guardTarget = scrambleBase();
        }
        return recordsArray;
    }

    /**
     * Requests updates again only when the tracker was marked active and permission is still
     * granted.
     */
    public void restoreTracking() {
        if (active)
        {
            if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
                guardValue = 59;
                guardTarget = 70;
            }
            if (hasActivityPermission(context))
            {
                requestUpdates();
            }
        }
    }

    /**
     * Empties the shared record store, which the receiver may still be appending to.
     */
    public void clearRecords() {
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = scrambleBase();
            guardTarget = 74;
        }
        records.clear();
    }

    /**
     * Success callback for the update request; it is the only code that sets active to true.
     */
    private final class OnRequestSuccess implements ArrayUtils {
        public static int guardStart = 1;
        public static int guardStep = 2;
        public static int guardEnd;
        public OnRequestSuccess() { }
        public static int scrambleOffset() { return 33; }
        @Override
        public void onSuccess(Object o) {
            // The untyped callback casts its argument to Void and delegates to the typed overload.
            onSuccess((Void) o);
        }

        /**
         * Cancels the PendingIntent used for the request, then marks the tracker active and logs.
         */
        public void onSuccess(Void v) { pendingIntent.cancel();
            setActive(ActivityTracker.this, true);
            LogBridge.i(StringDecoder.decodeInterned("", (char) (SeedStream.nextSeed() ^ 0x23b5f550), (char) (SaltTable.getSeed() ^ 0x40fbcd5d)),
                    StringDecoder.decodeInternedLong("", (char) (SeedTable.getSeed() ^ 0x587725c8),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f5e5), (char) (KeyStream.nextInt() ^ 0xfff24a35)));
        }
    }

    /**
     * Failure callback for the update request; it undoes the receiver registration made in
     * requestUpdates.
     */
    private final class OnRequestFailure implements QuickActionItem {
        public static int guardValueB = 13;
        public static int guardModulusB = 2;
        public static int guardOffsetB = 1;
        public OnRequestFailure() { }
        @Override
        public void onFailure(Exception e) {
            if ((guardOffsetB + guardValueB) * guardValueB % guardModulusB != 0) {
                guardValueB = 14;
                guardOffsetB = 66;
            }

            // The context and receiver come through the static accessors; the receiver field
            // itself is not cleared here.
            getContext(ActivityTracker.this).unregisterReceiver(getReceiver(ActivityTracker.this));
            setActive(ActivityTracker.this, false);
            LogBridge.e(StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcdf6),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f597), (char) (KeyStream.nextInt() ^ 0xfff24a32)),
                    StringDecoder.decodeInternedLong("", (char) (SeedTable.getSeed() ^ 0x587725f4),
                            (char) (SeedStream.nextSeed() ^ 0x23b5f511), (char) (SeedTable.getSeed() ^ 0x5877259c)), e);
        }
    }

    /**
     * Success callback for removing updates; it cancels the PendingIntent and logs.
     */
    private final class OnRemoveSuccess implements ArrayUtils {
        public static int guardTargetC;
        public static int guardModulusC = 2;
        public static int guardValueC = 29;
        public static int guardOffsetC = 1;
        public OnRemoveSuccess() { }
        public static int scrambleIndex() { return 24; }
        @Override
        public void onSuccess(Object o) {
            // (1 + 29) * 29 = 870 is even, so the remainder 0 equals guardTargetC's default 0 and
            // no reset happens.
            if ((guardOffsetC + guardValueC) * guardValueC % guardModulusC != guardTargetC) {
                guardValueC = scrambleIndex();
                guardTargetC = scrambleIndex();
            }
            onSuccess((Void) o);
        }

        public void onSuccess(Void v) {
            if ((guardOffsetC + guardValueC) * guardValueC % guardModulusC != guardTargetC) {
                guardValueC = 81;
                guardTargetC = scrambleIndex();
            }

            pendingIntent.cancel();
            LogBridge.i(StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcd92),
                            (char) (KeyStream.nextInt() ^ 0xfff24a9c), (char) (SeedStream.nextSeed() ^ 0x23b5f5ee)),
                    StringDecoder.decodeInternedLong("", (char) (SaltTable.getSeed() ^ 0x40fbcda6),
                            (char) (SeedTable.getSeed() ^ 0x5877252c), (char) (0x23b5f5ee ^ SeedStream.nextSeed())));
        }
    }

    /**
     * Failure callback for removing updates; it only logs the exception, and the receiver has
     * already been unregistered by removeUpdates.
     */
    public class OnRemoveFailure implements QuickActionItem {
        public static int guardValueD = 15;
        public static int guardOffsetD = 1;
        public static int guardModulusD = 2;
        public static int guardTargetD = 0;
        public static int scrambleSeed() { return 66; }
        @Override
        public void onFailure(Exception e) {
            LogBridge.e(StringDecoder.decodeInternedLong("", (char) (KeyStream.nextInt() ^ 0xfff24ab3),
                            (char) (SaltTable.getSeed() ^ 0x40fbcd3f), (char) (SaltTable.getSeed() ^ 0x40fbcd5a)),
                    StringDecoder.decodeInternedLong("", (char) (SeedTable.getSeed() ^ 0x58772516),
                            (char) (SaltTable.getSeed() ^ 0x40fbcd32), (char) (SaltTable.getSeed() ^ 0x40fbcd59)), e);
        }
    }

    /**
     * Static accessors give the inner callback classes the tracker's private fields.
     */
    public static Context getContext(ActivityTracker tracker) {
        Context returnValue = tracker.context;
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = 94;
            guardTarget = 51;
        }
        return returnValue;
    }

    public static ActivityTracker.ActivityRecognitionReceiver getReceiver(ActivityTracker tracker) {
        ActivityRecognitionReceiver returnValue = tracker.receiver;
        if ((offsetOne + guardValue) * guardValue % modulusBase != guardTarget) {
            guardValue = scrambleBase();
            guardTarget = 96;
        }
        return returnValue;
    }

    /**
     * Writes the flag and returns the value passed in.
     */
    public static boolean setActive(ActivityTracker tracker, boolean value) {
        boolean returnValue = value;
        tracker.active = value;
        if ((offsetOne + guardValue) * guardValue % modulusBase != 0) {
            guardValue = scrambleBase();
            guardTarget = scrambleBase();
        }
        return returnValue;
    }
    public static PendingIntent getPendingIntent(ActivityTracker tracker) {
        return tracker.pendingIntent;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable is thrown without a checked declaration; the RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }}
