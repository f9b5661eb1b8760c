/*
 * Plays voice comments attached to feed items, one at a time. Each item's comment media moves
 * through the DOWNLOAD, PLAYING and NORMAL states, and the listener is told after each change.
 * play() works as a toggle: calling it on the item already playing stops it, while any other item
 * stops the current one, becomes currentItem and starts a download through a fresh
 * DownloadCallback. When the download finishes for the item that is still current, startPlayback
 * hands the path to the shared MediaPlayerHelper, whose callbacks update progress and clear
 * currentItem at the end.
 */
package com.belrazo.binder.ui.flow;

import android.text.TextUtils;

import java.io.File;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;
import com.belrazo.util.Log;

public class VoiceFeedHelper {
    private static final String TAG = "VoiceFeedHelper";
    private MediaPlayerHelper mMediaPlayer;
    /**
     * The item whose audio is downloading or playing, or null when idle. isCurrentItem and the
     * position callback compare it by reference, while DownloadCallback compares it with equals.
     */
    private DecoratedFeed currentItem;
    /**
     * At most one download callback is live at a time; replacing it clears the old one so a late
     * completion from it is ignored.
     */
    private DownloadCallback downloadCallback;
    private OnVoiceCommentListener listener;

    public static String getTag() {
        return TAG;
    }

