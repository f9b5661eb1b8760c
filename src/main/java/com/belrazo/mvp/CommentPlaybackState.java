/*
 * Holds playback state for one comment's media. Callers set the mode, progress (a percentage),
 * speed and time left, and the duration is read from the comment.
 */
package com.belrazo.mvp;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.feed.MediaState;

public class CommentPlaybackState {
    /**
     * Mode is null and speed is 0 until a caller sets them.
     */
    private MediaState mode;
    private int progress;
    private float speed;
    private float remainingTime;

    private final BinderComment comment;

    private CommentPlaybackState(BinderComment comment) {
        this.comment = comment;
    }

    public static CommentPlaybackState of(BinderComment comment) {
        return new CommentPlaybackState(comment);
    }

    public float getSpeed() {
        return speed;
    }

    public long getDuration() {
        if (comment != null) {
            return comment.getMediaDuration();
        }
        // Returns -1 when the state was created with a null comment.
        return -1;
    }

    public int getProgress() {
        return progress;
    }

    public MediaState getMode() {
        return mode;
    }

    public void setMode(MediaState mode) {
        this.mode = mode;
        // Switching to NORMAL resets progress to 0, while other modes keep the current progress.
        if (mode == MediaState.NORMAL) {
            setProgress(0);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The time left to play, in milliseconds. */
    public void setRemainingTime(float remainingTime) {
        this.remainingTime = remainingTime;
    }
}
