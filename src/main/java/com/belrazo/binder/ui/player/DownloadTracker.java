/*
 * Keeps an in-memory map from media URI to its download action, loaded from an action file when
 * the tracker is built, and stops tracking a URI when its remove action completes or its download
 * fails. Each such drop notifies listeners on the calling thread, then writes a snapshot of the
 * remaining actions back to the file on a dedicated background thread. getKeys reads the same map
 * to return the keys held by a segment download action. The other download-manager callbacks are
 * empty hooks.
 */
package com.belrazo.binder.ui.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.SegmentDownloadAction;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import downloads.ActionFile;
import downloads.OfflineDownloadManager;

/**
 * Tracks media that has been downloaded.
 */
public class DownloadTracker {

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface Listener {

        /**
         * Called when the tracked downloads changed.
         */
        void onDownloadsChanged();

    }

    private final Context appContext;
    private final DataSource.Factory callback;
    private final ActionFile actionStorage;
    /**
     * A copy-on-write set lets notifyAndStore iterate while listeners are added or removed
     * elsewhere, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<Listener> listeners;
    /**
     * Keyed by the action's URI, so each URI maps to at most one action and a later action for the
     * same URI replaces the earlier one.
     */
    private final HashMap<Uri, DownloadAction> downloadActions;
    /**
     * Bound to the looper of the "DownloadTracker" thread, so file writes run there one at a time,
     * in the order they were posted.
     */
    private final Handler handler;
    private final TrackNameProvider nameProvider;

    public DownloadTracker(
            Context context,
            DataSource.Factory callback,
            File actionFile,
            DownloadAction.Deserializer[] deserializers) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        actionStorage = new ActionFile(actionFile);
        nameProvider = new DefaultTrackNameProvider(context.getResources());
        listeners = new CopyOnWriteArraySet<>();
        downloadActions = new HashMap<>();
        HandlerThread actionFileWriteThread = new HandlerThread("DownloadTracker");
        // The thread must be started before getLooper is called, or there is no looper to hand to
        // the Handler.
        actionFileWriteThread.start();
        handler = new Handler(actionFileWriteThread.getLooper());
        // Runs last, after the map exists, and reads the file synchronously on the constructing
        // thread.
        loadActions(deserializers);
    }

    private void loadActions(DownloadAction.Deserializer[] deserializers) {
        // If loading throws IOException, nothing is put in the map and the tracker starts with no
        // tracked actions.
        try {
            DownloadAction[] actions = actionStorage.load(deserializers);
            for (DownloadAction action : actions) {
                // When the file holds several actions for one URI, the last one loaded wins.
                downloadActions.put(action.uri, action);
            }
        } catch (IOException e) {
        }
    }

    public void onInitialized(OfflineDownloadManager downloadManager) {
    }

    public void onTaskStateChanged(
            OfflineDownloadManager downloadManager, OfflineDownloadManager.TaskState taskState) {
        DownloadAction action = taskState.action;
        Uri uri = action.uri;
        // Stops tracking in two cases: a remove action reaching STATE_COMPLETED, or a download
        // action reaching STATE_FAILED. A download that completes, or a remove that fails, leaves
        // the map unchanged.
        if ((action.isRemoveAction && taskState.state == OfflineDownloadManager.TaskState.STATE_COMPLETED)
                || (!action.isRemoveAction
                && taskState.state == OfflineDownloadManager.TaskState.STATE_FAILED)) {
            // A download has been removed, or has failed. Stop tracking it.
            if (downloadActions.remove(uri) != null) {
                // Listeners are notified and the file is rewritten only when the URI was actually
                // tracked.
                notifyAndStore();
            }
        }
    }

    public void onIdle(OfflineDownloadManager downloadManager) {
    }

    public void onDownloadChanged(OfflineDownloadManager downloadManager, Download download, @Nullable Exception finalException) {
    }

    public void onDownloadRemoved(OfflineDownloadManager downloadManager, Download download) {
    }

    public void onDownloadsPausedChanged(OfflineDownloadManager downloadManager, boolean downloadsPaused) {
    }

    public void onWaitingForRequirementsChanged(OfflineDownloadManager downloadManager, boolean waitingForRequirements) {
    }

    public void onRequirementsStateChanged(OfflineDownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
    }

    private void notifyAndStore() {
        for (Listener listener : listeners) {
            listener.onDownloadsChanged();
        }
        // The array is copied on the calling thread before posting, because the HashMap is not
        // thread-safe and may change before the background write runs.
        final DownloadAction[] actions = downloadActions.values().toArray(new DownloadAction[0]);
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            actionStorage.store(actions);
                        } catch (IOException e) {
                            Log.e("DownloadTracker", "Failed to store actions", e);
                        }
                    }
                });
    }

    /**
     * Returns an empty list for an untracked URI and for an action that is not a
     * SegmentDownloadAction. Otherwise it returns the action's own keys field.
     */
    public List getKeys(Uri uri) {
        if (!downloadActions.containsKey(uri)) {
            return Collections.emptyList();
        }
        DownloadAction action = downloadActions.get(uri);
        if (action instanceof SegmentDownloadAction) {
            SegmentDownloadAction segmentAction = (SegmentDownloadAction) action;
            return segmentAction.keys;
        }
        return Collections.emptyList();
    }

}