    public VoiceFeedHelper(OnVoiceCommentListener listener) {
        this.listener = listener;
        mMediaPlayer = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public boolean isScreenOn() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isScreenOn();
        }
        return false;
    }

    /**
     * Does nothing unless audio is actually playing, so an item that is still downloading keeps
     * its DOWNLOAD state and stays currentItem.
     */
    public void stopPlayback() {
        if (isPlaying()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
            updatePlayState(currentItem, MediaState.NORMAL);
            currentItem = null;
        }
    }

    public void play(DecoratedFeed item) {
        // Fetched again on every call because release() sets the field to null.
        mMediaPlayer = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());

        if (item == null)
            return;

        // True only when this same object is current and the player reports playing, so tapping an
        // item that is still downloading restarts its download instead of stopping it.
        if (isCurrentItem(item)) {
            //stop player
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
            updatePlayState(currentItem, MediaState.NORMAL);
            currentItem = null;
        } else {
            // Resets the player and returns the previous item to NORMAL before switching to the
            // new one.
            if (isPlaying()) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.reset();
                }
            }
            updatePlayState(currentItem, MediaState.NORMAL);

            currentItem = item;

            // Clearing the old callback drops its item, so its onComplete finds null and starts
            // nothing.
            if (downloadCallback != null) {
                downloadCallback.clear();
                downloadCallback = null;
            }

            downloadCallback = new DownloadCallback();
            downloadCallback.download(currentItem);
        }
    }

    /**
     * Deletes the downloaded audio of a voice feed that is being deleted; true when that feed is
     * the one playing, whose playback the caller then stops.
     */
    public boolean deleteLocalFiles(DecoratedFeed item) {
        if (item == null) {
            return false;
        }
        BinderComment comment = BinderFeedUtil.getComment(item.getFeed());
        if (comment != null && comment.hasMedia() && !TextUtils.isEmpty(comment.getMediaPath())) {
            new File(comment.getMediaPath()).delete();
        }
        return isCurrentItem(item);
    }

    public boolean isCurrentItem(DecoratedFeed item) {
        return item == currentItem && isPlaying();
    }

    /**
     * Items without comment media are skipped entirely, and the listener is not notified for them
     * either.
     */
    private void updatePlayState(final DecoratedFeed feed, MediaState stopped) {
        if (feed != null && feed.getCommentMedia() != null) {
            feed.getCommentMedia().setMode(stopped);
            if (listener != null) {
                listener.onPlayStateChanged(feed);
            }
        }
    }

    private void startPlayback(final DecoratedFeed feed, String path) {
        // An empty path shows a failure toast and leaves the item in its DOWNLOAD state.
        if (TextUtils.isEmpty(path)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
            return;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.playAudio(path);
            mMediaPlayer.setOnAudioPlayListener(new MediaPlayerHelper.OnAudioPlayListener() {


                @Override
                public void onPlayCompleted() {
                    updatePlayState(feed, MediaState.NORMAL);
                    // Clearing currentItem means the next play() of this item starts a new
                    // download.
                    currentItem = null;

                    if (listener != null) {
                        listener.onPlayCompleted(feed);
                    }
                }

                @Override
                public void onPlayPositionChanged(float audioTotalTime, float audioCurrentTime) {
                    if (feed == currentItem) {
                        updatePlayState(feed, MediaState.PLAYING);
                    }

                    if (isPlaying()) {
                        // The reference check drops position updates from a playback that another
                        // item has since replaced.
                        if (feed == currentItem) {
                            float remainingTime = audioTotalTime - audioCurrentTime;
                            // Within 400 of the end, progress snaps to full. For example, with
                            // total 5000 and current 4700 the remaining time is 300, so the item
                            // shows 100 percent and 0 remaining instead of 94 and 300.
                            if (remainingTime < 400) {
                                feed.getCommentMedia().setProgress((int) (100 * audioTotalTime / audioTotalTime));
                                feed.getCommentMedia().setRemainingTime(audioTotalTime - audioTotalTime);
                            } else {
                                feed.getCommentMedia()
                                        .setProgress((int) ((100 * audioCurrentTime) / audioTotalTime));
                                feed.getCommentMedia().setRemainingTime(audioTotalTime - audioCurrentTime);
                            }

                            if (listener != null) {
                                listener.onPlayStateChanged(feed);
                            }
                        }
                    }
                }

                @Override
                public void showNormal() {
                    updatePlayState(feed, MediaState.NORMAL);
                }
            });
        }
    }

    /**
     * play() fetches the player again, so the helper stays usable after release; until then,
     * isPlaying() returns false.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.cleanUp();
            mMediaPlayer = null;
        }

        if (downloadCallback != null) {
            downloadCallback.clear();
            downloadCallback = null;
        }
        currentItem = null;
    }

    public class DownloadCallback implements EntityBase.OnDownloadListener {
        private DecoratedFeed comment;

        public void clear() {
            comment = null;
        }

        @Override
        public void onProgressUpdate(String id, long downloadedBytes, long totalBytes) {

        }

        @Override
        public void onComplete(String id, String path) {
            Log.d(VoiceFeedHelper.getTag(), "onComplete(), result = {}", path);
            if (comment != null) {
                // Only the item that is still current starts playing; a completion for an item the
                // user has moved away from is ignored.
                if (comment.equals(currentItem)) {
                    startPlayback(comment, path);
                    clear();
                }
            }
        }

        @Override
        public void onError(String id, int errorCode, String errorMessage) {
            Log.d(VoiceFeedHelper.getTag(), "onError(), code = {}", errorCode);
            if (comment != null && comment.equals(currentItem)) {
                updatePlayState(comment, MediaState.NORMAL);
                currentItem = null;
                clear();
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
            }
        }

        public void download(DecoratedFeed item) {
            if (item == null) {
                return;
            }
            // The item is marked DOWNLOAD and the listener notified before the request is made, so
            // the loading state shows at once.
            updatePlayState(item, MediaState.DOWNLOAD);
            comment = item;
            // This local BinderComment shadows the comment field set just above; the download
            // starts only when it exists and has media.
            BinderComment comment = BinderFeedUtil.getComment(item.getFeed());
            if (comment != null && comment.hasMedia()) {
                comment.downloadMediaPath(this);
            }
        }
    }

    public interface OnVoiceCommentListener {
        void onPlayStateChanged(DecoratedFeed feed);

        void onPlayCompleted(DecoratedFeed feed);
    }
}
