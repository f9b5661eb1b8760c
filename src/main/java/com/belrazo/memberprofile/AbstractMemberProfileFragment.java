/*
 * Shows a contact's profile and lets the user chat, start a meet or place calls from it. onCreate
 * unwraps the EntityVO from the arguments into userObject and creates the presenter. onViewCreated
 * binds and brands the views, then hands the fragment to the presenter, which fills the screen
 * through the MemberProfileView callbacks (showMemberProfile, showSharedBinders, showUnits,
 * navigate*). Clicks go through onClick either to presenter actions or to native dialing. A call
 * that is blocked on a runtime permission is stored in the pending fields, and
 * onRequestPermissionsResult resumes it once the permission is granted.
 */
package com.belrazo.memberprofile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.profile.MemberProfilePresenter;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.binder.ui.profile.SharedBindersFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

/**
 * Declared abstract, so it is only used through a subclass. It is the view that the presenter
 * drives, the click listener for its own buttons and holders, and the source of its action bar
 * setup.
 */
public abstract class AbstractMemberProfileFragment extends MXFragment implements MemberProfileView, View.OnClickListener, SimpleBarConfigurationFactory {

    public static final String TAG = "member_profile_fragment";
    /**
     * Argument key for the Parcels-wrapped EntityVO. onCreate reads it, and openSharedBinders
     * writes it when it passes the same contact on.
     */
    public static final String PARAM_CONTACT_VO = "";
    /**
     * Request code handed to Navigator.getActivity when the shared binders screen is opened.
     */
    public static final int OPEN_SHARED_BINDERS_REQUEST_CODE = 8;

    /**
     * onRequestPermissionsResult switches on these two codes: the audio one resumes a PBX call or
     * meet, the call one resumes native dialing.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 104;
    private static final int REQUEST_CODE_CALL_PERMISSION = 114;
    /**
     * Each phone holder registers one of these ids for its copy menu, and onContextItemSelected
     * maps the id back to the TextView whose text it copies.
     */
    private static final int MENU_COPY_PHONE = 101;
    private static final int MENU_COPY_WORK_PHONE = 102;
    private static final int MENU_COPY_EXT_PHONE = 103;

    /**
     * Created in onCreate and set to null in onDestroy, which is why every use checks it for null
     * first.
     */
    public MemberProfilePresenter presenter;
    private View emailHolder;
    private View phoneHolder;
    private View workPhoneHolder;
    private View extPhoneHolder;
    private View unitsHolder;
    private View sharedBindersHolder;
    private TextView sharedBinderCountView;
    private View contactActionLayout;
    private View callContainer;
    private View chatContainer;
    private MXAvatarImageView avatarView;
    private ImageView externalIndicatorView;
    private ImageView bigAvatarView;
    private TextView nameView;
    private TextView statusView;
    private TextView emailView;
    private TextView phoneView;
    private TextView workPhoneView;
    private TextView extPhoneView;
    private TextView unitsView;
    private TextView removeFromContactsView;
    private AppCompatButton messageButton;
    private AppCompatButton callButton;
    /**
     * Built from the argument in onCreate and null when no arguments were given; click handlers
     * that need a contact return early on null.
     */
    private UserObject userObject;
    /**
     * Together with pendingCallPeer, holds a PBX call that makeCall2 could not start because audio
     * permission was missing; the audio permission result consumes them.
     */
    private String pendingNumber;
    private UserObject pendingCallPeer;
    /**
     * Number that dialNumber could not dial without CALL_PHONE; the call permission result dials
     * it.
     */
    private String pendingDialNumber;

    /**
     * The holder is null until onViewCreated has run, so a call that arrives earlier is dropped.
     * An empty number hides the whole row rather than showing a blank value.
     */
    private void showExtPhone(final String phone) {
        if (extPhoneHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            extPhoneHolder.setVisibility(View.GONE);
        } else {
            extPhoneHolder.setVisibility(View.VISIBLE);
            extPhoneView.setText(phone);
        }
    }

    /**
     * Same pattern as the extension row: nothing happens before binding, and an empty number
     * collapses the row.
     */
    private void showPhone(final String phoneNum) {
        if (phoneHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            phoneHolder.setVisibility(View.GONE);
        } else {
            phoneHolder.setVisibility(View.VISIBLE);
            phoneView.setText(phoneNum);
        }
    }

