package com.belrazo.todo6;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.todo.creation.TodoCreationPresenter;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TodoCreationFragment extends MvpFragment<TodoCreationPresenter> implements TodoCreationView {

    private UserBinder binder;
    private ViewGroup rootLayout;
    private ImageView sortIcon;
    private AutoMentionedTextView inputText;
    private MentionAdapter adapter;
    private BrandingImageButton sendButton;
    private View.OnClickListener sortClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments holding a Parceler-wrapped UserBinderVO under the key "UserBinderVO";
        // without them this line throws before the presenter exists.
        binder = ((UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"))).toUserBinder();
        // The adapter starts empty and is filled later through reloadBinderMembers and reloadBots.
        // It is created here, before the view, so those callbacks and the filter listener always
        // find it.
        adapter = new MentionAdapter(getActivity(), new ArrayList<>());

        // The presenter must be initialized here, ahead of onViewCreated, because its onViewCreate
        // uses the interactors that initialize creates.
        mPresenter = new TodoCreationPresenterImpl();
        mPresenter.initialize(binder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_todo, container, false);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        rootLayout = (ViewGroup)contentView.findViewById(R.id.layout_todo_creation_root);
        sortIcon = (ImageView)contentView.findViewById(R.id.iv_sort);
        inputText = (AutoMentionedTextView)contentView.findViewById(R.id.et_input);
        inputText.setAdapter(adapter);
        // Forwards each typed mention constraint to the adapter so its suggestions are filtered by
        // it.
        inputText.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(CharSequence constraint) {
                if (adapter != null) {
                    adapter.setFilterString(constraint.toString());
                }
            }
        });
        sendButton = (BrandingImageButton)contentView.findViewById(R.id.btn_send);

        // The field is read only once, here, so a listener passed to setSortClickListener after
        // this point never reaches the icon.
        sortIcon.setOnClickListener(sortClickListener);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sendButton != null) {
                    // Shows the send button only while the field holds any characters, whitespace
                    // included.
                    sendButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because raw text can be non-empty yet trim to nothing.
                // For example, "   " passes the first test and fails the second, so no to-do is
                // created and the input is kept.
                if (!TextUtils.isEmpty(inputText.getText())) {
                    String s = inputText.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        // Mentions can only resolve to users already loaded into the adapter by
                        // reloadBinderMembers or reloadBots.
                        List mentions = MentionedPeopleUtil.getMentionedUserIds(s, adapter.getMembers());
                        mPresenter.addTodo(s, mentions);
                        clearInput();
                    }
                }
            }
        });
        // Called last so every listener is in place before the presenter starts loading and
        // calling back into this view.
        mPresenter.onViewCreate(this);
    }

    @Override
    public void reloadBinderMembers(List members) {
        MentionedPeopleUtil.addBinderMembers(adapter, members);
    }

    @Override
    public void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(adapter, bots);
    }

    @Override
    public void updateViews() {
        // With no presenter, or one whose interactor has been released, canWrite is false and both
        // the input and the send button are hidden.
        boolean canWrite = mPresenter != null && mPresenter.canWrite();
        inputText.setVisibility(canWrite ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(canWrite ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateViewsAfterRoleChange() {
        updateViews();
    }

    private void clearInput() {
        inputText.setText("");
        AndroidUtils.hideSoftKeyboard(getContext(), inputText);
    }

    public void setSortClickListener(View.OnClickListener listener) {
        this.sortClickListener = listener;
    }
}
