package com.belrazo.binder.ui.flow.textmessage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.util.ViewUtil;
import com.belrazo.comment.CommentItem;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.feed.MediaState;
import org.apache.commons.lang3.time.DurationFormatUtils;
import text.AccountTextFormatter;

/**
 * Implements OnAudioPlayListener so the shared player reports progress and completion back to the
 * holder that started playback.
 */
public class TextMessageViewHolder extends BaseFlowDetailsViewHolder implements MediaPlayerHelper.OnAudioPlayListener {

    public interface OnRootViewClickListener {
        void onRootViewClick(View v);
    }

    public interface OnMxButtonListener {
        void onMxButtonClick(View v);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(CompoundButton buttonView, boolean isChecked);
    }

    private final View todoOptionLayout;
    private TextView todoTitle;
    public ConstraintLayout urlPreviewLayout;
    public ConstraintLayout urlLoadStatusLayout;
    public ConstraintLayout urlNormalStatusLayout;
    private AppCompatTextView urlLoadStatusText;
    private AppCompatTextView urlNormalTitle;
    private AppCompatTextView urlNormalSubtitle;
    private ImageView urlNormalImage;
    private ImageView urlNoImage;
    private ImageView urlLoadInvalidIcon;
    private com.belrazo.binder.ui.widget.ProgressBar urlLoadProgress;
    private LinearLayout audioLayout;
    private ProgressBar sendingProgress;
    private ImageView playButton;
    private ProgressBar audioProgress;
    private TextView timerText;
    private BrandingSwitch todoSwitch;
    private FlexibleRichTextView commentView;
    private OnCheckedChangeListener checkedChangeListener;
    private OnRootViewClickListener rootViewClickListener;
    private OnMxButtonListener mxButtonListener;
    /**
     * Rebuilt on every bindComment; its media state, page index and scale are what
     * updateAudioViews draws.
     */
    private CommentItem audioMessage;

    /**
     * Assigned only in playAudio2, so stopAudio does nothing until playback has been started from
     * this holder.
     */
    private MediaPlayerHelper mediaPlayer;
    /**
     * The item whose playback this holder started; cleared on stop, completion or showNormal, and
     * compared with equals in isPlayingAudio.
     */
    private CommentItem playingAudio;

    // display format options
    private int maxLines;
    /**
     * In bindItem a zero maxLines or a null ellipsize leaves the text view's own settings
     * unchanged.
     */
    private TextUtils.TruncateAt ellipsize;

    private final Handler urlPreviewHandler = new Handler();
    private final Runnable urlPreviewRefresh = new Runnable() {
        @Override
        public void run() {
            refreshUrlPreview(TextMessageViewHolder.this);
        }
    };

    public TextMessageViewHolder(Context context, View itemView, OnItemClickListener itemClickListener,
                                 OnMxButtonListener mxButtonListener,
                                 OnRootViewClickListener rootViewClickListener,
                                 View.OnClickListener moreListener) {
        // Delegates with readOnly set to false.
        this(context, itemView, itemClickListener, mxButtonListener, rootViewClickListener, moreListener, false);
    }

