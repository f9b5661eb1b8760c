/*
 * The detail screen of a text-message flow (base object type 10), which Navigator opens under TAG13
 * and TextMessageEditFragment answers through onTextMessageEdited. Declared nowhere in the tree;
 * written from those callers and the flow screens beside it: an AbsFlowDetailsFragment whose header
 * is the package's TextMessageViewHolder (layout_text_message_details), with the base presenter's
 * flow work; an edited text updates the message's comment through the presenter's updateComment2.
 */
package com.belrazo.binder.ui.flow.textmessage;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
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
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_text_message_details, null, false);
        return new TextMessageViewHolder(getContext(), v, this, null, null, null);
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