    private void showWorkPhone(final String phoneNum) {
        if (workPhoneHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            workPhoneHolder.setVisibility(View.GONE);
        } else {
            workPhoneHolder.setVisibility(View.VISIBLE);
            workPhoneView.setText(phoneNum);
        }
    }

    /**
     * The small avatar always receives the initials as a fallback. The big avatar is only updated
     * when a picture URL exists, so without a picture it keeps whatever the layout gives it. For
     * example, a contact with no getPicture4x value gets initials only and an untouched big
     * avatar.
     */
    private void showAvatar(UserObject contact) {
        if (avatarView == null) {
            return;
        }
        if (contact == null) {
            avatarView.loadAvatar(null, null);
        } else {
            String url = contact.getPicture4x();
            if (TextUtils.isEmpty(url)) {
                avatarView.loadAvatar(null, UserNameUtil.getInitials(contact));
            } else {
                avatarView.loadAvatar(url, UserNameUtil.getInitials(contact));
                // Clears the background so that only the loaded picture shows behind the large
                // image.
                bigAvatarView.setBackgroundDrawable(null);
                bigAvatarView.setImageURI(Uri.parse(url));
            }
        }

    }

    /**
     * Builds the user from the contact's objectId and itemId and returns null for null input.
     * onCreate depends on this when arguments are missing.
     */
    public UserObject toUserObject(EntityVO contact) {
        if (contact != null) {
            return new UserObject(contact.getObjectId(), contact.getItemId());
        }
        return null;
    }

    /**
     * Does nothing before the views are bound; the row starts hidden, set in onViewCreated.
     */
    public void setRemoveFromContactsVisibility(int visibility) {
        if (removeFromContactsView == null) {
            return;
        }
        removeFromContactsView.setVisibility(visibility);
    }

    /**
     * A null listener is ignored, so this cannot clear a listener that is already set.
     */
    public void setRemoveFromContactsListener(View.OnClickListener listener) {
        if (removeFromContactsView == null || listener == null) {
            return;
        }
        removeFromContactsView.setOnClickListener(listener);
    }

    /**
     * The bar shows a Profile title and Back on the left with no right panel. The bar button ids
     * all close the screen in onClick.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean forRootScreen) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(final ActionBarView actionBar) {
                actionBar.setTitle(R.string.Profile);
                actionBar.showLeftText(R.string.Back);
                actionBar.hideRightPanel();
            }
        };
    }

    /**
     * Wraps the user in UserImpl under "call_peer_user" for the audio call screen.
     */
    @Override
    public void navigateToCall(UserObject user) {
        Bundle extras = new Bundle();
        extras.putParcelable("call_peer_user", new UserImpl(user));
        Navigator.navigateToAudioCall(getContext(), null, extras);
    }

    @Override
    public void navigateToChat(InviteesVO contact, UserObject user) {
        Navigator.navigateToNewPrivateChat(getActivity(), contact);
    }

    @Override
    public void navigateToMeet() {
        Navigator.navigateToMeet(getContext(), null);
    }

    /**
     * Both extras are optional. startPhoneCall passes a null user, so such calls carry only the
     * number.
     */
    @Override
    public void navigateToPBXCall(UserObject user, String number) {
        Bundle extras = new Bundle();
        if (user != null) extras.putParcelable("call_peer_user", new UserImpl(user));
        if (!TextUtils.isEmpty(number)) {
            extras.putString("call_peer_number", number);
        }
        Navigator.navigateToPBXCall(getContext(), null, extras);
    }

