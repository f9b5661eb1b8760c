/*
 * One activity row of a flow's detail list (FlowDetailsAdapter creates it for the view types 102-107
 * that getDataViewType gives; AbsFlowDetailsFragment reaches the audio part of a row through
 * audioHolder). Declared nowhere in the tree; written from those callers: the row shows the
 * activity's text in a tv_comment (added when the row layout has none) (the comment of a text row, the sentence
 * BinderFlowUtil.getOperationInfo makes for an operation, the file name of an attachment or clip),
 * an audio row shows its voice comment through FeedAudioViewHolder; taps on an attachment, clip or
 * voice comment reach the listener. Lines and ellipsis are set by the adapter.
 */
package com.belrazo.binder.ui.flow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.viewholder.BaseViewHolder;

public class FlowItemsViewHolder extends BaseViewHolder {

    public interface OnFlowItemListener {
        void onAttachmentClick(View itemView, DecoratedFeed item);

        void onAudioCommentClick(View itemView, DecoratedFeed item);
    }

    private final FlowDetailsAdapter adapter;
    private final OnFlowItemListener listener;
    private final int viewType;
    private final boolean interactive;
    private final TextView textView;
    public final FeedAudioViewHolder audioHolder;

    /** offset: the header rows before the first activity, which the adapter's getItem already takes off. */
    public FlowItemsViewHolder(View itemView, FlowDetailsAdapter adapter, OnFlowItemListener listener,
                               int viewType, int offset, boolean interactive) {
        super(itemView, interactive);
        this.adapter = adapter;
        this.listener = listener;
        this.viewType = viewType;
        this.interactive = interactive;
        if (viewType == 103 && itemView.findViewById(R.id.iv_play_btn) == null && itemView instanceof ViewGroup) {
            addAudioViews((ViewGroup) itemView);
        }
        if (itemView.findViewById(R.id.tv_comment) == null && itemView instanceof ViewGroup) {
            TextView text = new TextView(itemView.getContext());
            text.setId(R.id.tv_comment);
            ((ViewGroup) itemView).addView(text);
        }
        this.textView = (TextView) itemView.findViewById(R.id.tv_comment);
        this.audioHolder = viewType == 103 ? new FeedAudioViewHolder(itemView) : null;
    }

    /** The row layouts hold none of the views the row fills; the voice comment's play button, progress and timer are added here. */
    private static void addAudioViews(ViewGroup row) {
        ImageView play = new ImageView(row.getContext());
        play.setId(R.id.iv_play_btn);
        row.addView(play);
        ProgressBar sending = new ProgressBar(row.getContext());
        sending.setId(R.id.pb_sending);
        row.addView(sending);
        ProgressBar progress = new ProgressBar(row.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.pb_audio_progressing);
        row.addView(progress);
        TextView timer = new TextView(row.getContext());
        timer.setId(R.id.tv_timer_counter);
        row.addView(timer);
    }

    public void setMaxLines(int maxLines) {
        if (textView != null) {
            textView.setMaxLines(maxLines);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        if (textView != null) {
            textView.setEllipsize(ellipsize);
        }
    }

    @Override
    public void bindItem(int position) {
        DecoratedFeed item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        BinderFeed feed = item.getFeed();
        if (audioHolder != null) {
            audioHolder.bind(item);
        }
        if (textView != null) {
            String text;
            if (viewType == 105) {
                text = BinderFlowUtil.getOperationInfo(feed);
            } else if (viewType == 104 || viewType == 106) {
                text = BinderFeedUtil.getFileName(feed);
            } else {
                text = BinderFeedUtil.getFullFeedContent(feed);
            }
            textView.setText(text);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        DecoratedFeed item = adapter.getItem(position);
        if (listener == null || item == null || !interactive) {
            return;
        }
        if (viewType == 104 || viewType == 106) {
            listener.onAttachmentClick(v, item);
        } else if (viewType == 103) {
            listener.onAudioCommentClick(v, item);
        }
    }
}
