/*
 * Binds an audio feed item to its play button, timer text, playback progress bar and sending
 * spinner. bind reads the feed's CommentPlaybackState to pick a MediaState, treating a null mode
 * as NORMAL and a missing media object as the fallback branch. Each state then sets the button
 * icon, the timer text in m:ss, the bar progress and whether the spinner shows. setWidthLocked
 * decides whether NORMAL state resizes the bar from the duration, so it must be called before
 * bind.
 */
package com.belrazo.checklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.ViewUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;
import com.belrazo.mvp.CommentPlaybackState;

import org.apache.commons.lang3.time.DurationFormatUtils;

public class FeedAudioViewHolder {
    public final ImageView playButton;
    private final TextView timerText;
    /**
     * sendingProgress is null-checked on every use because findViewById returns null when the
     * inflated layout has no such view.
     */
    private final ProgressBar sendingProgress;
    private final ProgressBar audioProgress;
    private boolean widthLocked = false;

    public void setWidthLocked(boolean widthLocked){
        // Takes effect on the next bind; when true, the bar keeps its current width.
        this.widthLocked = widthLocked;
    }

    public FeedAudioViewHolder(View itemView){
        playButton = (ImageView)itemView.findViewById(R.id.iv_play_btn);
        sendingProgress = (ProgressBar)itemView.findViewById(R.id.pb_sending);
        audioProgress = (ProgressBar)itemView.findViewById(R.id.pb_audio_progressing);
        timerText = (TextView)itemView.findViewById(R.id.tv_timer_counter);
    }

    public void bind(DecoratedFeed feed){
        // get media state and duration
        MediaState state = null;
        long duration = 0L;
        CommentPlaybackState media = feed.getCommentMedia();
        if(media != null){
            duration = media.getDuration();
            // state is set only when media is non-null, so later branches that read media never
            // run with it null.
            if(media.getMode() == null){
                state = MediaState.NORMAL;
            } else {
                state = media.getMode();
            }
        }

        // A feed already on the server hides the sending spinner in NORMAL state; an absent feed
        // counts as not delivered.
        boolean isDeliveried = feed.getFeed() != null && feed.getFeed().isServerFeed();

        // Both views are tagged with the feed being bound, replacing any tag left from an earlier
        // bind.
        playButton.setTag(feed);
        audioProgress.setTag(feed);

        // set layout parameters according to state
        if(state == MediaState.NORMAL){
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            String timeString = DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(timeString);
            if (!widthLocked){
                ViewGroup.LayoutParams params = audioProgress.getLayoutParams();
                // The width follows the duration through ViewUtil, so longer clips get a wider bar
                // unless the width is locked.
                params.width = ViewUtil.getPbAudioProgressWidth(duration);
                audioProgress.setLayoutParams(params);
            }
            audioProgress.setProgress(0);
            if(sendingProgress != null) {
                sendingProgress.setVisibility(isDeliveried ? View.GONE : View.VISIBLE);
            }
        } else if(state == MediaState.DOWNLOAD) {
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            if(sendingProgress != null) {
                // DOWNLOAD always shows the spinner, whatever the delivery state, and keeps the
                // duration as the timer text.
                sendingProgress.setVisibility(View.VISIBLE);
            }
            String timeString = DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(timeString);
            audioProgress.setProgress(0);
        } else if(state == MediaState.PLAYING) {
            playButton.setImageResource(R.drawable.ic_feed_audio_stop);
            if(sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            audioProgress.setProgress(media.getProgress());

            // While playing, the timer shows getSpeed cast to long rather than the duration.
            long current = (long)media.getSpeed();
            String timeString = DurationFormatUtils.formatDuration(current, "m:ss");
            timerText.setText(timeString);
        } else if(state == MediaState.RECORDING) {
            playButton.setImageResource(R.drawable.chat_recording);
            if(sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
            audioProgress.setProgress(media.getProgress());

            long current = (long)media.getSpeed();
            String timeString = DurationFormatUtils.formatDuration(current, "m:ss");
            timerText.setText(timeString);
        } else {
            // Reached when there is no media or an unhandled mode: resource 0 clears the icon and
            // the timer reads plain "0".
            playButton.setImageResource(0);
            timerText.setText("0");
            audioProgress.setProgress(0);
            if(sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
        }
    }

    public void setTimerTextColor(int color){
        if(timerText != null){
            timerText.setTextColor(color);
        }
    }

}
