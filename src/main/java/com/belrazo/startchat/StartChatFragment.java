/*
 * Screen asking whether to start a chat with one user. onCreate unwraps the EntityVO from the "vo"
 * argument, builds the user and creates and initializes a StartChatPresenterImpl; onViewCreated
 * binds the views and hands this fragment to the presenter, which calls initViews to fill the
 * avatar and prompt. The start button asks the presenter to start the chat, which comes back
 * through startConversation to open a private chat.
 */
package com.belrazo.startchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.contacts.StartChatPresenter;
import com.belrazo.binder.ui.contacts.StartChatView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import org.parceler.Parcels;

public class StartChatFragment extends MvpFragment<StartChatPresenter> implements StartChatView, View.OnClickListener, SimpleBarConfigurationFactory {
    private MXAvatarImageView avatarView;
    private TextView infoView;
    private UserObject user;

    /**
     * Static accessor the anonymous bar configuration uses to reach the user field.
     */
    public static UserObject getUser(StartChatFragment startChatFragment) {
        return startChatFragment.user;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean paramBoolean) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                // The title is set only when onCreate built a user from the arguments; both bar
                // buttons are always set.
                if (user != null) actionBarView.setTitle(UserNameUtil.getDisplayName(StartChatFragment.getUser(StartChatFragment.this)));
                actionBarView.showRightTextOnly(R.string.Cancel);
                actionBarView.showLeftText(R.string.Back);
            }
        };
    }

    @Override
    public void initViews(UserObject userObject) {
        if (userObject == null) {
            // No user: the avatar is cleared and the prompt text is left as the layout has it.
            avatarView.loadAvatar(null, null);

        } else {
            String avatarUrl = userObject.getPicture4x();
            String initials = UserNameUtil.getInitials(userObject);
            // Without a picture URL the avatar shows the initials only.
            if (TextUtils.isEmpty(avatarUrl)) avatarView.loadAvatar(null, initials);
            else avatarView.loadAvatar(avatarUrl, initials);

            String text = UserNameUtil.getDisplayName(userObject);
            infoView.setText(getString(R.string.do_you_want_to_start_chatting_with_x_now, text));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_chat_btn) {
            if (mPresenter != null) ((StartChatPresenter) mPresenter).startChat();
            return;
        }
        // The bar-button ids are matched here too: the right button closes the adaptive UI, the
        // left pops this fragment.
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
            return;
        }
        if (id == R.id.btn_left_text) UIDevice.popFragment(getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EntityVO entityVO = null;
        if (getArguments() != null) {
            // Without arguments entityVO stays null and the user field is not set.
            entityVO = Parcels.unwrap(getArguments().getParcelable("vo"));
        }
        if (entityVO != null) {
            user = new UserObject(entityVO.getObjectId(), entityVO.getItemId());
        }
        // The presenter builds its own UserObject from the same EntityVO, so it and this fragment
        // hold separate user objects.
        mPresenter = new StartChatPresenterImpl();
        (mPresenter).initialize(entityVO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = ((MXAvatarImageView) view.findViewById(R.id.user_avatar));
        infoView = ((TextView)view.findViewById(R.id.info_tv));
        view.findViewById(R.id.start_chat_btn).setOnClickListener(this);
        // Attaching the view last means avatarView and infoView are bound before the presenter's
        // initViews callback uses them.
        if (mPresenter != null) ((StartChatPresenter) mPresenter).onViewCreate(this);
    }

    @Override
    public void startConversation(InviteesVO invitees, UserObject user) {
        // Only the invitees are used; the user argument is not read.
        Navigator.navigateToNewPrivateChat(getActivity(), invitees);
    }
}
