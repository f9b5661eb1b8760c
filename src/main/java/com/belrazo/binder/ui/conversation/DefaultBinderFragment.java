/*
 * Binder screen fragment that fills a custom action bar with the binder's title, cover, member
 * count and external badge, and routes its clicks. updateViews refreshes those views from
 * userBinder, and each setter does nothing until onViewCreated has bound its view. The call button
 * opens a meeting popup, built once, whose items start an audio call or schedule a meeting. The
 * call is gated by meet preconditions and the record-audio permission. The back button either
 * finishes the activity or toggles the expanded state in mIsExpanded, which the tablet back icon
 * mirrors.
 */
package com.belrazo.binder.ui.conversation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.common.Scheme;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.util.Log;

import icepick.State;

import eventbus.EventBusHelper;

public class DefaultBinderFragment extends BinderFragment {

    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView membersCountView;
    private BinderCoverContainer coverContainer;
    private ImageButton callButton; // Call button
    private ImageView externalIcon;
    private ImageButton backButton;
    /**
     * Receives expand and collapse requests from the back button. When it is null and no
     * customizer listener is set, back finishes the activity.
     */
    private ChatPageFragmentLeftBtnCallback leftBtnCallback;

    /**
     * Built on the first call-button click, reused after that, and cleared in onDestroy.
     */
    private PopupWindow meetPopupWindow;

    /**
     * Annotated for Icepick state saving. It records whether the last back-button toggle expanded
     * the pane, and on embedded tablets it selects the back icon.
     */
    @State
    public boolean mIsExpanded = false;

    public void setLeftBtnCallback(ChatPageFragmentLeftBtnCallback l) {
        leftBtnCallback = l;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills title, cover and counts once the base view setup is done.
        updateViews();
    }

    @Override
    public void onClick(View v) {
        // Besides the action-bar buttons, this also handles clicks on the meet popup items,
        // because this fragment is passed as their listener.
        int vId = v.getId();
        if (R.id.btn_back == vId) {
            handleBackClick(v);
        } else if (R.id.layout_title == vId) {
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
            openBinderSettings();
        } else if (R.id.btn_search == vId) {
            openBinderSearch();
        } else if (R.id.btn_call == vId) {

            if (meetPopupWindow == null) {
                final FragmentActivity activity = getActivity();
                // Both flags are false without a presenter. They are read only when the popup is
                // first built, so later changes do not alter the existing popup.
                final boolean scheduleMeetEnable = mPresenter != null && ((BinderPresenter) mPresenter).isScheduleMeetEnable();
                final boolean meetNowEnable = mPresenter != null && ((BinderPresenter) mPresenter).isMeetNowEnable();
                meetPopupWindow = AndroidUtils.getMeetPopupWindows(activity, meetNowEnable, scheduleMeetEnable, false, this);
            }
            if (meetPopupWindow != null) {
                // Dims the activity to half opacity behind the popup.
                AndroidUtils.backgroundAlpha(getActivity(), 0.5f);
                meetPopupWindow.showAsDropDown(v);
            }
        } else if (R.id.item_meet_now == vId) {
            Log.d("binder_fragment", "sip call");
            if (meetPopupWindow != null) {
                meetPopupWindow.dismiss();
            }
            startAudioCallIfPermitted(v);
        } else if (R.id.item_schedule_meet == vId) {
            if (meetPopupWindow != null) {
                meetPopupWindow.dismiss();
            }
            preScheduleMeet2();
        }
    }

