package com.belrazo.todo2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.todo.TodoFragment;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TodoCommentsFragment extends TodoFragment<TodoCommentsPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, TodoCommentsView, View.OnLongClickListener {

    private static final String TAG = "b";

    private ListView listView;
    private View sendLayout;
    private EmojiconAutoMentionedTextView commentInput;
    private TodoFeedAdapter activityAdapter;
    private MentionAdapter mentionAdapter;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean handSet) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView actionBarView) {
                actionBarView.hideLeftSwitcher();
                actionBarView.showRightTextOnly(R.string.Close);
                actionBarView.setTitle(R.string.Activities);
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so commentInput is already assigned; focus and the soft
        // keyboard are requested only when the "openKeyboard" argument is true.
        super.onActivityCreated(savedInstanceState);
        if (shouldOpenKeyboard()) {
            commentInput.requestFocus();
            AndroidUtils.showSoftKeyboard(getActivity(), commentInput);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, so commentInput can be bound to it and
        // setMentionedMemberList finds it non-null.
        mentionAdapter = new MentionAdapter(getActivity(), new ArrayList<>());
        mPresenter = new TodoCommentsPresenterImpl();
        mPresenter.initialize(todo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_task_comments, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        final BinderComment comment = (BinderComment) view.getTag();
        if (isEditable(comment)) {
            popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.Edit);
        }
        if (isEditable(comment)) {
            popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.Delete);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == 1) {
                    // Opens a dialog whose text field is prefilled with the comment's current
                    // text. Done hides the keyboard and passes the field's text to the presenter's
                    // updateComment; Cancel only hides the keyboard.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
                    builder.setTitle(R.string.Edit);
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
                    final EditText text = (EditText) dialogView.findViewById(R.id.editText);
                    text.setText(comment.getText());
                    builder.setView(dialogView);
                    builder.setPositiveButton(R.string.Done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UIDevice.hideSoftKeyboard(getActivity(), text);
                            String text1 = text.getText().toString();
                            if (TodoCommentsFragment.getEditPresenter(TodoCommentsFragment.this) != null) {
                                ((TodoCommentsPresenter) TodoCommentsFragment.getUpdatePresenter(TodoCommentsFragment.this)).updateComment(comment, text1);
                            }
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UIDevice.hideSoftKeyboard(getActivity(), text);
                        }
                    });
                    Dialog dialog = builder.create();
                    // The window exists once create() has run; SOFT_INPUT_STATE_VISIBLE makes the
                    // keyboard open together with the dialog.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.show();
                }
                else if (itemId == 2) {
                    // Delete goes straight to the presenter, with no confirmation step.
                    if (TodoCommentsFragment.getDeleteCheckPresenter(TodoCommentsFragment.this) != null) {
                        ((TodoCommentsPresenter) TodoCommentsFragment.getDeletePresenter(TodoCommentsFragment.this)).deleteComment(comment);
                    }
                }
                return true;
            }
        });
        popupMenu.show();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidUtils.lockScreenRotation(false, getActivity());
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        AndroidUtils.lockScreenRotation(true, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The list and the feed adapter start empty; rows appear only when the presenter calls
        // showActivities.
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setDivider(null);
        activityAdapter = new TodoFeedAdapter(new ArrayList<>(), getActivity(), this);
        listView.setAdapter(activityAdapter);
        final Button sendButton = (Button) view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSendComment(TodoCommentsFragment.this);
            }
        });
        commentInput = (EmojiconAutoMentionedTextView) view.findViewById(R.id.edt_send_comment);
        commentInput.setAdapter(mentionAdapter);
        commentInput.setOnAutoMentionedListener(new EmojiconAutoMentionedTextView.OnAutoMentionedListener() {
            public void onPerformFiltering(CharSequence filterText) {
                // Forwards the text typed after a mention trigger to the mention adapter's filter,
                // so the suggestions narrow as the user types.
                if (TodoCommentsFragment.getMentionAdapter(TodoCommentsFragment.this) != null) {
                    TodoCommentsFragment.getMentionAdapter(TodoCommentsFragment.this).setFilterString(filterText.toString());
                }
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
                // The send button is hidden whenever the input is empty and shown otherwise; until
                // the first edit its visibility comes from the layout.
                if (sendButton != null) {
                    sendButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                }
            }
        });
        sendLayout = view.findViewById(R.id.layout_send_comment);
        // canWrite comes from the base fragment; without write access the whole input area is
        // hidden, though the feed is still shown.
        sendLayout.setVisibility(canWrite ? View.VISIBLE : View.GONE);
        ((TodoCommentsPresenter) mPresenter).onViewCreate(this);
    }

    @Override
    public void setMentionedMemberList(List list) {
        if (mentionAdapter == null) {
            return;
        }
        mentionAdapter.setNotifyOnChange(false);
        mentionAdapter.clear();
        if (list != null) {
            // Null entries are dropped from the list
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                BinderMember object = (BinderMember) iterator.next();
                if (object == null) {
                    // Removes the entry from the list the caller passed in, not only from what is
                    // shown.
                    iterator.remove();
                    continue;
                }
                if (object.isTeam()) {
                    mentionAdapter.addUser(object);
                    UserTeam userTeam = object.getTeam();
                    if (userTeam == null) {
                        continue;
                    }
                    else {
                        List members = userTeam.getMembers();
                        if (members == null) {
                            continue;
                        }
                        else {
                            Iterator iterator1 = members.iterator();
                            while (iterator1.hasNext()) {
                                UserObject object1 = (UserObject) iterator1.next();
                                if (object1 != null) {
                                    if (object1.isMyself()) {
                                        continue;
                                    }
                                    mentionAdapter.addUser(object1);
                                }
                            }
                            continue;
                        }
                    }
                }
                else if (object.isMyself()) {
                    continue;
                }
                mentionAdapter.addUser(object);
            }
        }
        mentionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivities(List commonFeeds) {
        activityAdapter.setFeeds(commonFeeds);
    }

    private boolean shouldOpenKeyboard() {
        // With no arguments bundle the keyboard stays closed.
        if (super.getArguments() == null) {
            return false;
        }
        return super.getArguments().getBoolean("openKeyboard", false);
    }

    // Only the commenter may edit or delete, and only within 30 minutes of posting
    private boolean isEditable(BinderComment comment) {
        // The time limit is 1000 * 60 * 30 = 1,800,000 ms. A comment by the current user posted 29
        // minutes ago passes; one posted 31 minutes ago fails.
        if (comment == null) {
            return false;
        }
        return TextUtils.equals(comment.getCommenter().getUserId(), SdkFactory.getBinderSdk()
                .getUserId())
                && System.currentTimeMillis() - comment.getCreatedTime() <= 1000 * 60 * 30;
    }

    private void sendComment() {
        if (commentInput == null) {
            return;
        }
        String text = commentInput.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if (todo != null) {
            mPresenter.createComment(text);
            commentInput.setText("");
            UIDevice.hideSoftKeyboard(commentInput.getContext(), commentInput);
        }
    }

    /**
     * Static accessors give the anonymous listeners above access to private members; all four
     * presenter getters return the same mPresenter.
     */
    public static void callSendComment(TodoCommentsFragment fragment) {
        fragment.sendComment();
    }

    public static MentionAdapter getMentionAdapter(TodoCommentsFragment fragment) {
        return fragment.mentionAdapter;
    }

    public static MvpPresenter getUpdatePresenter(TodoCommentsFragment fragment) {
        return fragment.mPresenter;
    }

    public static MvpPresenter getEditPresenter(TodoCommentsFragment fragment) {
        return fragment.mPresenter;
    }

    public static MvpPresenter getDeleteCheckPresenter(TodoCommentsFragment fragment) {
        return fragment.mPresenter;
    }

    public static MvpPresenter getDeletePresenter(TodoCommentsFragment fragment) {
        return fragment.mPresenter;
    }
}
