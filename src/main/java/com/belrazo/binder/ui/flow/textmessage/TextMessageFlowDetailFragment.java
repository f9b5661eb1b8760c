/*
 * The detail screen of a text-message flow (base object type 10), which Navigator opens under TAG13
 * and TextMessageEditFragment answers through onTextMessageEdited. Declared nowhere in the tree;
 * written from those callers and the flow screens beside it: an AbsFlowDetailsFragment whose header
 * is the package's TextMessageViewHolder (its views built here), with the base presenter's
 * flow work; an edited text updates the message's comment through the presenter's updateComment2.
 */
package com.belrazo.binder.ui.flow.textmessage;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.checklist.BinderFlowPresenter;

public class TextMessageFlowDetailFragment extends AbsFlowDetailsFragment<BinderFlowPresenter, BinderComment, TextMessageViewHolder> {
    public static final String TAG13 = "TextMessageFlowDetailFragment";

    @Override
    public BinderFlowPresenter createPresenter() {
        return new BinderFlowPresenter() {
        };
    }

    @Override
    public TextMessageViewHolder createHeaderViewHolder() {
        return new TextMessageViewHolder(getContext(), createHeaderView(getContext()), this, null, null, null);
    }

    /** The header holds the views TextMessageViewHolder looks up, typed as it casts them (no layout of it in the tree). */
    private static View createHeaderView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        add(root, new FlexibleRichTextView(context), R.id.tv_comment);
        LinearLayout audio = add(root, new LinearLayout(context), R.id.layout_audio);
        add(audio, new ImageView(context), R.id.iv_play_btn);
        add(audio, new ProgressBar(context), R.id.pb_sending);
        add(audio, new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal), R.id.pb_audio_progressing);
        add(audio, new TextView(context), R.id.tv_timer_counter);
        RelativeLayout todo = add(root, new RelativeLayout(context), R.id.layout_todo_option);
        add(todo, new TextView(context), R.id.switch_todo_title);
        add(todo, new BrandingSwitch(context), R.id.btn_todo_switch);
        ConstraintLayout url = add(root, new ConstraintLayout(context), R.id.row_talk_url_layout);
        ConstraintLayout loading = add(url, new ConstraintLayout(context), R.id.url_load_status_layout);
        add(loading, new AppCompatTextView(context), R.id.url_load_status_text);
        add(loading, new ImageView(context), R.id.url_load_invalid_icon);
        add(loading, new com.belrazo.binder.ui.widget.ProgressBar(context), R.id.url_load_status_progress);
        ConstraintLayout normal = add(url, new ConstraintLayout(context), R.id.url_normal_status_layout);
        add(normal, new AppCompatTextView(context), R.id.url_normal_status_title);
        add(normal, new AppCompatTextView(context), R.id.url_normal_status_subtitle);
        add(normal, new ImageView(context), R.id.url_normal_status_image);
        add(normal, new ImageView(context), R.id.url_normal_status_no_image);
        return root;
    }

    private static <T extends View> T add(ViewGroup parent, T child, int id) {
        child.setId(id);
        parent.addView(child);
        return child;
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    /** The text TextMessageEditFragment hands back replaces the message's text. */
    public void onTextMessageEdited(String text) {
        if (mPresenter != null && baseObject instanceof BinderComment) {
            mPresenter.updateComment2((BinderComment) baseObject, text, null);
        }
    }
}
