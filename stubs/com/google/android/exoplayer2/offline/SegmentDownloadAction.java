/*
 * Stand-in for ExoPlayer 2.9's offline SegmentDownloadAction (removed in ExoPlayer 2.10; the build
 * has 2.19): a download action over some streams of a segmented medium. Only the stream keys that
 * the player's DownloadTracker reads.
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.util.List;

public abstract class SegmentDownloadAction extends DownloadAction {

    public final List<StreamKey> keys;

    protected SegmentDownloadAction(Uri uri, boolean isRemoveAction, List<StreamKey> keys) {
        super(uri, isRemoveAction);
        this.keys = keys;
    }
}
