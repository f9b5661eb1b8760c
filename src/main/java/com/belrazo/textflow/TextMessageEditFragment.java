/*
 * Shows an edit screen for one piece of text. It puts the text passed in the arguments into a
 * mention-aware field and borrows the mention adapter from the target fragment. On Done it sends
 * non-blank text back to the target fragment, picking the callback by edit type, then hides the
 * keyboard and pops itself. Cancel pops without sending anything. The target fragment must be set
 * before creation, and onCreate casts it to AbsFlowDetailsFragment whatever the edit type.
 */
package com.belrazo.textflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.page.PageFlowFragment;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.positioncomment.PositionCommentDetailsFragment;
import com.belrazo.todo4.TodoDetailsFragment;

/**
 * Text Message Edit Fragment
 */
public class TextMessageEditFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    public static final String TAG = "a";
    private MentionAdapter adapter;
    private AutoMentionedTextView editText;
    private int editMode = 1;

    /**
     * Static accessor for a fragment's adapter; the filtering listener calls it at typing time, so
     * it sees whatever adapter the fragment holds at that moment.
     */
    public static MentionAdapter getAdapter(TextMessageEditFragment f) {
        return f.adapter;
    }

    /**
     * Defaults to 1 when "flow_edit_type" is absent; the arguments bundle itself must be non-null
     * or this throws.
     */
    private int getEditType() {
        int type = 1;
        if (getArguments().containsKey("flow_edit_type")) {
            type = getArguments().getInt("flow_edit_type", 1);
        }
        return type;
    }

    /**
     * Never returns null, so the field always starts with some text, empty when nothing was
     * passed.
     */
    private String getInitialText() {
        String text = getArguments().getString("flow_text_message", "");
        if (text == null) {
            text = "";
        }
        return text;
    }

    /**
     * Whitespace-only input returns early and keeps the screen open; otherwise the untrimmed text
     * is delivered exactly once before closing.
     */
    private void submit() {
        final String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (getEditType() == 1) {
            final AbsFlowDetailsFragment r = (AbsFlowDetailsFragment) getTargetFragment();
            r.onFlowTextEdited(text);
        } else if (getEditType() == 3) {
            final PositionCommentDetailsFragment r = (PositionCommentDetailsFragment) getTargetFragment();
            r.onCommentEdited(text);
        } else if (getEditType() == 4) {
            final PageFlowFragment r = (PageFlowFragment) getTargetFragment();
            r.onPageTextEdited(text);
        } else if (getEditType() == 5) {
            final TodoDetailsFragment r = (TodoDetailsFragment) getTargetFragment();
            r.onTodoTextEdited(text);
        } else {
            final TextMessageFlowDetailFragment r = (TextMessageFlowDetailFragment) getTargetFragment();
            r.onTextMessageEdited(text);
        }
        // The keyboard is hidden while the field still exists, before the pop removes the view.
        UIDevice.hideSoftKeyboard(getActivity(), editText);
        onClose();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isLandspace) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(final ActionBarView actionBar) {
                actionBar.showLeftText(R.string.Cancel);
                actionBar.showRightTextOnly(R.string.Done);
                actionBar.setTitle(getString(R.string.Edit));
            }
        };
    }

    @Override
    public void onClick(final View v) {
        // The right bar button (Done) submits and the left one (Cancel) only closes.
        final int id = v.getId();
        if (id == R.id.btn_right_text) {
            submit();
        } else if (R.id.btn_left_text == id) {
            onClose();
        }
    }

    public void onClose() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is taken here, before the view exists, so onViewCreated can attach it; it
        // may be null, which the filter listener tolerates.
        adapter = ((AbsFlowDetailsFragment) getTargetFragment()).getMentionedPeopleAdapter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_text_message_flow_edit, container, false);
        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.et_name);
        editText.setText(getInitialText());
        editText.setAdapter(adapter);
        editText.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(final CharSequence filtering) {
                // Each filter string typed after a mention trigger is forwarded so the adapter
                // narrows its suggestions; nothing happens without an adapter.
                if (getAdapter(TextMessageEditFragment.this) != null) {
                    getAdapter(TextMessageEditFragment.this).setFilterString(filtering.toString());
                }
            }
        });
    }
}
