/*
 * Stand-in for ExoPlayer 2.9's offline DownloadAction (removed in ExoPlayer 2.10; the build has
 * 2.19, which replaced actions by DownloadRequest). Only what the player's DownloadTracker uses:
 * the media URI, whether the action removes a download, and the Deserializer type it is handed.
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public abstract class DownloadAction {

    /** Reads actions of one type back from an action file. */
    public abstract static class Deserializer {
    }

    public final Uri uri;
    public final boolean isRemoveAction;

    protected DownloadAction(Uri uri, boolean isRemoveAction) {
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
    }
}