    private void startAudioCallIfPermitted(View v) {
        // Stops when checkMeetPreconditions returns anything non-null, and again when
        // requestAudioRecordPermission returns false. Request code 104 matches the case in
        // onRequestPermissionsResult, which calls this method again once the permission is
        // granted.
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) return;

        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104)) {
            return;
        }

        if (mPresenter != null) {
            ((BinderPresenter) mPresenter).startAudioCall();
        }
    }

    private void updateBackButtonIcon() {
        // Only tablets change the icon. Non-embedded tablets always show collapse, and embedded
        // ones show collapse when expanded and expand otherwise. Phones keep the layout's icon.
        if (AndroidUtils.isTablet(getActivity())) {
            if (!isEmbedded()) {
                setBackButtonIcon(R.drawable.pages_thumb_collapse);
            } else {
                if (mIsExpanded)
                    setBackButtonIcon(R.drawable.pages_thumb_collapse);
                else
                    setBackButtonIcon(R.drawable.pages_thumb_expand);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablet and embedded layouts inflate through a cloned inflater wrapped in MXTheme, so
        // themed attributes resolve against MXTheme rather than the host activity's theme.
        if (AndroidUtils.isTablet(getActivity()) || isEmbedded()) {
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.MXTheme);
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            mRootView = localInflater.inflate(R.layout.fragment_binder_default, container, false);
        } else {
            mRootView = inflater.inflate(R.layout.fragment_binder_default, container, false);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (meetPopupWindow != null && meetPopupWindow.isShowing()) {
            meetPopupWindow.dismiss();
        }
        // Drops the popup so a fresh one is built if clicks arrive later.
        meetPopupWindow = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 104 is the audio-record request from startAudioCallIfPermitted. Other codes go to
        // the base class.
        switch (requestCode) {
            case 104: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, retry the audio call.
                    startAudioCallIfPermitted(callButton);
                }
            }
            // The break sits after the case block, so a denied or cancelled request also ends here
            // and does not reach the base class.
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = (RelativeLayout) view.findViewById(R.id.layout_title);

        callButton = (ImageButton) view.findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);

        ImageButton search = view.findViewById(R.id.btn_search);
        search.setOnClickListener(this);

        titleView = view.findViewById(R.id.tv_title);
        // Together with the single line set below, long binder names end in an ellipsis instead of
        // wrapping.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setHorizontallyScrolling(true);
        MXTypefaceUtils.applyBoldFont(getContext(), titleView);
        titleView.setLines(1);
        if (AndroidUtils.isTablet(getActivity())) {
            titleView.setGravity(Gravity.CENTER);
        }
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        coverContainer = (BinderCoverContainer) view.findViewById(R.id.binder_cover);
        externalIcon = (ImageView) view.findViewById(R.id.iv_external);
        membersCountView = (TextView) view.findViewById(R.id.tv_members_count);
        ImageView arrowRightView = view.findViewById(R.id.iv_arrow_right);
        // With org nav customization, the bar, the icons and the title use the nav colors.
        // Otherwise the bar and icons use branding colors and the title keeps its layout color.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            view.findViewById(R.id.action_bar).setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

            backButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
            search.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            callButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            arrowRightView.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            view.findViewById(R.id.action_bar).setBackgroundColor(OrgBranding.getInstance().getBrandingForegroundColor());
            backButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            search.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            callButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            arrowRightView.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());

        }
        // Run here because setBackButtonIcon ignores calls while backButton is still null.
        updateBackButtonIcon();
    }

    @Override
    public void setBinderCover(final String path) {
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            // The local path is wrapped in the file scheme before parsing into a URI.
            coverContainer.showThumbnail(Uri.parse(Scheme.FILE.wrap(path)));
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void showBinderSetting(boolean show) {
        if (titleLayout != null) {
            // Passing null removes the listener, so tapping the title no longer opens settings.
            titleLayout.setOnClickListener(show ? this : null);
        }
    }

    @Override
    public void updateCallButton(boolean show) {
        if (callButton != null) {
            callButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateMembersCount(int memberCount) {
        if (membersCountView != null) {
            membersCountView.setVisibility(View.VISIBLE);
            // The count serves as both the plural selector and the format argument, so 1 picks the
            // singular string and 5 the plural, each showing the number.
            membersCountView.setText(getResources().getQuantityString(R.plurals.members, memberCount, memberCount));
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();
        updateTitle();
        updateCover();
        // Conversations hide the member count and other binders show it. With no binder, the count
        // view is left as it was.
        if (userBinder != null) {
            if (userBinder.isConversation()) {
                if (membersCountView != null) {
                    membersCountView.setVisibility(View.GONE);
                }
            } else {
                updateMembersCount(userBinder.getMemberCount());
            }
        }
        // The badge shows only for an external binder, and a null binder hides it.
        int visibility = View.GONE;
        if (externalIcon != null) {
            visibility = (userBinder != null && userBinder.isExternal()) ? View.VISIBLE : View.GONE;
            externalIcon.setVisibility(visibility);
        }
    }

    public void updateCover() {
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            coverContainer.showCover(userBinder);
        }
    }

    private void handleBackClick(View v) {

        // A listener from MXUICustomizer overrides all other back handling. It gets a new View,
        // not the clicked one.
        View.OnClickListener backListener = MXUICustomizer.getOnChatExpandButtonListener();
        AndroidUtils.hideSoftKeyboard(v.getContext(), v);
        if (backListener != null) {
            backListener.onClick(new View(getActivity()));
            return;
        }

        // Finishes on a non-embedded phone, or when no callback exists. Since backListener is
        // already null at this point, the second test reduces to leftBtnCallback being null.
        if ((AndroidUtils.isPhone(getActivity()) && !isEmbedded())
                || (backListener == null && leftBtnCallback == null)) {
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
            // Only for the exact user agent Belrazo Android and when this activity is the task
            // root, the timeline is opened before finishing, because nothing else in the task
            // would remain.
            if ("Belrazo Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent()) && getActivity().isTaskRoot()) {
                Navigator.navigateToTimeline(getContext(), null);
            }
            getActivity().finish();
        } else {
            // Example: starting collapsed, one click calls onLeftBtnClickedExpand, shows the
            // collapse icon on tablets and sets mIsExpanded to true. The next click reverses each
            // step.
            if (mIsExpanded) {
                if (leftBtnCallback != null) {
                    leftBtnCallback.onLeftBtnClickedCollapse();
                }

                if (AndroidUtils.isTablet(getActivity())) {
                    setBackButtonIcon(R.drawable.pages_thumb_expand);
                }

                mIsExpanded = false;
            } else {
                if (leftBtnCallback != null) {
                    leftBtnCallback.onLeftBtnClickedExpand();
                }

                if (AndroidUtils.isTablet(getActivity())) {
                    setBackButtonIcon(R.drawable.pages_thumb_collapse);
                }

                mIsExpanded = true;
            }
        }
    }

    private void setBackButtonIcon(int resId) {
        // Ignores non-positive ids and calls made before the button is bound.
        if (backButton != null && resId > 0) {
            backButton.setImageResource(resId);
        }
    }

    /**
     * Callback for the expand and collapse actions of the left button
     */
    public interface ChatPageFragmentLeftBtnCallback {

        /**
         * Called when the back button moves the pane from collapsed to expanded.
         */
        void onLeftBtnClickedExpand();

        void onLeftBtnClickedCollapse();
    }

    private void updateTitle() {
        // Without a binder, the title keeps whatever was last set, for example through setTitle.
        if (userBinder == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(BinderUtil.getDisplayTitle(userBinder));
        }
    }
}
