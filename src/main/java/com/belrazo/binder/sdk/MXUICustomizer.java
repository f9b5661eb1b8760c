/*
 * Process-wide store for UI customization settings and for callbacks and listeners supplied by the
 * host app. Every public method is static and works on one lazily created instance from
 * getInstance, so a value set from any place is what every later reader sees. Most setters just
 * overwrite one field, and the matching getter returns it, or its default or null if it was never
 * set. A few methods do more: setForceTablet requires an OpenChatEventListener to be set first,
 * setSilentMessageForceInvisible changes a Flaggr feature flag instead of a field, and
 * getCustomizeUIConfig fills its value on first read.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.util.Log;

public class MXUICustomizer {
    private static final String TAG = "MXUICustomizer";

    /**
     * Text size choices; SYSTEM is the value held until setCustomizeTextSize stores another one.
     */
    public enum Enum_TextSize {
        SMALL, NORMAL, LARGE, EXTRALARGE, SYSTEM
    }

    /**
     * Highlight color
     */
    public static final String MEET_STYLE_HIGHLIGHT_COLOR = "meet_style_high_light_color";

    /**
     * View background color
     */
    public static final String MEET_STYLE_VIEW_BACKGROUND_COLOR = "meet_style_view_background_color";

    /**
     * Top toolBar background color
     */
    public static final String MEET_STYLE_TOP_TOOLBAR_BACKGROUND_COLOR = "meet_style_top_toolbar_background_color";

    /**
     * Bottom toolBar background color
     */
    public static final String MEET_STYLE_BOTTOM_TOOLBAR_BACKGROUND_COLOR = "meet_style_bottom_toolbar_background_color";

    /**
     * Text Color(leave or end meet )
     */
    public static final String MEET_STYLE_LEAVE_END_TEXT_COLOR = "meet_style_leave_end_text_color";

    /**
     * Public and not final, so it can be replaced from outside; setting it to null makes the next
     * getInstance build a new object with every setting back at its default.
     */
    public static MXUICustomizer instance = null;
    private MeetTabSelectedCallback meetTabSelectedCallback;
    /**
     * No setter assigns this; getCustomizeUIConfig fills it on first read.
     */
    private MXUIFeatureCustomizeConfigure customizeUIConfig;
    /**
     * Defaults: 360p off, external invite on, every force-invisible flag off and tablet mode off.
     */
    private boolean is360pEnabled = false;
    private boolean isExternalInviteEnabled = true;
    /**
     * The caller's Bundle is kept as given, not copied, so later changes the caller makes to it
     * show through getColorSettings.
     */
    private Bundle colorSettings;
    private boolean yourPlanForceInvisible = false;
    private boolean appReviewForceInvisible = false;
    private boolean appVersionForceInvisible = false;
    private boolean faqForceInvisible = false;
    private boolean clipForceInvisible = false;
    private boolean copyrightForceInvisible = false;
    /**
     * Only setForceTablet writes this, and only after its listener check passes.
     */
    private boolean forceTablet = false;

    private InviteToMeetCallback inviteToMeetCallback;
    private InviteToMeetCallback reInviteToMeetCallback;
    private InviteToChatCallback inviteToChatCallback;
    private UserProfileCallback userProfileCallback;
    private Enum_TextSize customizeTextSize = Enum_TextSize.SYSTEM;
    private OnRequestMeetRecordingUrlCallback onRequestMeetRecordingUrlCallback;
    private OnLocationClickCallback onLocationClickedCallback = null;
    private OnMessageReceivedCallback onMessageReceivedCallback;
    private OnSendMessageCallback onSendMessageCallback;
    private OnMessageSendListener onMessageSendListener;
    private OnStartMeetListener onStartMeetListener;
    private OnEndMeetListener onEndMeetListener;
    private OnEnterMeetFloatViewListener onEnterMeetFloatViewListener;
    private OnLeaveMeetFloatViewListener onLeaveMeetFloatViewListener;
    private ShareResourceCallback shareResourceCallback;
    /**
     * Held by the single instance until replaced, so the fragment stays referenced for as long as
     * the process keeps this object.
     */
    private Fragment customizeMeetFragment;
    private UserAvatarLongClickCallback userAvatarLongClickCallback;
    private UserActionExceededCallback userActionExceededCallback;
    private OnHeaderBarHeightChangedCallback onHeaderBarHeightChangedCallback;
    private View.OnClickListener addFileBtnClickedListener = null;
    private OpenChatEventListener openChatEventListener;
    private OnVoipStatusChangeListener onVoipStatusChangeListener;
    private OnVideoStatusChangeListener onVideoStatusChangeListener;
    private View.OnClickListener onChatExpandButtonListener;
    private View.OnClickListener moreButtonClickListener;
    private OnBinderSettingsClickedCallback onBinderSettingsClickedCallback;
    /**
     * Built by setResourceUploader from a binder object and folder; null until that runs.
     */
    private ResourceUploader resourceUploader;


    /**
     * Creates the instance on first use; every static accessor below goes through here, so no
     * separate setup call is needed before setting or reading any value.
     */
    public static MXUICustomizer getInstance() {
        if (instance == null) {
            instance = new MXUICustomizer();
        }
        return instance;
    }

    /**
     * Getters below return the stored reference unchanged, or null when the matching setter was
     * never called or was passed null.
     */
    public static View.OnClickListener getAddFileBtnClickedListener() {
        return getInstance().addFileBtnClickedListener;
    }

    public static Bundle getColorSettings() {
        return getInstance().colorSettings;
    }

    /**
     * Returns the very Fragment object that was set, not a new one, so the same instance is handed
     * to every caller.
     */
    public static Fragment getCustomizeMeetFragment() {
        return getInstance().customizeMeetFragment;
    }

    public static Enum_TextSize getCustomizeTextSize() {
        return getInstance().customizeTextSize;
    }

    /**
     * The first read copies the MXUIFeatureCustomizeConfigure singleton reference into this
     * object; later reads return that cached reference, even if that class later hands out a
     * different instance.
     */
    public static MXUIFeatureCustomizeConfigure getCustomizeUIConfig() {
        if (getInstance().customizeUIConfig == null) {
            getInstance().customizeUIConfig = MXUIFeatureCustomizeConfigure.getInstance();
        }
        return getInstance().customizeUIConfig;
    }

    public static InviteToChatCallback getInviteToChatCallback() {
        return getInstance().inviteToChatCallback;
    }

    /**
     * Reads the field filled by setMeetInviteCallback; the re-invite callback of the same type is
     * kept in a separate field.
     */
    public static InviteToMeetCallback getMeetInviteCallback() {
        return getInstance().inviteToMeetCallback;
    }

    public static MeetTabSelectedCallback getMeetTabSelectedCallback() {
        return getInstance().meetTabSelectedCallback;
    }

    public static View.OnClickListener getMoreButtonClickListener() {
        return getInstance().moreButtonClickListener;
    }

    public static OnBinderSettingsClickedCallback getOnBinderSettingsClickedCallback() {
        return getInstance().onBinderSettingsClickedCallback;
    }

    public static View.OnClickListener getOnChatExpandButtonListener() {
        return getInstance().onChatExpandButtonListener;
    }

    /**
     * Filled by setOnMeetEndListener, whose name orders the words differently.
     */
    public static OnEndMeetListener getOnEndMeetListener() {
        return getInstance().onEndMeetListener;
    }

    public static OnEnterMeetFloatViewListener getOnEnterMeetFloatViewListener() {
        return getInstance().onEnterMeetFloatViewListener;
    }

    public static OnHeaderBarHeightChangedCallback getOnHeaderBarHeightChangedCallback() {
        return getInstance().onHeaderBarHeightChangedCallback;
    }

    public static OnLeaveMeetFloatViewListener getOnLeaveMeetFloatViewListener() {
        return getInstance().onLeaveMeetFloatViewListener;
    }

    public static OnLocationClickCallback getOnLocationClickedCallback() {
        return getInstance().onLocationClickedCallback;
    }

    public static OnMessageReceivedCallback getOnMessageReceivedCallback() {
        return getInstance().onMessageReceivedCallback;
    }

    public static OnMessageSendListener getOnMessageSendListener() {
        return getInstance().onMessageSendListener;
    }

    public static OnRequestMeetRecordingUrlCallback getOnRequestMeetRecordingUrlCallback() {
        return getInstance().onRequestMeetRecordingUrlCallback;
    }

    public static OnSendMessageCallback getOnSendMessageCallback() {
        return getInstance().onSendMessageCallback;
    }

    public static OnStartMeetListener getOnStartMeetListener() {
        return getInstance().onStartMeetListener;
    }

    public static OnVideoStatusChangeListener getOnVideoStatusChangeListener() {
        return getInstance().onVideoStatusChangeListener;
    }

    public static OnVoipStatusChangeListener getOnVoipStatusChangeListener() {
        return getInstance().onVoipStatusChangeListener;
    }

    public static OpenChatEventListener getOpenChatEventListener() {
        return getInstance().openChatEventListener;
    }

    /**
     * Filled by setReInviteToMeetCallback and independent of the first-invite callback.
     */
    public static InviteToMeetCallback getReInviteToMeetCallback() {
        return getInstance().reInviteToMeetCallback;
    }

    public static ResourceUploader getResourceUploader() {
        return getInstance().resourceUploader;
    }

    public static ShareResourceCallback getShareResourceCallback() {
        return getInstance().shareResourceCallback;
    }

    public static UserActionExceededCallback getUserActionExceededCallback() {
        return getInstance().userActionExceededCallback;
    }

    public static UserAvatarLongClickCallback getUserAvatarLongClickCallback() {
        return getInstance().userAvatarLongClickCallback;
    }

    public static UserProfileCallback getUserProfileCallback() {
        return getInstance().userProfileCallback;
    }

    /**
     * Reports the flag stored by setVideoMode.
     */
    public static boolean is360pEnabled() {
        return getInstance().is360pEnabled;
    }

    public static boolean isAppReviewForceInvisible() {
        return getInstance().appReviewForceInvisible;
    }

    public static boolean isAppVersionForceInvisible() {
        return getInstance().appVersionForceInvisible;
    }

    public static boolean isClipForceInvisible() {
        return getInstance().clipForceInvisible;
    }

    public static boolean isCopyrightForceInvisible() {
        return getInstance().copyrightForceInvisible;
    }

    /**
     * Reports the flag stored by setExternalInvite; true unless that was called with false.
     */
    public static boolean isExternalInviteEnabled() {
        return getInstance().isExternalInviteEnabled;
    }

    public static boolean isFaqForceInvisible() {
        return getInstance().faqForceInvisible;
    }

    /**
     * True only after a successful setForceTablet(true), which needs an OpenChatEventListener.
     */
    public static boolean isForceTablet() {
        return getInstance().forceTablet;
    }

    public static boolean isYourPlanForceInvisible() {
        return getInstance().yourPlanForceInvisible;
    }

    public static void setAddFileBtnClickedListener(View.OnClickListener addFileBtnClickedListener) {
        // Only some setters log, and the entry carries the method name only, not the listener.
        Log.d(TAG, "setAddFileBtnClickedListener()");
        getInstance().addFileBtnClickedListener = addFileBtnClickedListener;
    }

    /**
     * The force-invisible setters only store a flag; nothing here hides anything, and readers act
     * on the matching is...ForceInvisible getters.
     */
    public static void setAppReviewForceInvisible(boolean force) {
        getInstance().appReviewForceInvisible = force;
    }

    public static void setAppVersionForceInvisible(boolean force) {
        getInstance().appVersionForceInvisible = force;
    }

    public static void setChatInviteCallback(InviteToChatCallback inviteToChatCallback) {
        Log.d(TAG, "setChatInviteCallback()");
        getInstance().inviteToChatCallback = inviteToChatCallback;
    }

    public static void setClipForceInvisible(boolean force) {
        getInstance().clipForceInvisible = force;
    }

    /**
     * No check is made on keys or values; whatever Bundle is passed, null included, becomes the
     * current color settings.
     */
    public static void setColorSettings(Bundle colorSettings) {
        getInstance().colorSettings = colorSettings;
    }

    public static void setCopyrightForceInvisible(boolean force) {
        getInstance().copyrightForceInvisible = force;
    }

    /**
     * Passing null clears the custom meet fragment, so getCustomizeMeetFragment then returns null.
     */
    public static void setCustomizeMeetFragment(Fragment fragment) {
        getInstance().customizeMeetFragment = fragment;
    }

    /**
     * Passing null stores null, so getCustomizeTextSize can then return null rather than SYSTEM.
     */
    public static void setCustomizeTextSize(Enum_TextSize textSize) {
        getInstance().customizeTextSize = textSize;
    }

    /**
     * The setter name differs from the getter isExternalInviteEnabled, but both use the same
     * field.
     */
    public static void setExternalInvite(boolean externalInvite) {
        getInstance().isExternalInviteEnabled = externalInvite;
    }

    public static void setFaqForceInvisible(boolean force) {
        getInstance().faqForceInvisible = force;
    }

    /**
     * The precondition is checked before the assignment, so a missing listener leaves forceTablet
     * unchanged; the check applies even when turning tablet mode off. Example: calling
     * setForceTablet(true) first throws MXException.OpenChatEventListenerMissed and isForceTablet
     * stays false; after setOpenChatEventListener with a listener, the same call stores true.
     * Clearing the listener later does not reset the flag.
     */
    public static void setForceTablet(boolean forceTablet) throws MXException.OpenChatEventListenerMissed {
        // An OpenChatEventListener must be set before forcing tablet mode.
        if (getOpenChatEventListener() == null)
            throw new MXException.OpenChatEventListenerMissed();
        getInstance().forceTablet = forceTablet;
    }

    public static void setMeetInviteCallback(InviteToMeetCallback ins) {
        Log.d(TAG, "setMeetInviteCallback()");
        getInstance().inviteToMeetCallback = ins;
    }

    public static void setMeetTabSelectedCallback(MeetTabSelectedCallback meetTabCallback) {
        getInstance().meetTabSelectedCallback = meetTabCallback;
    }

    public static void setMoreButtonClickListener(View.OnClickListener moreButtonClickListener) {
        Log.d(TAG, "setMoreButtonClickListener()");
        getInstance().moreButtonClickListener = moreButtonClickListener;
    }

    public static void setOnBinderSettingsClickedCallback(OnBinderSettingsClickedCallback onBinderSettingsClickedCallback) {
        getInstance().onBinderSettingsClickedCallback = onBinderSettingsClickedCallback;
    }

    public static void setOnChatExpandButtonListener(View.OnClickListener onChatExpandButtonListener) {
        getInstance().onChatExpandButtonListener = onChatExpandButtonListener;
    }

    public static void setOnEnterMeetFloatViewListener(OnEnterMeetFloatViewListener listener) {
        getInstance().onEnterMeetFloatViewListener = listener;
    }

    public static void setOnHeaderBarHeightChangedCallback(OnHeaderBarHeightChangedCallback onHeaderBarHeightChangedCallback) {
        getInstance().onHeaderBarHeightChangedCallback = onHeaderBarHeightChangedCallback;
    }

    public static void setOnLeaveMeetFloatViewListener(OnLeaveMeetFloatViewListener listener) {
        getInstance().onLeaveMeetFloatViewListener = listener;
    }

    public static void setOnLocationClickedCallback(OnLocationClickCallback locationClickedCallback) {
        getInstance().onLocationClickedCallback = locationClickedCallback;
    }

    /**
     * Stores the listener that getOnEndMeetListener returns.
     */
    public static void setOnMeetEndListener(OnEndMeetListener listener) {
        getInstance().onEndMeetListener = listener;
    }

    public static void setOnMessageReceivedCallback(OnMessageReceivedCallback onMessageReceivedCallback) {
        getInstance().onMessageReceivedCallback = onMessageReceivedCallback;
    }

    public static void setOnMessageSendListener(OnMessageSendListener listener) {
        getInstance().onMessageSendListener = listener;
    }

    public static void setOnRequestMeetRecordingUrlCallback(OnRequestMeetRecordingUrlCallback onRequestMeetRecordingUrlCallback) {
        getInstance().onRequestMeetRecordingUrlCallback = onRequestMeetRecordingUrlCallback;
    }

    public static void setOnSendMessageCallback(OnSendMessageCallback onSendMessageCallback) {
        getInstance().onSendMessageCallback = onSendMessageCallback;
    }

    public static void setOnStartMeetListener(OnStartMeetListener listener) {
        getInstance().onStartMeetListener = listener;
    }

    public static void setOnVideoStatusChangeListener(OnVideoStatusChangeListener onVideoStatusChangeListener) {
        getInstance().onVideoStatusChangeListener = onVideoStatusChangeListener;
    }

    public static void setOnVoipStatusChangeListener(OnVoipStatusChangeListener onVoipStatusChangeListener) {
        getInstance().onVoipStatusChangeListener = onVoipStatusChangeListener;
    }

    /**
     * Must hold a non-null listener before setForceTablet can succeed; setting null here
     * afterwards leaves an already forced tablet flag in place.
     */
    public static void setOpenChatEventListener(OpenChatEventListener openChatEventListener) {
        getInstance().openChatEventListener = openChatEventListener;
    }

    public static void setReInviteToMeetCallback(InviteToMeetCallback reInviteToMeetCallback) {
        getInstance().reInviteToMeetCallback = reInviteToMeetCallback;
    }

    /**
     * Builds a fresh ResourceUploader on each call, replacing any earlier one; the two arguments
     * are stored as given, nulls included.
     */
    public static void setResourceUploader(BinderObject binderObject, BinderFolder binderFolder) {
        getInstance().resourceUploader = new ResourceUploader(binderObject, binderFolder);
    }

    public static void setShareResourceCallbackListener(ShareResourceCallback listener) {
        Log.d(TAG, "setShareResourceCallbackListener()");
        getInstance().shareResourceCallback = listener;
    }

    /**
     * Not stored in this object and has no getter here: true disables and false enables the
     * enable_silent_message flag in the Flaggr singleton.
     */
    public static void setSilentMessageForceInvisible(boolean force) {
        if (force) {
            Flaggr.getInstance().disable(R.bool.enable_silent_message);
        } else {
            Flaggr.getInstance().enable(R.bool.enable_silent_message);
        }
    }

    public static void setUserActionExceededCallback(UserActionExceededCallback userActionExceededCallback) {
        getInstance().userActionExceededCallback = userActionExceededCallback;
    }

    public static void setUserAvatarLongClickCallback(UserAvatarLongClickCallback userAvatarLongClickCallback) {
        getInstance().userAvatarLongClickCallback = userAvatarLongClickCallback;
    }

    public static void setUserProfileCallback(UserProfileCallback userProfileCallback) {
        getInstance().userProfileCallback = userProfileCallback;
    }

    /**
     * setVideoMode(true) makes is360pEnabled return true; the setter and getter share this one
     * field despite their different names.
     */
    public static void setVideoMode(boolean is360pEnabled) {
        getInstance().is360pEnabled = is360pEnabled;
    }

    public static void setYourPlanForceInvisible(boolean force) {
        getInstance().yourPlanForceInvisible = force;
    }

    /**
     * Pairs a binder object with a folder; its fields are public, so anyone holding the instance
     * from getResourceUploader can change what it points at.
     */
    public static class ResourceUploader {
        public BinderObject binderObject;
        public BinderFolder binderFolder;

        public ResourceUploader(BinderObject binderObject, BinderFolder binderFolder) {
            this.binderObject = binderObject;
            this.binderFolder = binderFolder;
        }

        public BinderFolder getBinderFolder() {
            return binderFolder;
        }

        /**
         * Returns the stored references as they are; both are null if the uploader was built with
         * nulls.
         */
        public BinderObject getBinderObject() {
            return binderObject;
        }
    }
}