    /**
     * Dispatches on the view id. The three bar buttons all close the screen, and the phone rows
     * are ignored on one's own profile.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_left_image == id) {
            onClose();
        } else if (R.id.btn_right_text == id) {
            onClose();
        } else if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.btn_message == id) {
            if (null != presenter) presenter.startChat();
        } else if (R.id.btn_meet == id) {
            // A non-null result from checkMeetPreconditions means a meet cannot start now, so the
            // click is dropped.
            if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
                return;
            }
            if (null != presenter) presenter.startMeet(false);
        } else if (R.id.phone_holder == id) {
            if (userObject == null || userObject.isMyself()) {
                return;
            }
            startPhoneCall();
        } else if (R.id.btn_call == id) {
            onCallClick(v);
        } else if (R.id.work_phone_holder == id) {
            if (userObject == null || userObject.isMyself()) {
                return;
            }
            // Work and extension numbers go through a PBX call when SIP calling is enabled for
            // this contact, and otherwise open the native dialer.
            if (PBXCallManager.getInstance().isSIPCallEnabled(userObject)) {
                makeCall2(userObject, userObject.getWorkPhoneNum());
            } else {
                dialNumber(userObject.getWorkPhoneNum());
            }
        } else if (R.id.ext_phone_holder == id) {
            if (userObject == null || userObject.isMyself()) {
                return;
            }
            if (PBXCallManager.getInstance().isSIPCallEnabled(userObject)) {
                makeCall2(userObject, userObject.getExtPhoneNum());
            } else {
                dialNumber(userObject.getExtPhoneNum());
            }
        } else if (R.id.rl_shared_binders == id) {
            openSharedBinders();
        }
    }

    /**
     * Unlike the work and extension rows, this checks whether SIP is configured for the signed-in
     * account rather than for the contact. It passes no peer, so the PBX call is placed by number
     * only. It is also the retry path after CALL_PHONE is granted without a pending number.
     */
    private void startPhoneCall() {
        if (MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
            makeCall2(null, userObject.getPhoneNum());
        } else {
            Log.w(TAG, "onMakeAPhoneCall: SIP disabled!");
            dialNumber(userObject.getPhoneNum());
        }
    }

    public void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Copies the text currently shown in the matching row, not the value held on userObject.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_COPY_PHONE:
                ClipboardUtil.copyToClipboard(getContext(), phoneView.getText());
                return false;
            case MENU_COPY_WORK_PHONE:
                ClipboardUtil.copyToClipboard(getContext(), workPhoneView.getText());
                return false;
            case MENU_COPY_EXT_PHONE:
                ClipboardUtil.copyToClipboard(getContext(), extPhoneView.getText());
                return false;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * userObject must be set before initialize is called, because the presenter is initialized
     * with it and may be null when no contact was passed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EntityVO vo = null;
        Bundle args = getArguments();
        if (null != args) {
            vo = Parcels.unwrap(args.getParcelable(PARAM_CONTACT_VO));
        }