    public TextMessageViewHolder(Context context, View itemView, OnItemClickListener itemClickListener,
                                 OnMxButtonListener mxButtonListener,
                                 OnRootViewClickListener rootViewClickListener,
                                 View.OnClickListener moreListener, boolean readOnly) {
        // Passes readOnly and its inverse as the base class's two flags.
        super(context, itemView, itemClickListener, readOnly, !readOnly);
        this.commentView = (FlexibleRichTextView) itemView.findViewById(R.id.tv_comment);
        commentView.setImgClickable(true);
        commentView.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        commentView.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        commentView.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
        // Root and button clicks go to the outside listeners, image taps to UIDevice, and long
        // presses to the row so its own long-click handling runs; attachment and quote clicks are
        // ignored.
        commentView.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onRootViewClick(View v) {
                if (null != rootViewClickListener)
                    rootViewClickListener.onRootViewClick(v);
            }

            @Override
            public void onMxButtonClick(View v) {
                // Reads the field, not the constructor parameter; the field is assigned at the end
                // of the constructor, before any click can arrive.
                if (null != TextMessageViewHolder.this.mxButtonListener)
                    TextMessageViewHolder.this.mxButtonListener.onMxButtonClick(v);
            }

            @Override
            public void onImgClick(ImageView imageView) {
                UIDevice.tapOnBBCodeImage(TextMessageViewHolder.this.context, imageView);
            }

            @Override
            public boolean onRootViewLongClick(View v) {
                itemView.performLongClick();
                return true;
            }

            @Override
            public void onAttClick(Attachment attachment) {
            }

            @Override
            public void onQuoteButtonClick(View quoteButton, boolean isVisible) {

            }
        });
        // A long press on the text view itself is also forwarded to the row and consumed.
        commentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemView.performLongClick();
                return true;
            }
        });
        this.audioLayout = (LinearLayout) itemView.findViewById(R.id.layout_audio);
        this.playButton = (ImageView) itemView.findViewById(R.id.iv_play_btn);
        this.sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        this.audioProgress = (ProgressBar) itemView.findViewById(R.id.pb_audio_progressing);
        this.timerText = (TextView) itemView.findViewById(R.id.tv_timer_counter);
        this.todoOptionLayout = (RelativeLayout) itemView.findViewById(R.id.layout_todo_option);

        this.todoSwitch = (BrandingSwitch) itemView.findViewById(R.id.btn_todo_switch);
        this.urlPreviewLayout = (ConstraintLayout)itemView.findViewById(R.id.row_talk_url_layout);
        this.urlLoadStatusLayout = (ConstraintLayout)itemView.findViewById(R.id.url_load_status_layout);
        this.urlNormalStatusLayout = (ConstraintLayout)itemView.findViewById(R.id.url_normal_status_layout);
        this.urlLoadStatusText = (AppCompatTextView)itemView.findViewById(R.id.url_load_status_text);
        this.urlNormalTitle = (AppCompatTextView)itemView.findViewById(R.id.url_normal_status_title);
        this.urlNormalSubtitle = (AppCompatTextView)itemView.findViewById(R.id.url_normal_status_subtitle);
        this.urlNormalImage = (ImageView) itemView.findViewById(R.id.url_normal_status_image);
        this.urlNoImage = (ImageView) itemView.findViewById(R.id.url_normal_status_no_image);
        this.urlLoadInvalidIcon = (ImageView)itemView.findViewById(R.id.url_load_invalid_icon);
        this.urlLoadProgress = (com.belrazo.binder.ui.widget.ProgressBar)itemView.findViewById(R.id.url_load_status_progress);
        updateTodoOptionVisibility();

        this.todoTitle = (TextView) itemView.findViewById(R.id.switch_todo_title);
        if (this.todoSwitch != null) {
            if (this.todoTitle != null) {
                // Gives the title a color that matches the switch's current state before any
                // listener is attached.
                this.todoTitle.setTextColor(ApplicationDelegate.getColor(this.todoSwitch.isChecked() ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
            }
            // Returning false lets the switch still handle the touch; the only effect is clearing
            // showTitleError.
            this.todoSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showTitleError = false;
                    return false;
                }
            });
            // Fires whenever the checked state changes, including through setChecked in bindItem,
            // so the outside listener is also called during rebinding when the flag differs.
            this.todoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != TextMessageViewHolder.this.checkedChangeListener) {
                        TextMessageViewHolder.this.checkedChangeListener.onCheckedChange(buttonView, isChecked);
                    }
                    if (todoTitle != null) {
                        todoTitle.setTextColor(ApplicationDelegate.getColor(isChecked ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
                    }
                }
            });
        }

        // Stored last; the callbacks above read these fields at event time, not at construction.
        this.mxButtonListener = mxButtonListener;
        this.rootViewClickListener = rootViewClickListener;
    }

    private boolean isMediaPlaying() {
        // Asks the shared singleton, so this is true even when another holder started the
        // playback.
        return MediaPlayerHelper.getInstance(ApplicationDelegate.getContext()).isPlaying();
    }

    private void resetPlayingAudio() {
        // Does nothing unless this holder has a playing item.
        if (playingAudio != null) {
            setAudioState(MediaState.NORMAL);
            playingAudio = null;
        }
    }

    /**
     * Static entry point used by the play button's click listener.
     */
    public static void playAudioMessage(TextMessageViewHolder holder, View view, CommentItem audioMessage) {
        holder.playAudio2(view, audioMessage);
    }

    /**
     * Works as a toggle: tapping the item that is playing stops it; otherwise any current playback
     * is stopped and this item is downloaded and then played. A download error returns the views
     * to NORMAL.
     */
    private void playAudio2(View view, CommentItem audioMessage) {
        if (audioMessage == null) {
            return;
        }
        mediaPlayer = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());
        // During a download the player is not yet playing, so a second tap takes the else branch
        // and starts the download again.
        if (isPlayingAudio(audioMessage)) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            setAudioState(MediaState.NORMAL);
            playingAudio = null;
        } else {
            // stop previous play first.
            if (isMediaPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                resetPlayingAudio();
            }
            // Set before the download finishes, so the later position callbacks write progress
            // into this item.
            playingAudio = audioMessage;
            audioMessage.getComment().downloadMediaPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String id, long offset, long length) {
                    // Every progress callback sets DOWNLOAD, which shows the sending spinner.
                    setAudioState(MediaState.DOWNLOAD);
                }

                @Override
                public void onError(String id, int errorCode, String errorMessage) {
                    if (audioMessage.equals(playingAudio)) {
                        setAudioState(MediaState.NORMAL);
                        playingAudio = null;
                    }
                }

                @Override
                public void onComplete(String id, String path) {
                    if (null != mediaPlayer) {
                        // Plays from the downloaded local path; the listener registered next
                        // routes progress and completion to this holder.
                        mediaPlayer.playAudio(path);
                        mediaPlayer.setOnAudioPlayListener(TextMessageViewHolder.this);
                    }
                }
            });
        }
    }

    /**
     * Writes to the bound audioMessage and redraws, so bindComment must have run first.
     */
    private void setAudioState(MediaState state) {
        audioMessage.setAttachment(state);
        updateAudioViews();
    }

    private boolean isPlayingAudio(CommentItem audio) {
        // All three must hold: an item is recorded, it equals the given one, and the shared player
        // is currently playing.
        return playingAudio != null
                && playingAudio.equals(audio)
                && MediaPlayerHelper.getInstance(ApplicationDelegate.getContext()).isPlaying();
    }

    public static Context getItemContext(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.context;
    }

    public static OnMxButtonListener getMxButtonListener(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.mxButtonListener;
    }

    @Override
    public boolean isEditable() {
        // Editing needs the editable flag, a flow present and that flow not completed.
        if (editable && null != flow && !flow.isCompleted()) {
            return true;
        }
        return false;
    }

    @Override
    public void applyEditable(boolean editable) {
        super.applyEditable(editable);

        updateTodoOptionVisibility();
    }

    @Override
    public void onPayload(View view, int pos) {
    }

    @Override
    public void setEntity(EntityBase e) {
        // Casts directly; any entity that is not a BinderComment throws ClassCastException.
        bindComment((BinderComment) e);
    }

    public void setCheckedChangeListener(OnCheckedChangeListener l) {
        this.checkedChangeListener = l;
    }

    public static OnCheckedChangeListener getCheckedChangeListener(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.checkedChangeListener;
    }

    public static TextView getTodoTitle(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.todoTitle;
    }

    public static CommentItem getAudioMessage(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.audioMessage;
    }

    public void bindComment(BinderComment message) {
        super.setEntity(message);
        // Derived from the entity stored by the base class, not from the parameter directly.
        this.audioMessage = CommentItem.fromComment((BinderComment) entity);
        if (playingAudio != null && playingAudio.equals(audioMessage)) {
            playingAudio = audioMessage;
        }
    }

    @Override
    public void bindItem(int pos) {
        // While focused, the row at position 0 is skipped entirely, leaving its views as they
        // were.
        if (focused && pos == 0) return;

        if (flow != null && todoSwitch != null) {
            // Synced before the base binding; this can trigger the checked-change callback
            // described above.
            todoSwitch.setChecked(flow.hasTodoFlag());
        }

        super.bindItem(pos);

        if (entity != null) {
            setActorTime(((BinderComment) entity).getCommenter(), ((BinderComment) entity).getCreatedTime());

            // A comment with media shows the audio row and hides the text view; otherwise the
            // reverse.
            if (((BinderComment) entity).hasMedia()) {
                // show audio
                audioLayout.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.GONE);

                updateAudioViews();

                // Recreated on each bind; it reads audioMessage when clicked, so it always plays
                // the item currently bound.
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudioMessage(TextMessageViewHolder.this, v, TextMessageViewHolder.this.audioMessage);
                    }
                });
            } else {
                // show comment
                audioLayout.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);

                if (maxLines != 0) {
                    commentView.setMaxLines(maxLines);
                }

                if (ellipsize != null) {
                    commentView.setEllipsize(ellipsize);
                }
                String comment = BinderCommentUtil.getComment((BinderComment) entity);
                if (((BinderComment) entity).isModified()) {
                    // An edited comment gets a fixed marker appended through AccountTextFormatter
                    // before it is shown.
                    comment = AccountTextFormatter.append(comment, "~!@#_EDIT_TAG_~!@#");
                }
                commentView.setText(comment);

                updateUrlPreview();

            }
        }
    }

    private void updateUrlPreview() {
        // The status picks the display: 4 hides the preview; otherwise null data leaves the layout
        // as it is, 1 shows a spinner with the host name, 2 shows the invalid icon with the full
        // URL, and any other value shows title, subtitle and image.
        urlPreviewHandler.removeCallbacks(urlPreviewRefresh);
        int status = URLPreviewUtil.getURLPreviewStatus((BinderComment) entity);
        if (status == 4) {
            this.urlPreviewLayout.setVisibility(View.GONE);
        } else {
            URLPreviewUtil.URLPreviewData data = URLPreviewUtil.getURLPreviewData((BinderComment) entity);
            if (data != null) {
                this.urlPreviewLayout.setVisibility(View.VISIBLE);
                if (status == 1) {
                    this.urlLoadStatusLayout.setVisibility(View.VISIBLE);
                    this.urlNormalStatusLayout.setVisibility(View.GONE);
                    this.urlLoadProgress.setVisibility(View.VISIBLE);
                    this.urlLoadInvalidIcon.setVisibility(View.GONE);
                    this.urlLoadStatusText.setText(URLPreviewUtil.getHostName(data.getUrl()));
                    // Re-runs this method after 10000 ms; if the status is still 1 it schedules
                    // again, so it repeats every ten seconds until the status changes. The run
                    // reads entity at that moment, so a rebound holder checks its new comment.
                    urlPreviewHandler.postDelayed(urlPreviewRefresh, 10000L);
                } else if (status == 2) {
                    this.urlLoadStatusLayout.setVisibility(View.VISIBLE);
                    this.urlNormalStatusLayout.setVisibility(View.GONE);
                    this.urlLoadInvalidIcon.setVisibility(View.VISIBLE);
                    this.urlLoadProgress.setVisibility(View.GONE);
                    this.urlLoadStatusText.setText(data.getUrl());
                } else {
                    this.urlLoadStatusLayout.setVisibility(View.GONE);
                    this.urlNormalStatusLayout.setVisibility(View.VISIBLE);
                    if (urlNormalTitle != null) this.urlNormalTitle.setText(data.getTitle());
                    if (urlNormalSubtitle != null) this.urlNormalSubtitle.setText(data.getSubtitle());
                    // With no image URL a fixed placeholder drawable is shown instead of loading
                    // anything.
                    if (TextUtils.isEmpty(data.getImage())) {
                        this.urlNormalImage.setVisibility(View.GONE);
                        this.urlNoImage.setVisibility(View.VISIBLE);
                        this.urlNoImage.setImageResource(R.drawable.invite_link);
                    } else {
                        this.urlNormalImage.setVisibility(View.VISIBLE);
                        this.urlNoImage.setVisibility(View.GONE);
                        // Loads the preview image with rounded corners through MXImageLoader.
                        MXImageLoader.loadRoundImage(data.getImage(), urlNormalImage, 5);
                    }
                }
            }
        }
    }

    public static void refreshUrlPreview(TextMessageViewHolder holder) {
        holder.updateUrlPreview();
    }

    public void updateTodoOptionVisibility() {
        if (todoOptionLayout != null) {
            // Visible only when the holder is editable and the enable_todo_option flag is on.
            todoOptionLayout.setVisibility(editable && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    // stops the current playback, if any, and resets the audio views
    public void stopAudio() {
        // Acts only while the shared player reports playing; stop and reset run before the views
        // are returned to NORMAL.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            setAudioState(MediaState.NORMAL);
            playingAudio = null;
        }
    }

    /**
     * Static wrapper so other classes can change the private audio state.
     */
    public static void setAudioState(TextMessageViewHolder holder, MediaState mediaState) {
        holder.setAudioState(mediaState);
    }

    /**
     * NORMAL shows the play icon, the full duration, a bar width that depends on the duration and
     * zero progress; DOWNLOAD adds the sending spinner; PLAYING shows the stop icon, the page
     * index as progress and the scale as time; any other state clears the icon and shows "0".
     */
    public void updateAudioViews() {
        long duration = 0;
        if (null != audioMessage)
            duration = audioMessage.getDuration();
        if (null != sendingProgress)
            sendingProgress.setVisibility(View.GONE);

        // A missing state is drawn as NORMAL.
        MediaState mediaState = audioMessage.getAttachment();
        if (mediaState == null) {
            mediaState = MediaState.NORMAL;
        }
        if (mediaState == MediaState.NORMAL) {
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            String timerStr = DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(timerStr);
            ViewGroup.LayoutParams params = audioProgress.getLayoutParams();
            params.width = ViewUtil.getPbAudioProgressWidth(duration);
            audioProgress.setLayoutParams(params);
            audioProgress.setProgress(0);
        } else if (mediaState == MediaState.DOWNLOAD) {
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            if (null != sendingProgress)
                sendingProgress.setVisibility(View.VISIBLE);
            String timerStr = DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(timerStr);
            audioProgress.setProgress(0);
        } else if (mediaState == MediaState.PLAYING) {
            playButton.setImageResource(R.drawable.ic_feed_audio_stop);
            // Page index holds the percentage and scale the remaining time, both written by
            // onPlayPositionChanged.
            audioProgress.setProgress(audioMessage.getPageIndex());
            String timerStr = DurationFormatUtils.formatDuration((long) audioMessage.getScale(), "m:ss");
            timerText.setText(timerStr);
        } else {
            playButton.setImageResource(0);
            timerText.setText("0");
            audioProgress.setProgress(0);
            if (null != sendingProgress)
                sendingProgress.setVisibility(View.GONE);
        }
    }

    public static boolean setSuppressTouch(TextMessageViewHolder textMessageViewHolder, boolean b) {

        // Sets showTitleError and returns the same value passed in.
        textMessageViewHolder.showTitleError = b;
        return b;
    }

    @Override
    public void onPlayCompleted() {
        // Completion returns the views to NORMAL and forgets the playing item.
        setAudioState(MediaState.NORMAL);
        playingAudio = null;
    }

    @Override
    public void onPlayPositionChanged(float duration, float pos) {
        // Only the bound item is switched to PLAYING; callbacks for an item this holder no longer
        // shows are ignored.
        if (playingAudio == null || !playingAudio.equals(audioMessage))
            return;
        setAudioState(MediaState.PLAYING);

        // Example: duration 10000 and pos 2500 give left 7500, page index 25 and scale 7500. When
        // under 400 remains, the bar is drawn at 100 and the remaining time at zero.
        float left = duration - pos;
        if (left < 400.0f) {
            playingAudio.setPageIndex((int) (duration * 100 / duration));
            playingAudio.setScale(duration - duration);
        } else {
            playingAudio.setPageIndex((int) (pos * 100 / duration));
            playingAudio.setScale(left);
        }

        updateAudioViews();
    }

    @Override
    public void showNormal() {
        // Same reset as completion, run when the player asks for the normal display.
        setAudioState(MediaState.NORMAL);
        playingAudio = null;
    }

    public static MediaPlayerHelper getMediaPlayer(TextMessageViewHolder textMessageViewHolder) {

        return textMessageViewHolder.mediaPlayer;
    }
}
