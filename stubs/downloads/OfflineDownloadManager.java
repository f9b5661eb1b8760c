/*
 * Stand-in for ExoPlayer 2.9's offline DownloadManager, under the name the player's DownloadTracker
 * gives it (downloads.OfflineDownloadManager); the build has ExoPlayer 2.19, whose DownloadManager
 * has no task states. Only what DownloadTracker uses: the TaskState it is handed (its action and
 * state, with 2.9's completed and failed state values).
 */
package downloads;

import com.google.android.exoplayer2.offline.DownloadAction;

public final class OfflineDownloadManager {

    public static final class TaskState {

        public static final int STATE_COMPLETED = 2;
        public static final int STATE_FAILED = 4;

        public final DownloadAction action;
        public final int state;

        public TaskState(DownloadAction action, int state) {
            this.action = action;
            this.state = state;
        }
    }

    private OfflineDownloadManager() {
    }
}
