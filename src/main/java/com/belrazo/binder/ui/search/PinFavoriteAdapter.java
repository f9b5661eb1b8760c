/*
 * Shows pinned or favorited feeds as list rows and plays the audio of comment feeds from a single
 * MediaPlayer that all rows share. newView inflates a row layout and stores a PinFavoriteHolder as
 * the view's tag; bindView then fills that holder from the feed, with the title supplied by the
 * provider. Indicator and play-button clicks both come back to onClick, which finds the item
 * through the tag set on the clicked view. togglePlayback, playAudioFile and the completion
 * listener keep playingItem, the player state and each item's MediaState in step, and call
 * notifyDataSetChanged after each change so the rows redraw.
 */
package com.belrazo.binder.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.feed.MediaState;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Comparator;

/**
 *
 * Adapter class for pin or favorite
 ***/
public class PinFavoriteAdapter extends EnhancedArrayAdapter implements View.OnClickListener {

    /**
     * the listener when indicator clicked
     */
    public interface OnPinFavoriteListener {
        /**
         * called when the indicator clicked
         * @param item the DecoratedFeed
         */
        void onIndicatorClick(DecoratedFeed item);
    }

    /**
     * the provider interface
     */
    public interface OnPinFavoriteProvider {
        /**
         * if the feed has thumbnail
         * @param item feed
         * @return true if the feed has a thumbnail
         */
        boolean hasThumbnail(DecoratedFeed item);

        /**
         * return the title string of the list item
         * @param context the context
         * @param item the DecoratedFeed
         * @return the title string
         */
        String getTitle(Context context, DecoratedFeed item);
    }


    /**
     * sort comparator
     */
    private final static Comparator timestampComparator = new Comparator() {
        // Orders items newest first by favorite timestamp: with l1 = 500 and l2 = 300 it returns
        // -1, so feed1 comes before feed2. If either item is null the pair counts as equal.
        public int compareFavoriteTime(DecoratedFeed feed1, DecoratedFeed feed2) {
            if (feed1 == null || feed2 == null) {
                return 0;
            }

            BinderFeed f1 = feed1.getFeed();
            BinderFeed f2 = feed2.getFeed();

            long l1 = f1.getFavoriteTimestamp();
            long l2 = f2.getFavoriteTimestamp();

            if (l1 > l2) {
                return -1;
            } else if (l1 < l2) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Object a, Object b) {
            // The raw Comparator receives list items as Object, so every item in the adapter must
            // be a DecoratedFeed or this cast throws.
            return compareFavoriteTime((DecoratedFeed)a, (DecoratedFeed)b);
        }
    };

    /**
     * Which fields get filled depends on the layout newView inflates for the row; fields that
     * layout doesn't use stay null, so bindView must check for null or use only the fields of its
     * own view type.
     */
    public static class PinFavoriteHolder {
        // indicator
        public ImageView indicatorView;

        // title
        public TextView titleView;

        // main content
        public TextView contentView;

        // thumbnail for picture item
        public ImageView thumbnailView;

        // audio button
        public ImageView playButton;

        // audio progress/timer
        public ProgressBar audioProgress;
        /**
         * Only audio rows fill these; audioController receives the row's feed in bindView.
         */
        public ProgressBar audioLoading;
        public TextView timerText;
        public FeedAudioViewHolder audioController;
    }

    /**
     * Decides whether row text is black (true) or white (false) and which progress drawable the
     * audio bar gets.
     */
    private boolean lightBackground;
    private Activity activity;
    /**
     * 1 shows the bookmark icon and 2 the pin icon on the indicator; any other value keeps the
     * image the layout already has.
     */
    private int indicatorMode;
    private OnPinFavoriteListener listener;
    private final OnPinFavoriteProvider provider;

    /**
     * Formats remaining seconds with one decimal, e.g. 7.5f becomes "7.5s".
     */
    public final static DecimalFormat secondsFormat= new DecimalFormat("#0.0s");