        userObject = toUserObject(vo);
        presenter = new MemberProfilePresenterImpl();
        presenter.initialize(userObject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_member_profile, container, false);
        return mRootView;
    }

    /**
     * The presenter is cleaned up before super and then set to null, so later callbacks skip it.
     */
    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Only tells the presenter that the view is gone and keeps the presenter itself, so it
     * outlives view recreation until onDestroy.
     */
    @Override
    public void onDestroyView() {
        if (null != presenter) presenter.onViewDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLookupEmailFailed(int errorCode) {
        unusedFlagHook(true);
    }

    @Override
    public void onLookupEmailSuccess(boolean accountExist) {
        unusedFlagHook(accountExist);
    }

    /**
     * A successful removal leaves the profile by closing the adaptive UI.
     */
    @Override
    public void onRemoveSuccess() {
        onClose();
    }

    /**
     * A denial or an empty result array does nothing. On an audio grant, a stored number means
     * makeCall2 was waiting, so that PBX call is placed; with no number, the request came from
     * onCallClick, so the meet path runs again. For example, tapping a work phone row sets
     * pendingNumber, and the grant then calls makeCall2 with it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_RECORD_AUDIO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resume the call that was waiting for the audio permission
                    if (!TextUtils.isEmpty(pendingNumber)) {
                        makeCall2(pendingCallPeer, pendingNumber);
                        // Cleared only after the call starts, so the stored peer is used exactly
                        // once.
                        pendingNumber = null;
                        pendingCallPeer = null;
                    } else {
                        onCallClick(callButton);
                    }
                }
                break;
            // With no stored number, startPhoneCall checks SIP again and chooses between PBX and
            // native dialing.
            case REQUEST_CODE_CALL_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dial the number that was waiting for the call permission
                    if (!TextUtils.isEmpty(pendingDialNumber)) {
                        dialNumber(pendingDialNumber);
                        pendingDialNumber = null;
                    } else {
                        startPhoneCall();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds every view before presenter.onViewCreate at the end, because the presenter may call
     * the show* methods at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        callContainer = mRootView.findViewById(R.id.call_container);
        // Containers take the organization's meet and branding colors through tintBackground.
        tintBackground(callContainer, OrgBranding.getInstance().getMeetColor());

        chatContainer = mRootView.findViewById(R.id.chat_container);
        tintBackground(chatContainer, OrgBranding.getInstance().getBrandingColor());

        avatarView = (MXAvatarImageView) mRootView.findViewById(R.id.iv_avatar);
        bigAvatarView = (ImageView) view.findViewById(R.id.iv_big_avatar);
        nameView = (TextView) mRootView.findViewById(R.id.tv_name);
        externalIndicatorView = (ImageView) mRootView.findViewById(R.id.external_indicator);
        statusView = (TextView) mRootView.findViewById(R.id.tv_status);
        emailView = (TextView) mRootView.findViewById(R.id.tv_email);

        // Only make e-mail addresses clickable when some app can handle them
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("");
        testIntent.setData(data);

        // Setting the auto-link mask turns addresses into link spans, and LinkMovementMethod is
        // what lets taps reach those spans; both are needed for a link to open.
        if (UIDevice.isIntentAvailable(getActivity(), testIntent)) {
            emailView.setLinksClickable(true);
            emailView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
            emailView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            emailView.setLinksClickable(false);
        }

        emailHolder = mRootView.findViewById(R.id.email_holder);
        phoneHolder = mRootView.findViewById(R.id.phone_holder);
        phoneHolder.setOnClickListener(this);
        // Long-pressing a phone row offers Copy, and a short tap starts a call.
        registerCopyMenu(phoneHolder, MENU_COPY_PHONE);

        workPhoneHolder = mRootView.findViewById(R.id.work_phone_holder);
        workPhoneHolder.setOnClickListener(this);
        registerCopyMenu(workPhoneHolder, MENU_COPY_WORK_PHONE);

        extPhoneHolder = mRootView.findViewById(R.id.ext_phone_holder);
        extPhoneHolder.setOnClickListener(this);
        registerCopyMenu(extPhoneHolder, MENU_COPY_EXT_PHONE);

        unitsHolder = mRootView.findViewById(R.id.units_holder);
        unitsView = (TextView) mRootView.findViewById(R.id.tv_units);
        phoneView = (TextView) mRootView.findViewById(R.id.tv_phone);
        workPhoneView = (TextView) mRootView.findViewById(R.id.tv_work_phone);
        extPhoneView = (TextView) mRootView.findViewById(R.id.tv_ext_phone);

        removeFromContactsView = (TextView) mRootView.findViewById(R.id.tv_remove_from_contacts);
        // Hidden until a subclass calls setRemoveFromContactsVisibility.
        removeFromContactsView.setVisibility(View.GONE);

        sharedBinderCountView = (TextView) mRootView.findViewById(R.id.tv_shared_binder_count);
        callButton = (AppCompatButton) mRootView.findViewById(R.id.btn_call);
        // Labelled Meet: tapping it goes through onCallClick to presenter.startMeet(true), not to
        // a phone call.
        callButton.setText(ApplicationDelegate.getString(R.string.Meet));
        // Pairs the brand foreground with mxCommon5, the same color that tintCompoundDrawables
        // uses for the disabled state, so text and icon dim together.
        callButton.setTextColor(AndroidUtils.createTextColorSelector(OrgBranding.getInstance().getMeetForegroundColor(),
                ContextCompat.getColor(getContext(), R.color.mxCommon5)));

        tintCompoundDrawables(callButton, OrgBranding.getInstance().getMeetForegroundColor());
        callButton.setOnClickListener(this);

        messageButton = (AppCompatButton) mRootView.findViewById(R.id.btn_message);
        messageButton.setTextColor(AndroidUtils.createTextColorSelector(OrgBranding.getInstance().getBrandingForegroundColor(),
                ContextCompat.getColor(getContext(), R.color.mxCommon5)));

        tintCompoundDrawables(messageButton, OrgBranding.getInstance().getBrandingForegroundColor());
        messageButton.setOnClickListener(this);

        contactActionLayout = mRootView.findViewById(R.id.contact_profile_action_layout);
        // On one's own profile the chat and call actions are hidden.
        if (userObject != null && userObject.isMyself()) {
            contactActionLayout.setVisibility(View.GONE);
        }

        sharedBindersHolder = mRootView.findViewById(R.id.rl_shared_binders);
        sharedBindersHolder.setOnClickListener(this);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    /**
     * Each row's state is recomputed from the current user. A disabled contact gets both buttons
     * disabled. Otherwise only the call button changes, and it is enabled only when a user id
     * exists. The extension number is shown only for a contact in the same non-empty org as the
     * signed-in account while SIP is configured. The online dot requires both presence and the
     * feature flag.
     */
    @Override
    public void showMemberProfile(UserObject user) {
        showAvatar(user);
        updateExternalIndicator(user);
        showName(UserNameUtil.getDisplayName(user), user.isDisabled());
        showStatus(user.getOrgName(), user.getJobTitle());
        setCallChatVisible(user.isMyself());
        if (user.isDisabled()) {
            messageButton.setEnabled(false);
            callButton.setEnabled(false);
        } else {
            boolean binderIdCreated = !TextUtils.isEmpty(user.getUserId());
            if (callButton != null) callButton.setEnabled(binderIdCreated);
        }
        showEmail(user.getEmail());
        showPhone(user.getPhoneNum());
        showWorkPhone(user.getWorkPhoneNum());
        // For example, a contact in org "A" seen by an "A" member with SIP configured shows the
        // extension; a contact from another org hides the row.
        if (!TextUtils.isEmpty(user.getOrgId()) &&
                TextUtils.equals(user.getOrgId(), MyProfileInteractorImpl.getInstance().getOrgId()) &&
                MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
            showExtPhone(user.getExtPhoneNum());
        } else {
            if (extPhoneHolder != null) extPhoneHolder.setVisibility(View.GONE);
        }
        setAvatarOnline(user.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
        unusedIntHook(user.getType());
    }

    /**
     * The row is hidden for a null or empty list, while the count falls back to 0 when the list is
     * null.
     */
    @Override
    public void showSharedBinders(List sharedBinders) {
        if (sharedBindersHolder != null) {
            sharedBindersHolder.setVisibility(sharedBinders != null && !sharedBinders.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (sharedBinderCountView != null) {
            sharedBinderCountView.setText("" + (sharedBinders != null ? sharedBinders.size() : 0));
        }
    }

    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    /**
     * Only shows the row, and never hides it again, so an empty value leaves an earlier one
     * visible.
     */
    @Override
    public void showUnits(String units) {
        Log.i(TAG, "showUnits() called with: units = {}", units);
        if (!TextUtils.isEmpty(units)) {
            unitsHolder.setVisibility(View.VISIBLE);
            if (unitsView != null) {
                unitsView.setText(units);
            }
        }
    }

    /**
     * Rebuilds an EntityVO from objectId and id, the reverse of toUserObject, and passes it under
     * the same key this fragment reads. Nothing opens when there is no contact.
     */
    private void openSharedBinders() {
        if (userObject != null) {
            Bundle extras = new Bundle();
            EntityVO entityVO = new EntityVO();
            entityVO.setObjectId(userObject.getObjectId());
            entityVO.setItemId(userObject.getId());
            extras.putParcelable(PARAM_CONTACT_VO, Parcels.wrap(entityVO));

            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(OPEN_SHARED_BINDERS_REQUEST_CODE),
                    SharedBindersFragment.class.getName(), extras, "shared_binders_fragment");
        }
    }

    /**
     * Same visibility rule as the phone rows: an empty address hides the row, and nothing happens
     * before binding.
     */
    public void showEmail(String email) {
        if (emailHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(email)) {
            emailHolder.setVisibility(View.GONE);
        } else {
            emailHolder.setVisibility(View.VISIBLE);
            emailView.setText(email);
        }
    }

    private void setAvatarOnline(boolean online) {
        if (avatarView != null) {
            avatarView.setIndicatorVisible(online);
        }
    }

    /**
     * Checks in this order: contact, then meet preconditions, then audio permission.
     */
    private void onCallClick(View view) {
        if (userObject == null) {
            Log.w(TAG, "clickOnCall: mUserObject is null!");
            return;
        }

        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }

        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this,
                REQUEST_CODE_RECORD_AUDIO_PERMISSION)) {
            // Clears any stored PBX target so that the grant result falls through to this meet
            // path rather than placing an old call.
            pendingNumber = null;
            pendingCallPeer = null;
            return;
        }

        if (null != presenter) presenter.startMeet(true);
    }

    /**
     * menuId is captured per view, so each row adds its own Copy item id.
     */
    private void registerCopyMenu(View anchor, final int menuId) {
        anchor.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(Menu.NONE, menuId, Menu.NONE, R.string.Copy);
            }
        });
    }

    /**
     * The indicator becomes visible only when the presenter allows it and the feature flag is on.
     * In any other case for a non-null user it is left as it was.
     */
    private void updateExternalIndicator(UserObject user) {
        if (externalIndicatorView == null)
            return;
        if (user == null)
            externalIndicatorView.setVisibility(View.GONE);
        else if (presenter.canShowExt(user)) {
            if (Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator)) {
                externalIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A disabled contact's name is grayed and placed into the R.string.disabled template.
     */
    private void showName(String name, boolean disabled) {
        if (nameView != null) {
            if (disabled) {
                nameView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon5));
                nameView.setText(getResources().getString(R.string.disabled, name));
            } else {
                nameView.setText(name);
            }
        }
    }

    /**
     * Chooses one of three formats based on which of the org name and job title are present, and
     * hides the line when both are empty.
     */
    private void showStatus(String orgName, String jobTitle) {
        if (statusView == null)
            return;
        if (TextUtils.isEmpty(orgName) && TextUtils.isEmpty(jobTitle)) {
            statusView.setVisibility(View.GONE);
        } else {
            String status = null;
            if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(jobTitle)) {
                status = String.format("", jobTitle, orgName);
            } else if (!TextUtils.isEmpty(orgName)) {
                status = String.format("", orgName);
            } else {
                status = String.format("", jobTitle);
            }
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both action containers on one's own profile and shows them for anyone else.
     */
    private void setCallChatVisible(boolean isMe) {
        callContainer.setVisibility(isMe ? View.GONE : View.VISIBLE);
        chatContainer.setVisibility(isMe ? View.GONE : View.VISIBLE);
    }

    /**
     * Meet preconditions come before the permission request, so a blocked call is never stored as
     * pending.
     */
    private void makeCall2(UserObject userObject, String number) {
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }

        if (!AndroidUtils.requestAudioRecordPermission(getActivity(), this,
                REQUEST_CODE_RECORD_AUDIO_PERMISSION)) {
            pendingCallPeer = userObject;
            pendingNumber = number;
            return;
        }

        Log.i(TAG, "makeCall(), peer={}, number={}", userObject, number);
        if (null != presenter) presenter.startPBXCall(userObject, number);
    }

    private void unusedIntHook(int x) {}

    private void unusedFlagHook(boolean flag) {}

    /**
     * ACTION_CALL needs CALL_PHONE. Without it, the number is stored and the request is made
     * through the fragment, so the result arrives in this fragment's onRequestPermissionsResult.
     * The number is trimmed before it goes into the URI.
     */
    private void dialNumber(final String number) {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("" + number.trim())));
        } else {
            pendingDialNumber = number;
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CODE_CALL_PERMISSION);
        }
    }

    /**
     * Only shape, gradient and plain color backgrounds are recolored; any other background is left
     * unchanged.
     */
    private void tintBackground(View view, int color) {
        Drawable bg = view.getBackground();
        if (bg instanceof ShapeDrawable) {
            ((ShapeDrawable) bg).getPaint().setColor(color);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(color);
        } else if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(color);
        }
    }

    /**
     * A ColorStateList uses the first state set that matches, and the empty set matches
     * everything. Enabled buttons therefore get tintColor and every other state falls to
     * mxCommon5, which makes the order of the entries essential. The four slots are the left, top,
     * right and bottom drawables, and empty ones are skipped.
     */
    private void tintCompoundDrawables(Button button, final int tintColor) {
        Drawable[] compoundDrawables = button.getCompoundDrawables();
        if (compoundDrawables == null) {
            return;
        }
        final int tintDisabledColor = ContextCompat.getColor(getContext(), R.color.mxCommon5);
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{} // disabled
        };

        final int[] callColors = new int[]{
                tintColor,
                tintDisabledColor
        };
        ColorStateList colorStateList = new ColorStateList(states, callColors);
        if (compoundDrawables.length > 0 && compoundDrawables[0] != null) {
            AndroidUtils.tint(compoundDrawables[0], colorStateList);
        }
        if (compoundDrawables.length > 1 && compoundDrawables[1] != null) {
            AndroidUtils.tint(compoundDrawables[1], colorStateList);
        }
        if (compoundDrawables.length > 2 && compoundDrawables[2] != null) {
            AndroidUtils.tint(compoundDrawables[2], colorStateList);
        }
        if (compoundDrawables.length > 3 && compoundDrawables[3] != null) {
            AndroidUtils.tint(compoundDrawables[3], colorStateList);
        }

    }
}