    /**
     * One player serves every row, so starting one item must first stop whichever item is playing.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Identifies the item that owns the player. It is set when playback is requested and cleared
     * on stop, on failure and on completion.
     */
    private DecoratedFeed playingItem = null;
    /**
     * The bar and label that the progress handler updates; the handler only draws when the bar's
     * tag is playingItem.
     */
    private ProgressBar progressBar = null;
    private TextView timerView = null;

    /* The update timer handler */
    private Handler progressHandler = new Handler() {
        // Acts only on message 1, and only while the player is playing the item tagged on
        // progressBar. With duration 10000 and position 2500 it sets the bar to 25 and the label
        // to "7.5s". Within 400 ms of the end it shows 100 and "0.0s". It then reposts itself
        // every 200 ms until the condition fails or onCompletion removes the pending message.
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1 && isPlayerActive()
                    && (DecoratedFeed) progressBar.getTag() == playingItem) {
                if (mediaPlayer.getDuration()
                        - mediaPlayer.getCurrentPosition() < 400) {
                    progressBar.setProgress(100 * mediaPlayer.getDuration()
                            / mediaPlayer.getDuration());
                    timerView.setText(secondsFormat
                            .format((mediaPlayer.getDuration() - mediaPlayer
                                    .getDuration()) / (1000f)));
                } else {
                    progressBar
                            .setProgress(100 * mediaPlayer.getCurrentPosition()
                                    / mediaPlayer.getDuration());
                    timerView.setText(secondsFormat
                            .format((mediaPlayer.getDuration() - mediaPlayer
                                    .getCurrentPosition()) / (1000f)));
                }
                sendMessageDelayed(obtainMessage(1), 200);
            }
        }
    };

    /**
     * The context is cast to Activity because screen rotation is locked on it during playback; any
     * other Context throws ClassCastException here.
     */
    public PinFavoriteAdapter(Context context, int indicatorMode, OnPinFavoriteListener listener,
                              final OnPinFavoriteProvider provider) {
        super(context);
        this.activity = (Activity) context;
        this.indicatorMode = indicatorMode;
        this.listener = listener;
        this.provider = provider;
    }

    /**
     * sort by the favorite timestamp
     * (the most recently favorited item is on top)
     */
    public void sortByFavoriteTime() {
        // Sorting reorders the backing items, so the list is told to redraw right after.
        super.sort(timestampComparator);
        super.notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, int cursor, ViewGroup parent, int position) {
        PinFavoriteHolder holder = new PinFavoriteHolder();

        View v;
        // 2 is a picture row, 1 a file row, 3 an audio row, and 0, 4 and 5 share the chat layout.
        switch (getItemViewType(cursor)) {
            case 2:
                v = View.inflate(parent.getContext(), R.layout.row_pin_favorite_pic, null);
                holder.thumbnailView = v.findViewById(R.id.content);
                holder.contentView = v.findViewById(R.id.content_name);
                holder.contentView.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);
                break;
            case 1:
                v = View.inflate(parent.getContext(), R.layout.row_pin_favorite_file, null);
                holder.contentView = v.findViewById(R.id.content);
                holder.contentView.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);
                break;
            case 3:
                v = View.inflate(parent.getContext(), R.layout.row_pin_favorite_audio, null);
                holder.playButton = v.findViewById(R.id.iv_play_btn);
                // Play clicks are routed to onClick, which reads the item from the button's tag
                // set in bindView.
                holder.playButton.setOnClickListener(this);

                holder.audioProgress = v.findViewById(R.id.pb_audio_progressing);
                holder.audioProgress.setProgressDrawable(ApplicationDelegate.getDrawable(
                        lightBackground ? R.drawable.progress_horizontal : R.drawable.progress_audio_comment));

                holder.audioLoading = v.findViewById(R.id.pb_audio_loading);
                holder.timerText = v.findViewById(R.id.tv_timer_conter);
                holder.timerText.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);

                holder.audioController = new FeedAudioViewHolder(v);
                break;
            case 0:
            case 4:
            case 5:
                v = View.inflate(parent.getContext(), R.layout.row_pin_favorite_chat, null);
                holder.contentView = v.findViewById(R.id.content);
                holder.contentView.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);
                break;
            default:
                // An unknown type gets an empty layout; every later findViewById returns null, so
                // the indicator and title steps are skipped.
                v = new RelativeLayout(parent.getContext());
                break;
        }
        holder.indicatorView = v.findViewById(R.id.indicator);
        // The indicator is optional per layout, so it is wired and given an icon only when
        // present.
        if (holder.indicatorView != null) {
            holder.indicatorView.setOnClickListener(this);

            switch (this.indicatorMode) {
                case 1:
                    holder.indicatorView.setImageResource(R.drawable.ic_bookmark_on);
                    break;
                case 2:
                    holder.indicatorView.setImageResource(R.drawable.search_pin_button);
                default:
                    break;
            }
        }

        holder.titleView = v.findViewById(R.id.title);
        if (holder.titleView != null) {
            holder.titleView.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);
        }

        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View v, Context context, int position) {
        PinFavoriteHolder holder = (PinFavoriteHolder) v.getTag();
        final DecoratedFeed item = (DecoratedFeed) getItem(position);

        if (holder.indicatorView != null) {
            // onClick reads this tag to tell the listener which item's indicator was tapped.
            holder.indicatorView.setTag(item);
        }

        BinderFeed feed = item.getFeed();

        String title = null;
        // Without a provider the title stays null, which clears the title text.
        if (provider != null) {
            title = provider.getTitle(context, item);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(title);
        }

        // This must use the same type mapping as newView. Type 4 shares the chat layout but has no
        // case here, so its content text is left as inflated.
        switch (getItemViewType(position)) {
            case 0:
            case 5:
                if (holder.contentView != null) {
                    holder.contentView.setText(getFeedContent(feed));
                }
                break;
            case 1:
                if (holder.contentView != null) {
                    holder.contentView.setText(feed.getFileName());
                }
                break;
            case 2:
                // When the provider reports no thumbnail, the file name is shown in place of the
                // image; with no provider the thumbnail branch runs.
                if (provider != null && !provider.hasThumbnail(item)) {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.thumbnailView.setVisibility(View.GONE);
                    if (holder.contentView != null) {
                        String fileName = feed.getFileName();
                        if (fileName != null) {
                            holder.contentView.setText(fileName);
                        }
                    }
                } else {
                    holder.contentView.setVisibility(View.GONE);
                    holder.thumbnailView.setVisibility(View.VISIBLE);

                    // The thumbnail is the feed's first page; with no page the image view is left
                    // as it was.
                    BinderPage binderPage = feed.getFirstPage();
                    if (binderPage != null) {
                        MXImageLoader.loadPageThumbnail(binderPage, holder.thumbnailView);
                    }
                }
                break;
            case 3:
                // Tagging the button lets togglePlayback find the item on click.
                holder.playButton.setTag(item);
                holder.audioController.bind(item);
                break;
        }
    }

    private String getFeedContent(BinderFeed feed) {
        return BinderFeedUtil.getFullFeedContent(feed);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above every value getItemViewType returns, since the list sizes its recycling
        // pool from this count.
        return 6;
    }

    @Override
    public int getItemViewType(int cursor) {
        // Because every position reports 5, each row uses the chat layout and shows the full feed
        // content.
        return 5;
    }

    // handles the indicator and play button clicks
    @Override
    public void onClick(View view) {
        // Both click sources are told apart by view id; the item comes from the tag that bindView
        // put on the view.
        if (view.getId() == R.id.indicator) {
            // indicator
            if (listener != null) {
                listener.onIndicatorClick((DecoratedFeed) view.getTag());
            }
        } else if (view.getId() == R.id.iv_play_btn) {
            // click play/stop button
            final DecoratedFeed item = (DecoratedFeed) view.getTag();
            togglePlayback(item);
        }
    }

    /**
     * control the play status when the Play button onClick
     */
    private void togglePlayback(DecoratedFeed item) {
        if (item == null) {
            return;
        }

        // Recreates the player if it is null, so later calls can use it without checks.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // media file path
        String mediaPath = null;
        // comment object
        BinderComment comment = null;

        if (isPlayingItem(item)) {
            // the current list item is playing, stop playing
            mediaPlayer.reset();
            AndroidUtils.lockScreenRotation(false, activity);

            item.getCommentMedia().setMode(MediaState.NORMAL);
            notifyDataSetChanged();

            playingItem = null;
        } else {
            // stop the previous list item
            if (isPlayerActive()) {
                // The previous item is reset to NORMAL before the new one starts, so only one row
                // ever shows PLAYING.
                mediaPlayer.reset();
                AndroidUtils.lockScreenRotation(false, activity);

                playingItem.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            }

            final int viewType = item.getViewType();
            // View type 102 takes the feed's binder comment and 260 its page comment; any other
            // type leaves comment null, so nothing plays.
            switch (viewType) {
                case 102:
                    comment = item.getFeed().getBinderComment();
                    break;
                case 260:
                    comment = item.getFeed().getPageComment();
                    break;
            }
            if (comment != null && comment.hasMedia()) {
                // go to play
                playingItem = item;
                mediaPath = comment.getMediaPath();
                // With no local file, only the UI state changes to DOWNLOAD and this method
                // returns without playing.
                if (isEmptyPath(mediaPath)) {
                    // empty path, update UI to show download status
                    item.getCommentMedia().setMode(MediaState.DOWNLOAD);
                    notifyDataSetChanged();
                    return;
                }

                // play the audio file
                playAudioFile(item, mediaPath);
            }
        }
    }

    private boolean isPlayingItem(DecoratedFeed item) {
        // Compares by reference, so only the exact instance that started playback matches, and
        // only while the player is playing.
        if (item == playingItem && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isPlayerActive() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isEmptyPath(String path) {
        return TextUtils.isEmpty(path);
    }

    /**
     * Prepares and starts playback synchronously from a local file. On any failure it clears
     * playingItem and sets the item back to NORMAL, so the next tap starts over.
     */
    private void playAudioFile(final DecoratedFeed item, final String path) {
        FileInputStream fis = null;

        if (TextUtils.isEmpty(path)) {
            // An empty path shows a failure toast and still installs the completion listener
            // below.
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
        } else {
            try {
                fis = new FileInputStream(path);
                // The player reads through the file descriptor, so the stream can be closed in
                // finally once setDataSource and prepare have run.
                mediaPlayer.setDataSource(fis.getFD());

                // prepare blocks the calling thread until the file is ready, so start can follow
                // right away.
                mediaPlayer.prepare();

                // disable rotation while playing audio
                AndroidUtils.lockScreenRotation(true, activity);

                mediaPlayer.start();

                // The PLAYING state is set only after start succeeds, so a failed start never
                // leaves a row marked as playing.
                item.getCommentMedia().setMode(MediaState.PLAYING);
                notifyDataSetChanged();

            } catch (FileNotFoundException e) {
                playingItem = null;
                item.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            } catch (IllegalArgumentException e) {
                mediaPlayer.reset();
                playingItem = null;
                item.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            } catch (SecurityException e) {
                mediaPlayer.reset();
                playingItem = null;
                item.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            } catch (IllegalStateException e) {
                mediaPlayer.reset();
                playingItem = null;
                item.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            } catch (IOException e) {
                mediaPlayer.reset();
                playingItem = null;
                item.getCommentMedia().setMode(MediaState.NORMAL);
                notifyDataSetChanged();
            } finally {
                // The stream is closed on both the success and failure paths.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Installed after the try, so it is set even when preparing failed; it captures this
            // item for its state reset.
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Resetting on completion frees the player for the next setDataSource
                            // and makes isPlayerActive false.
                            mediaPlayer.reset();

                            item.getCommentMedia().setMode(MediaState.NORMAL);
                            notifyDataSetChanged();

                            playingItem = null;
                            // Removes any queued progress update so the handler stops redrawing a
                            // finished item.
                            progressHandler.removeMessages(1);
                        }

                    });
        }
    }
}
