/*
 * Runs the live meeting screen: it builds the header and footer controls, hosts the sharing,
 * screen-share-pause, video and chat child fragments, and flips a ViewFlipper between the control,
 * sharing and video panels. User actions are forwarded to a LiveMeetPresenter, and session events
 * come back through the LiveMeetView callbacks. Those callbacks update buttons and switch panels,
 * while LiveMeetManager's singleton state decides which panel and options apply. onCreate must run
 * before onViewCreated, which wires the views and child fragments, and onActivityCreated then
 * starts the automatic sharing and audio steps. Permission and activity requests go out with
 * numeric request codes and come back through onRequestPermissionsResult and onActivityResult,
 * which also forward every result to ShareFileHelper.
 */
package com.belrazo.binder.ui.meet.common;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.KeypadView;
import com.belrazo.binder.ui.call.MeetBgCallButton;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.AbsLiveSharingFragment;
import com.belrazo.binder.ui.meet.LiveMeetFragmentContainer;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenter;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.binder.ui.meet.ShareFileHelper;
import com.belrazo.binder.ui.meet.VideoFragment;
import com.belrazo.binder.ui.meet.chat.LiveChatFragment;
import com.belrazo.binder.ui.meet.participant.ParticipantGridFragment;
import com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantFragment;
import com.belrazo.binder.ui.meet.video.main.MeetVideoLayout;
import com.belrazo.binder.ui.page.location.AbsLocationPageContainer;
import com.belrazo.binder.ui.page.web.WebPageContainer;
import com.belrazo.binder.ui.pageview.annotation.bubble.BubbleTagEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.AnimationHelper;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.LocalSMSClient;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.MXRippleView;
import com.belrazo.bubbletag.BubbleTagFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.actionsheet.ActionSheetDialog;
import com.belrazo.call2.CallSession;
import com.belrazo.call4.CallState;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.export.ShareManager;
import com.belrazo.meet.dialin.DialInFragment;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.meetui.LiveSharingFragment;
import com.belrazo.meetui.ScreenSharePauseFragment;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.util.Log;
import com.belrazo.video.VideoWindowMode;

import crypto.WindowFlagUtil;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;

import org.parceler.Parcels;

import app.meet.LiveMeetObjects;
import eventbus.EventBusHelper;
import bundles.BundleBuilder;

/**
 * Abstract base for meeting screens that implements the many listener interfaces itself, so the
 * child fragments, ShareFileHelper, the keypad and the participant grid all call back into this
 * one object. Subclasses can override hooks such as onMeetStarted and setLeaveButton, which do
 * nothing here.
 */
public abstract class AbsMeetFragment extends MXFragment implements LiveMeetView, ShareFileHelper.OnShareFileCallback, LiveMeetFragmentContainer.onMotionEventListener, VideoFragment.OnVideoFragmentActionListener, LiveChatFragment.OnLiveChatEventListener, KeypadView.OnKeypadListener, View.OnClickListener, ParticipantGridFragment.OnSingleTapListener {
    private static final String TAG = "AbsMeetFragment";

    /**
     * Events passed to onSessionStateChange to choose the visible panel; the switch there
     * dispatches on the constant itself, and the int value is only stored.
     */
    public enum SessionStateChange {
        kSessionStateChangeVideoJoined(0),
        kSessionStateChangeVideoLeft(1),
        KSessionStateChangeSharingJoined(2),
        KSessionStateChangeSharingLeft(3);

        private int value;

        private SessionStateChange(int value) {
            this.value = value;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment. onCallStateChanged and finish post through it so that
     * handleCallState and finishActivity run there rather than on the caller's thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages, such as the finish posted by finish(resultCode, delay), can arrive
            // after the fragment is detached; dropping them keeps them from touching a missing
            // activity.
            if (getActivity() == null)
                return;

            // 2: finish the activity, 1002: call state changed, 1004: meet started
            switch (msg.what) {
                case 2:
                    finishActivity();
                    break;
                case 1002:
                    handleCallState((CallState) msg.obj);
                    break;
                case 1004:
                    onMeetStarted();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private LiveChatFragment liveChatFragment;
    private View recIndicator;
    private View lockIndicator;
    private Button bringToFrontButton;
    private Button editButton;
    private View bringToFrontSplit;
    private View editSplit;
    public ShareFileHelper shareFileHelper;
    /**
     * Mirrors the last value given to setHeaderVisible; tap handlers flip it to toggle the header
     * and footer bars.
     */
    private boolean headerVisible;
    private AlertDialog moreOptionsDialog;
    private AlertDialog audioOptionDialog;
    /**
     * Flipped by toggleChatWindow and cleared by onChatWindowClosed; setChatBadge refuses a
     * positive count while it is true.
     */
    private boolean chatWindowShown;
    /**
     * Set only by a successful fetchRecordingUrl, then handed to the SDK recording-URL callback
     * once in quitMeet.
     */
    private String meetRecordingUrl = null;
    private boolean recordingStarted = false;
    /**
     * Makes quitMeet run at most once, and tells onPause not to switch to the floating window
     * after the meet is over.
     */
    private boolean meetEnded = false;
    /**
     * Created on the first show and set to null on hide, so its anchor rectangle is fixed once per
     * show cycle.
     */
    private TooltipPopupWindow annotationMenu;
    /**
     * True when no signature was stored before the editor opened; the 202 result then inserts the
     * newly saved signature and clears it.
     */
    private boolean signaturePending;
    /**
     * While true, taps on the sharing panel do not toggle the bars, so annotating does not make
     * the header jump.
     */
    private boolean annotating;
    private View contextMenuView;
    private PopupWindow playIndicatorWindow;
    private ImageView playIndicatorView;
    /**
     * Camera id kept across the CAMERA permission request (code 110) so the grant handler can
     * retry the same camera.
     */
    private int pendingCameraId = 0;
    private View titleLayout;
    private View chatButtonContainer;
    /**
     * Blocks a second image picker until the 201 result clears it.
     */
    private boolean imagePickerOpen;
    public MeetBgCallButton keypadButton;
    public TextView statusText;
    /**
     * Zero means the call has not connected yet; handleCallState sets it on the first CONNECTED
     * state only.
     */
    public long meetStartedTime;
    public TextView durationText;
    /** Set once the screen has switched to the meet's control panel (a call that became a meet). */
    public boolean switchToMeetControlPanel;
    public TextView meetInfoTime;
    public boolean callEstablished;
    public LiveMeetPresenter presenter;
    public User currentUser;
    private ViewGroup callContainer;
    public ViewGroup meetControlContainer;
    private TextView meetIdText;
    private MediaPlayer ringbackPlayer;
    public ImageButton videoButton;
    private MXAvatarImageView peerAvatar;
    public ImageButton sharingButton;
    private TextView calleeNameText;
    public ImageButton audioButton;
    private ViewFlipper callFlipper;
    private ProgressBar audioProgress;
    private boolean finishing;
    /**
     * Saved by icepick; setMeetLink fills it, and copyMeetLink and sendMeetLink do nothing while
     * it is empty.
     */
    @State
    public String mMeetLink;
    /**
     * Written in onSaveInstanceState with the flipper's displayed child so the panel index
     * survives recreation.
     */
    @State
    public int mPanelId;
    private ImageButton endMeetButton;
    private KeypadView keypadView;
    public ImageButton speakerButton;
    private MXRippleView rippleView;
    private ImageButton liveChatButton;
    public MeetSessionControllerImpl meetSessionController;
    private RelativeLayout speakerLayout;
    private View meetTitleLayout;
    private TextView chatBadge;
    private View headerBar;
    private View footerBar;
    private ViewFlipper panelFlipper;
    private LiveSharingFragment liveSharingFragment;
    private ScreenSharePauseFragment sharingPauseFragment;
    private VideoFragment videoFragment;
    private ImageButton moreButton;
    private View chatHolder;

    /**
     * Inflates the call layout and appends it to meetControlContainer, so onViewCreated must have
     * set that container first. The keypad is the call flipper's second child, and the keypad
     * button starts disabled. The duration text starts at DateUtils.formatElapsedTime(0), which is
     * "00:00", and is hidden until shown elsewhere. The session config's background color is
     * applied when a controller and config exist.
     */
    public void setupCallView() {
        if (meetTitleLayout != null) {
            meetTitleLayout.setVisibility(View.GONE);
        }
        callContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_uc_call, null);
        callFlipper = (ViewFlipper) callContainer.findViewById(R.id.call_flipper);
        // Index 1 holds the keypad and index 0 the call view; showKeypad and hideKeypad flip
        // between these two indexes.
        keypadView = (KeypadView) callFlipper.getChildAt(1);
        if (keypadView != null) {
            keypadView.setOnKeypadListener(this);
            // The keypad's hide and end buttons route to this fragment's onClick, which tells them
            // apart by view id.
            keypadView.getHideButton().setOnClickListener(this);
            keypadView.getEndButton().setOnClickListener(this);
        }

        keypadButton = (MeetBgCallButton) callContainer.findViewById(R.id.btn_keypad);
        if (keypadButton != null) {
            keypadButton.setEnabled(false);
            keypadButton.setIcon(R.drawable.selector_tel_keypad_line);
            keypadButton.setText(R.string.UC_keypad);
            keypadButton.setTextColor(ApplicationDelegate.getColor(R.color.color_black));
            keypadButton.setOnClickListener(this);
        }

        Log.d(TAG, "onViewCreated====");

        rippleView = (MXRippleView) callContainer.findViewById(R.id.ripple_view);
        calleeNameText = (TextView) callContainer.findViewById(R.id.tv_callee_name);
        statusText = (TextView) callContainer.findViewById(R.id.tv_status);
        peerAvatar = (MXAvatarImageView) callContainer.findViewById(R.id.iv_avatar);
        durationText = (TextView) callContainer.findViewById(R.id.tv_duration);
        durationText.setText(DateUtils.formatElapsedTime(0L));
        durationText.setVisibility(View.GONE);
        if (meetSessionController != null && meetSessionController.getMeetSessionConfig() != null) {
            int backgroundColor = meetSessionController.getMeetSessionConfig().getMeetBackgroundColor();
            callContainer.setBackgroundColor(backgroundColor);
        }

        // Added without a parent before this call; isCallViewAttached checks that parent, and
        // onCallUserExceed removes the view again.
        meetControlContainer.addView(callContainer);
    }

    /**
     * Creates the looping player once and reuses it on later calls; releaseRingback frees it and
     * sets it to null, so the next call creates a fresh player. The ripple animation starts
     * together with the tone.
     */
    public void playRingback() {
        if (ringbackPlayer == null) {
            ringbackPlayer = MediaPlayer.create(getContext(), R.raw.ringback_tone);
            ringbackPlayer.setLooping(true);
        }
        ringbackPlayer.start();
        if (rippleView != null)
            rippleView.start();
    }

    /**
     * Shared exit path for onMeetEnded and onMeetLeft; the meetEnded flag makes repeated calls
     * return early. It hands the fetched recording URL, if any, to the SDK callback, resets the
     * manager's start timestamp to 0 so a later meet starts its timer again, and dismisses the
     * more-options and audio dialogs so they do not outlive the meet.
     */
    public void quitMeet() {
        if (meetEnded){
            Log.w(TAG, "quitMeet: already ended!");
            return;
        }

        // meetRecordingUrl is only non-null after fetchRecordingUrl succeeded, so no callback
        // fires for a meet whose recording URL never arrived.
        if (!meetEnded && MXUICustomizer.getOnRequestMeetRecordingUrlCallback() != null && meetRecordingUrl != null) {
            MXUICustomizer.getOnRequestMeetRecordingUrlCallback().onRequestUrlSuccess(meetRecordingUrl);
        }
        // Set before the dialogs are dismissed, so any call that re-enters during cleanup already
        // sees the meet as ended.
        meetEnded = true;
        LiveMeetManager.getInst().setMeetStartedTimestamp(0L);
        if (moreOptionsDialog != null && moreOptionsDialog.isShowing())
            moreOptionsDialog.dismiss();
        if (audioOptionDialog != null && audioOptionDialog.isShowing())
            audioOptionDialog.dismiss();
        getActivity();
        recordingStarted = false;
    }

    /**
     * The speaker toggle is only enabled while this user's roster is in the VoIP channel; a
     * missing roster disables it. It is re-run from setupFooter, from setHeaderVisible(true) and
     * from setAudioButtonStatus.
     */
    public void refreshSpeakerButton() {
        SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
        if (myRoster != null && myRoster.isInVoipChannel()) {
            speakerButton.setEnabled(true);
        } else {
            speakerButton.setEnabled(false);
        }
    }

    /**
     * shareFileHelper becomes null in onDestroy, so a late call opens nothing.
     */
    public void showFileSelector() {
        if (shareFileHelper != null)
            shareFileHelper.showFileSelector(getRetainedChildFragmentManager());
    }

    public void startScreenSharing() {
        if (presenter != null) {
            presenter.startScreenSharing();
        }
    }

    /**
     * Adds 10 px of padding above the given bar height. For example, a 120 px footer gives a
     * margin of 130, and hidden bars pass 0, which gives 10. It changes nothing when the manager
     * has no video screen view.
     */
    private void updateBottomMargin(int marginBottom) {
        if (LiveMeetManager.getInst().getVideoScreenView() != null) {
            MeetVideoLayout videoScreenView = LiveMeetManager.getInst().getVideoScreenView();
            int margin = marginBottom + 10;
            videoScreenView.setThumbsBottomMargin(margin);
            if (liveSharingFragment != null) {
                liveSharingFragment.setVideoFrameBottomMargin(margin);
            }
        }
    }

    /**
     * Decides from the header bar's actual visibility rather than the headerVisible flag.
     */
    private void toggleToolsVisibility() {
        setHeaderVisible(!isToolsShown());
    }

    private void muteMyself() {
        if (presenter != null) {
            presenter.muteMyself();
        }
    }

    private void unmuteMyself() {
        if (presenter != null) {
            presenter.unmuteMyself();
        }
    }

    /**
     * Ignored while the sharing action panel is busy or a picker is already open. Without storage
     * access it requests permission with code 2, and a grant calls this method again. Otherwise it
     * opens a content picker for images, and the result comes back under 201.
     */
    @Override
    public void onPickImage() {
        if (null != liveSharingFragment && liveSharingFragment.getActionPanelView().isBusy()) {
            return;
        }

        if (imagePickerOpen)
            return;

        // The true branch requests the permission, so a true result here means read access is not
        // yet granted.
        if (AndroidUtils.checkSelfPermission(getActivity(), AndroidUtils.getReadStoragePermissions())) {
            Log.i(TAG, "Request <READ_EXTERNAL_STORAGE> related permission");
            requestPermissions(AndroidUtils.getReadStoragePermissions(), 2);
        } else {
            imagePickerOpen = true;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 201);
        }
    }

    /**
     * With no stored signature path, signaturePending tells the 202 result handler to insert the
     * signature the editor is about to save.
     */
    @Override
    public void onEditSignature() {
        if (null == GlobalSettings.read("KEY_SIGNATURE_PATH", null)) {
            signaturePending = true;
        }

        UIDevice.showAdaptiveUIForResult(getActivity(), this, 202, Navigator.getActivity(8), SignatureEditFragment.class.getName(), null);
    }

    /**
     * Opens the bubble tag editor for result 203; onActivityResult then passes the returned
     * BubbleTagData to saveAudioBubble2.
     */
    @Override
    public void onCreateBubble(Object bubble) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BubbleTagData", (BubbleTagData) bubble);

        UIDevice.showAdaptiveUIForResult(getActivity(), this, 203, Navigator.getActivity(8), BubbleTagFragment.class.getName(), bundle, BubbleTagFragment.class.getName());
    }

    /**
     * Speech bubbles and plain bubble tags open different editors, chosen by mIsBubble, but both
     * return under result 203.
     */
    @Override
    public void onEditBubble(Object bubble) {
        Bundle bundle = new Bundle();
        BubbleTagData bubbleTagData = (BubbleTagData) bubble;
        bundle.putParcelable("BubbleTagData", bubbleTagData);

        Class bubbleFragmentCls;
        if (bubbleTagData.mIsBubble) {
            bubbleFragmentCls = SpeechBubbleEditFragment.class;
        } else {
            bubbleFragmentCls = BubbleTagEditFragment.class;
        }

        UIDevice.showAdaptiveUIForResult(getActivity(), this, 203, Navigator.getActivity(8), bubbleFragmentCls.getName(), bundle, bubbleFragmentCls.getName());
    }

    /**
     * Inflates the selection menu once and binds its buttons to the sharing fragment's delete,
     * done, bring-to-front and edit actions. Signature, text and audio-bubble shapes show both
     * bring-to-front and edit. Other shapes never show edit, and they hide bring-to-front during
     * multi-select.
     */
    @Override
    public void onShowAnnotContextMenu(final RectF rectF, final ShapeDrawStyle shapeDrawStyle, boolean isMultipleSelect) {
        if (contextMenuView == null) {
            contextMenuView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.popup_annotation_select_context_control, null);
            contextMenuView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveSharingFragment != null) {
                        liveSharingFragment.deleteSelectedElement2();
                    }
                }
            });
            contextMenuView.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveSharingFragment != null) {
                        liveSharingFragment.finishSelectedElement();
                    }
                }
            });
            bringToFrontSplit = contextMenuView.findViewById(R.id.btnBringToFrontSplit);
            editSplit = contextMenuView.findViewById(R.id.btnEditSplit);

            bringToFrontButton = (Button) contextMenuView.findViewById(R.id.btnBringToFront);
            editButton = (Button) contextMenuView.findViewById(R.id.btnEdit);
            bringToFrontButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveSharingFragment != null) {
                        liveSharingFragment.bringSelectedToFront();
                    }
                }
            });

            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveSharingFragment != null) {
                        liveSharingFragment.editSelectedElement2();
                    }
                }
            });
        }
        // While the menu is already showing, a new selection changes neither the button visibility
        // nor the anchor until onHideAnnotSelectContextMenu has run.
        if (null != annotationMenu && annotationMenu.isShowing()) {
            return;
        }

        Log.d(TAG, "showSelectContextMenu called with: rectF = {}, shapeDrawStyle = {}, isMultipleSelect = {}", rectF, shapeDrawStyle, isMultipleSelect);
        if (ShapeDrawStyle.Signature == shapeDrawStyle || ShapeDrawStyle.Text == shapeDrawStyle || ShapeDrawStyle.AudioBubble == shapeDrawStyle) {
            bringToFrontButton.setVisibility(View.VISIBLE);
            bringToFrontSplit.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            editSplit.setVisibility(View.VISIBLE);
        } else {
            bringToFrontButton.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);
            bringToFrontSplit.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);
            editButton.setVisibility(View.GONE);
            editSplit.setVisibility(View.GONE);
        }
        // The anchor is set only when the popup is created; because hiding sets annotationMenu to
        // null, each show after a hide anchors at the new rectangle.
        if (annotationMenu == null) {
            TooltipPopupWindow menu = new TooltipPopupWindow(contextMenuView);
            menu.position = 4;
            menu.setAnchorRect(adjustRectF(rectF));
            menu.setBackgroundColor(Color.BLACK);
            annotationMenu = menu;
        }
        annotationMenu.showAtAnchor(getActivity().getWindow().getDecorView());
    }

    /**
     * Works on a copy so the caller's rectangle is untouched, and shifts only the vertical edges
     * by the annotation view's on-screen y offset. For example, top 100 and bottom 200 with an
     * offset of 80 become 180 and 280. Without a sharing fragment the offset array stays zero and
     * the copy is unchanged.
     */
    public RectF adjustRectF(RectF rectF) {
        RectF rectF2 = new RectF(rectF);
        int[] ints = new int[2];
        if (liveSharingFragment != null) {
            liveSharingFragment.getAnnotationLocation(ints);
        }
        rectF2.top = rectF2.top + ints[1];
        rectF2.bottom = rectF2.bottom + ints[1];
        return rectF2;
    }

    @Override
    public void onHideAnnotSelectContextMenu() {
        // Setting the field to null after dismiss lets the next onShowAnnotContextMenu create a
        // popup anchored at the new selection.
        if (null != annotationMenu && annotationMenu.isShowing()) {
            Log.d(TAG, "hideSelectContextMenu()");
            annotationMenu.dismiss();
            annotationMenu = null;
        }
    }

    /**
     * getDimension returns pixels, so sizeInDP holds a pixel size despite its name. The popup is
     * built once and reused, and its top-left corner is placed so that the indicator is centered
     * on the adjusted rectangle. For example, a 40 px size and a center of (300, 500) place it at
     * (280, 480). The image resource is expected to be an AnimationDrawable, and it starts or
     * stops together with the popup.
     */
    @Override
    public void onShowBubblePlayIndicator(boolean isShow, RectF rectF) {
        Log.d(TAG, "showBubblePlayIndicator() called with: isShow = [" + isShow + "], rectF = [" + rectF + "]");
        int sizeInDP = (int) getResources().getDimension(R.dimen.audio_play_indicator_size);
        if (null == playIndicatorWindow) {
            playIndicatorView = new ImageView(getContext());
            LinearLayout.LayoutParams viewGroupParams = new LinearLayout.LayoutParams(sizeInDP, sizeInDP);
            playIndicatorView.setLayoutParams(viewGroupParams);
            playIndicatorView.getLayoutParams().height = sizeInDP;
            playIndicatorView.getLayoutParams().width = sizeInDP;
            playIndicatorView.setImageResource(R.drawable.audio_play_indicator);
            playIndicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            playIndicatorWindow = new PopupWindow(playIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        AnimationDrawable animationDrawable = (AnimationDrawable) playIndicatorView.getDrawable();
        if (isShow) {
            int animRadius = sizeInDP / 2;
            RectF newRectF = adjustRectF(rectF);
            playIndicatorWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT,
                    (int) newRectF.centerX() - animRadius, (int) newRectF.centerY() - animRadius);

            animationDrawable.start();
        } else {
            animationDrawable.stop();
            playIndicatorWindow.dismiss();
        }
    }

    /**
     * Opens the binder chooser in snap-screen mode, using action id 142 and the two bitmap paths,
     * so the chosen binder receives the captured screen.
     */
    @Override
    public void copyCurrentScreenTo(String screen_bmp_path, String screen_bmp_thumb_path) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("only_show_folders", true);
        bundle.putBoolean("show_create_binder", true);
        bundle.putBoolean("show_current_binder", false);
        bundle.putString("action_type", "action_snap_screen");
        bundle.putInt("action_id", 142);
        bundle.putInt("action_module", 1);
        bundle.putString("screen_bmp_path", screen_bmp_path);
        bundle.putString("screen_bmp_thumb_path", screen_bmp_thumb_path);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");

    }

    /**
     * Copy current page to binder
     */
    @Override
    public void copyCurrentPageTo(EntityBase page) {
        if (page == null) {
            return;
        }
        if (page instanceof BinderFile) {
            showSnapFile((BinderFile) page);
        } else if (page instanceof BinderPage) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("only_show_folders", true);
            bundle.putBoolean("show_create_binder", true);
            bundle.putBoolean("show_current_binder", false);
            bundle.putString("action_type", "action_snap_page");
            bundle.putInt("action_id", 118);
            bundle.putInt("action_module", 1);
            EntityVO entityVO = new BinderPageVO();
            entityVO.setItemId(page.getId());
            entityVO.setObjectId(page.getObjectId());
            bundle.putParcelable("entity", Parcels.wrap(entityVO));
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
        }
    }

    /**
     * Asks for RECORD_AUDIO under request code 104 when it is missing. Otherwise it joins the
     * audio conference, muted or not according to MXUIFeatureConfig.joinMeetWithMuted.
     */
    public void startVoIP() {
        if (getActivity() == null) {
            Log.w(TAG, "startVoIP(), the current fragment is detached!");
            return;
        }
        if (AndroidUtils.checkSelfPermission(ApplicationDelegate.getContext(), Manifest.permission.RECORD_AUDIO)) {
            Log.i(TAG, "Request RECORD_AUDIO permission.");
            requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 104);
        } else {
            joinAudio(MXUIFeatureConfig.joinMeetWithMuted());
        }
    }

    /**
     * Opens the dial-in UI with the application context and an empty bundle; a detached fragment
     * only logs.
     */
    private void showDialInDialog() {
        if (getActivity() == null) {
            Log.w(TAG, "showDialInDialog(), the current fragment is detached!");
            return;
        }
        Bundle bundle = new Bundle();
        UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(), Navigator.getActivity(8), DialInFragment.class.getName(), bundle);
    }

    /**
     * The positive button routes to onClickPositive, which has no branch for this dialog's tag, so
     * OK only closes it.
     */
    private void showSharingWarning() {
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Warning_Failed_Since_Others_Is_Sharing);
        builder.setPositiveButton(R.string.OK, this);
        showDialog(builder.create(), "start_sharing_warning_dlg");
    }

    /**
     * Offers adding a file (105) and stopping the share (104); both depend on the document-sharing
     * flag, so the list is either empty or has both. Phones with the action-sheet flag get an
     * ActionSheetDialog, and tablets or phones without the flag get a PopupMenu anchored to the
     * sharing button. Either widget passes its value to handleShareAction.
     */
    private void showShareMenu() {
        ArrayList<ActionItem> actionItemList = new ArrayList<>();
        if (MXUIFeatureConfig.hasShareDocument()) {
            actionItemList.add(new ActionItem(105, R.string.Add_File));
        }
        if (MXUIFeatureConfig.hasShareDocument()) {
            actionItemList.add(new ActionItem(104, R.string.Stop_Sharing));
        }

        // No menu appears when document sharing is disabled.
        if (actionItemList.size() <= 0) {
            return;
        }
        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog actionSheetDialog, int position) {
                    handleShareAction(sharingButton, position);
                }

                @Override
                public void onDismiss(ActionSheetDialog actionSheetDialog, boolean isCancelled) {
                }
            });
            builder.setItems(actionItemList);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu mPopupMenuList = new PopupMenu(getContext(), sharingButton);

            for (int i = 0; i < actionItemList.size(); i++) {
                ActionItem actionItem = actionItemList.get(i);
                mPopupMenuList.getMenu().add(0, actionItem.getActionId(), 0, actionItem.getTitle());
            }

            mPopupMenuList.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    handleShareAction(sharingButton, item.getItemId());
                    return false;
                }
            });
            mPopupMenuList.show();
        }
    }

    /**
     * A one-item menu whose only action, 106, leads handleStopSharingOption to call
     * stopSharing(true), unlike the 104 path in showShareMenu, which passes false.
     */
    private void showStopSharingMenu() {
        ArrayList<ActionItem> actionItemList = new ArrayList<>();
        actionItemList.add(new ActionItem(106, R.string.Stop_Sharing));

        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog actionSheetDialog, int position) {
                    handleStopSharingOption(sharingButton, position);
                }

                @Override
                public void onDismiss(ActionSheetDialog actionSheetDialog, boolean isCancelled) {
                }
            });
            builder.setItems(actionItemList);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu mPopupMenuList = new PopupMenu(getContext(), sharingButton);

            for (int i = 0; i < actionItemList.size(); i++) {
                ActionItem actionItem = actionItemList.get(i);
                mPopupMenuList.getMenu().add(0, actionItem.getActionId(), 0, actionItem.getTitle());
            }

            mPopupMenuList.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    handleStopSharingOption(sharingButton, item.getItemId());
                    return false;
                }
            });
            mPopupMenuList.show();
        }
    }

    /**
     * An active file share takes precedence over a screen share; with neither active nothing
     * opens.
     */
    private void onShareButtonClick() {
        if (isFileShareActive()) {
            showShareMenu();
        } else if (isScreenShareActive()) {
            showStopSharingMenu();
        }
    }

    /**
     * Tagged force_stop_sharing_dlg; on Continue, onClickPositive ends the other user's screen
     * share and file presenting before offering share options.
     */
    private void showForceStopDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.Warning_Stop_Others_Sharing);
        builder.setPositiveButton(R.string.Continue, this);
        builder.setNegativeButton(R.string.Cancel, this);
        showDialog(builder.create(), "force_stop_sharing_dlg");
    }

    /**
     * Below Android R (API 30) it needs write-storage access and requests it together with the
     * read permissions under code 134; a grant calls this method again. After that, the current
     * page comes from the pager fragment. Pages of type 80 are saved from the manager's monitor
     * bitmap. Pages of type 20 or 90 are rendered from their web or location container when a
     * file-presenting provider exists. Everything else goes to sharePage.
     */
    private void saveCurrentPage() {
        boolean needRequestWritePermission = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            needRequestWritePermission = AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (needRequestWritePermission) {
            // The returned list has WRITE_EXTERNAL_STORAGE appended to it, so it must be a mutable
            // list.
            List<String> permissions = AndroidUtils.getReadStoragePermissionsList();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String[] permissionArray = permissions.toArray(new String[0]);
            requestPermissions(permissionArray, 134);
        } else {
            // The pager holder is cast to SharingPageFragment, so it is expected to hold one, or
            // nothing, in which case the entity stays null.
            SharingPageFragment fragment = (SharingPageFragment) FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);

            EntityBase entity = null;

            if (fragment != null) {
                entity = fragment.getCurrentPage();
            }
            boolean isBinderPage = entity instanceof BinderPage;

            if (isBinderPage && ((BinderPage) entity).getType() == 80) {
                FragmentActivity activity = getActivity();
                Bitmap source = LiveMeetManager.getInst().getMonitorBitmap();
                BinderPage page = (BinderPage) entity;
                // Gallery file names take the form IMG_ followed by pageFileName and the page's
                // update time, so saving again after the page changes gives a new name.
                GalleryUtil.saveImageToGallery(activity, source, String.format("IMG_%s_%s", pageFileName(page), page.getUpdatedTime()));
                UIDevice.showLongToast(getActivity(), R.string.Saved_successfully);
            } else {
                if (isBinderPage) {
                    BinderPage page = (BinderPage) entity;
                    if ((page.getType() == 20 || page.getType() == 90) && null != LiveMeetManager.getInst().getFilePresentingProvider()) {
                        Fragment pageFragment = FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
                        if (pageFragment != null && pageFragment instanceof SharingPageFragment) {
                            SharingPageFragment sharingPageFragment = (SharingPageFragment) pageFragment;
                            // A web page is rendered through saveAsBitMap; any other container
                            // here is cast to AbsLocationPageContainer and saved as its map image.
                            if (sharingPageFragment.getPrimaryFragment().getPageContainer() instanceof WebPageContainer) {
                                Bitmap bitmap = ((WebPageContainer) sharingPageFragment.getPrimaryFragment().getPageContainer()).saveAsBitMap();
                                GalleryUtil.saveImageToGallery(getActivity(), bitmap, String.format("IMG_%s_%s", pageFileName(page), page.getUpdatedTime()));
                            } else {
                                Bitmap saveMap = ((AbsLocationPageContainer) sharingPageFragment.getPrimaryFragment().getPageContainer()).saveMapAsBitmap();
                                GalleryUtil.saveImageToGallery(getActivity(), saveMap, String.format("IMG_%s_%s", pageFileName(page), page.getUpdatedTime()));
                            }
                            UIDevice.showLongToast(getActivity(), R.string.Saved_successfully);
                            // Returning here skips sharePage after a successful gallery save;
                            // pages that fall through reach sharePage instead.
                            return;
                        }
                    }
                }
                sharePage(entity);
            }
        }
    }

    private String pageFileName(BinderPage page) {
        if (page == null) {
            return "";
        } else {
            return String.format("%s_%s", page.getBinderId(), "FIXME");
        }
    }

    /**
     * Releases the singleton first so that a previous target or activity does not carry over. The
     * presenter is cast to PageElementsDataProvider, so it must implement that interface.
     * promptAnnotationChoice is called last because it needs the target and provider already set.
     */
    private void sharePage(EntityBase entity) {
        ShareManager.getInstance().release();
        ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
        ShareManager.getInstance().setActivity(getActivity());
        ShareManager.getInstance().setTarget(entity);
        ShareManager.getInstance().promptAnnotationChoice();
    }

    /**
     * Opens the binder chooser with the save action (139); offering to create a binder depends on
     * the enable_create_binder flag. It returns at once if the activity is already finishing.
     */
    private void saveMeetToBinder() {
        if (getActivity().isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action_id", 139);
        bundle.putString("action_type", "action_save");
        bundle.putBoolean("only_show_folders", true);
        bundle.putBoolean("show_current_binder", false);
        bundle.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
    }

    /**
     * This and the following one-line wrappers delegate to the presenter and do nothing once
     * onDestroy has set it to null.
     */
    private void stopRecording() {
        if (presenter != null) {
            presenter.stopRecording();
        }
    }

    private void startRecording() {
        if (presenter != null) {
            presenter.startRecording();
        }
    }

    private void startShareExistFiles() {
        if (presenter != null) {
            presenter.startShareExistFiles();
        }
    }

    private void forceEndScreenSharing(final ApiCallback<Void> callback) {
        if (presenter != null) {
            presenter.forceEndScreenSharing(callback);
        }
    }

    private void forceEndFilePresenting(ApiCallback<Void> callback) {
        if (presenter != null) {
            presenter.forceEndFilePresenting(callback);
        }
    }

    private void stopSharing(boolean showButtons) {
        Log.d(TAG, "stopSharing()");
        if (presenter != null) {
            presenter.stopSharing(showButtons);
        }
    }

    private void muteAll() {
        if (presenter != null) {
            presenter.muteAll();
        }
    }

    private void lockMeetAction() {
        if (presenter != null) {
            presenter.lockMeet();
        }
    }

    private void unlockMeet() {
        if (presenter != null) {
            presenter.unLockMeet();
        }
    }

    private void leaveAudioConf() {
        if (presenter != null) {
            presenter.leaveAudioConf();
        }
    }

    private void joinAudio(boolean withMicOff) {
        if (presenter != null) {
            presenter.joinAudioConf(withMicOff);
        }
    }

    private void leaveMeet() {
        if (presenter != null) {
            presenter.leaveMeet();
        }
    }

    private void turnOnCamera(int cameraId) {
        if (presenter != null) {
            presenter.turnOnCamera(cameraId);
        }
    }

    private void turnOffCamera() {
        if (presenter != null) {
            presenter.turnoffCamera();
        }
    }

    private void markChatMessagesAsRead() {
        if (presenter != null) {
            presenter.markChatMessagesAsRead();
        }
    }

    /**
     * Sends the link through the local SMS client only when setMeetLink supplied a non-empty
     * value.
     */
    private void sendMeetLink() {
        if (!TextUtils.isEmpty(mMeetLink)) {
            LocalSMSClient.send(getContext(), mMeetLink);
        }
    }

    private void onStartRecordingClicked() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnStartRec");
        startRecording();
    }

    private void onStopRecordingClicked() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnStopRec");
        stopRecording();
    }

    /**
     * Resuming a paused recording uses the same presenter call as starting one; only the logged
     * action differs.
     */
    private void resumeRecording() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnResumeRec");
        startRecording();
    }

    private void openParticipants() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnParticipants");
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetRoomParticipantFragment.class.getName(), null);
    }

    /**
     * False whenever there is no presenter, which steers the sharing-button logic toward offering
     * share options.
     */
    private boolean isFileShareActive() {
        return presenter != null && presenter.isFileShareStarted();
    }

    private boolean isScreenShareActive() {
        return presenter != null && presenter.isScreenShareStarted();
    }

    /**
     * Switches panels first, then removes any page fragment from the pager holder, then clears the
     * sharing button's selected image.
     */
    private void onSharingLeft() {
        onSessionStateChange(SessionStateChange.KSessionStateChangeSharingLeft);
        Fragment fragment = FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        if (fragment != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }

        setSharingButtonSelected(false);
    }

    /**
     * The panel switch happens even without a screen-share provider; with one, any previous pager
     * fragment is replaced by a newly created screen-share fragment, and the annotation controls
     * are refreshed for it.
     */
    private void onSharingJoined() {
        onSessionStateChange(SessionStateChange.KSessionStateChangeSharingJoined);
        if (LiveMeetManager.getInst().getScreenShareProvider() == null) {
            return;
        }
        Fragment fragment = FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        if (fragment != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }

        fragment = LiveMeetManager.getInst().getScreenShareProvider().createScreenShareFragment();
        FragmentUtil.addFragmentById(getRetainedChildFragmentManager(), fragment, R.id.fl_pager_holder);

        onSharingPageSwitched();
    }

    @Override
    public void onSharingPageSwitched() {
        if (null != liveSharingFragment) {
            liveSharingFragment.updateAnnotationControls();
        }
    }

    /**
     * Panel switching rules: video joined while on the sharing panel only refreshes the embedded
     * video frame, and otherwise shows the video panel. Video left returns from the video panel to
     * the control panel and leaves any other panel alone. Sharing joined always asks for panel 2.
     * Sharing left goes to video if a video session is still joined, and otherwise to the control
     * panel. A null state is ignored, and panelFlipper must already exist.
     */
    public void onSessionStateChange(SessionStateChange state) {
        if (state == null)
            return;

        // panel 1: meet control, 2: sharing, 3: video
        switch (state) {
            case kSessionStateChangeVideoJoined:
                if (panelFlipper.getDisplayedChild() == 2) {
                    liveSharingFragment.updateVideoFrame();
                } else {
                    switchToPanel(3);
                }
                break;
            case kSessionStateChangeVideoLeft:
                if (panelFlipper.getDisplayedChild() == 2) {
                    liveSharingFragment.updateVideoFrame();
                } else if (panelFlipper.getDisplayedChild() == 3) {
                    switchToPanel(1);
                }
                break;
            case KSessionStateChangeSharingJoined:
                switchToPanel(2);
                break;
            case KSessionStateChangeSharingLeft:
                if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                    switchToPanel(3);
                } else {
                    switchToPanel(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * False before setupHeader has run, because headerBar is still null then.
     */
    private boolean isToolsShown() {
        return headerBar != null && headerBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Null without a presenter; onVoiceButtonClick and createMoreOptions handle that case.
     */
    public SessionRoster getMyRoster() {
        return presenter != null ? presenter.getMyself() : null;
    }

    private boolean hasFileToSave() {
        return presenter != null && presenter.hasFileToSave();
    }

    public MxSessionProvider.MxRecordingStatus getRecordingStatus() {
        return presenter != null ? presenter.getRecordingStatus() : null;
    }

    public boolean isMeetLocked() {
        return presenter != null && presenter.isMeetLocked();
    }

    public boolean isHostUser() {
        return presenter != null && presenter.isHost();
    }

    /**
     * Stores the camera id and asks for CAMERA with code 110 when access is missing; the grant
     * handler calls this method again with the stored id, which then reaches turnOnCamera.
     */
    private void turnOnCameraByRequest(int cameraId) {
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) {
            pendingCameraId = cameraId;
            Log.i(TAG, "Request CAMERA permission.");
            requestPermissions(new String[] {Manifest.permission.CAMERA}, 110);
        } else {
            turnOnCamera(cameraId);
        }
    }

    /**
     * A null error means the audio was left normally, so no alert is shown; only real errors reach
     * onSessionError.
     */
    @Override
    public void onAudioLeft(SessionError error) {
        if (error == null) {
            return;
        }
        onSessionError(error);
    }

    /**
     * Wraps the state in message 1002 so handleCallState runs on the handler's looper whatever
     * thread reports the change.
     */
    @Override
    public void onCallStateChanged(CallState state) {
        Message message = Message.obtain(handler, 1002);
        message.obj = state;
        message.sendToTarget();
    }

    /**
     * CONNECTING only updates the status label. CONNECTED records the start time in both the field
     * and LiveMeetManager the first time, so a repeated CONNECTED keeps the original timestamp,
     * then calls onMeetStarted. Other states and null are ignored.
     */
    public void handleCallState(CallState state) {
        if (state == null)
            return;
        switch (state) {
            case CONNECTING:
                if (null != statusText) {
                    statusText.setText(R.string.Joining);
                }
                break;
            case CONNECTED:
                if (meetStartedTime == 0L) {
                    long start = System.currentTimeMillis();
                    LiveMeetManager.getInst().setMeetStartedTimestamp(start);
                    meetStartedTime = start;
                }
                onMeetStarted();
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook for subclasses, reached from a CONNECTED call state or handler message 1004.
     */
    public void onMeetStarted() {

    }

    /**
     * Sets the activity result at once. A positive delay posts handler message 2, so
     * finishActivity runs later; for example, finish(RESULT_OK, 1500) closes about 1.5 s later.
     * Zero or a negative delay finishes immediately. The finishing flag is set either way.
     */
    public void finish(int resultCode, long delayMillis) {
        Log.i(TAG, "finish(resultCode = " + resultCode + ", delay = " + delayMillis + "ms)...");
        if (getActivity() == null) {
            Log.w(TAG, "finish: activity finished");
            return;
        }

        Log.i(TAG, "finish");
        finishing = true;
        getActivity().setResult(resultCode);
        if (delayMillis > 0L) {
            handler.sendEmptyMessageDelayed(2, delayMillis);
        } else {
            finishActivity();
        }
    }

    /**
     * A task-root activity clears its whole task through Navigator, so no empty task is left
     * behind; otherwise only this activity finishes.
     */
    public void finishActivity() {
        getActivity();
        if (getActivity().isTaskRoot()) {
            Navigator.finishAndClearTask(getActivity());
        } else {
            getActivity().finish();
        }
    }

    /** The calling label ("Calling...") shows in place of the call's duration while the call rings. */
    public void showCallingUi() {
        if (statusText != null) {
            statusText.setVisibility(View.VISIBLE);
        }
        if (durationText != null) {
            durationText.setVisibility(View.GONE);
        }
    }

    public void hideCallingUi() {
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Sharing, video and more depend on the enabled argument, but the audio button depends only on
     * VoIP support, so audio can stay usable while the other call buttons are disabled.
     */
    public void updateCallButtons(boolean enabled) {
        Log.i(TAG, "updateCallButtons: enabled={}", enabled);
        sharingButton.setEnabled(enabled && presenter != null && presenter.isSharingSupported());
        videoButton.setEnabled(enabled && presenter != null && presenter.isVideoSupported());
        audioButton.setEnabled(presenter != null && presenter.isVoIPSupported());
        moreButton.setEnabled(enabled);
    }

    /**
     * DTMF tones are not handled by this base class; any call throws
     * UnsupportedOperationException.
     */
    @Override
    public void callDtmf(String dtmf) {
        throw new UnsupportedOperationException("DTMF only support PBX");
    }

    @Override
    public void enableVoice(boolean enable) {
        if (enable && !MXUIFeatureConfig.hasVOIP()) {
            MXUIFeatureConfig.hasTelephony();
        }
    }

    /**
     * Each resume re-checks video status, marks the meet UI active, removes any floating window,
     * keeps the screen on and syncs the speaker icon with the audio manager.
     */
    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.checkVideoStatus();
        }
        LiveMeetManager.getInst().setMeetUIActive(true);
        MeetFloatingManager.getInstance().dismissFloating();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MXAudioManager mxAudioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (mxAudioManager != null) {
            setSpeakerButtonChecked(mxAudioManager.isSpeakerphoneOn());
        }
        super.onResume();
    }

    /**
     * Handles the request codes this class started: 109 only logs the overlay permission result,
     * 201 adds the picked image, 202 adds the saved signature and 203 saves an audio bubble. Every
     * result, including the handled ones, is then passed to shareFileHelper as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 109:
                // overlay permission request
                if (AndroidUtils.isAndroidM()) {
                    if (Settings.canDrawOverlays(getContext())) {
                        Log.i(TAG, "REQUEST_CODE_OVERLAY_PERMISSION is granted!");
                    } else {
                        Log.w(TAG, "REQUEST_CODE_OVERLAY_PERMISSION, not granted!!");
                    }
                }
                break;
            case 201:
                // Cleared before the result check so that a cancelled picker still allows the next
                // onPickImage.
                imagePickerOpen = false;
                if (resultCode == Activity.RESULT_OK && null != liveSharingFragment) {
                    String imagePath = AndroidUtils.getPathForAnnotationImage(getContext(), data);
                    if (null != imagePath) {
                        liveSharingFragment.addImage2(imagePath);
                    } else {
                        Log.e(TAG, "The image path is null when add image annotation.");
                    }
                }
                break;
            case 202:
                if (resultCode == Activity.RESULT_OK && null != liveSharingFragment) {
                    // The stored signature is added only when none existed before editing;
                    // signaturePending stays set if the path is still missing, so a later result
                    // retries.
                    if (signaturePending) {
                        String signaturePath = GlobalSettings.read("KEY_SIGNATURE_PATH", null);
                        if (null != signaturePath) {
                            liveSharingFragment.addImage2(signaturePath);
                            signaturePending = false;
                        }
                    }
                    liveSharingFragment.saveSignature2();
                }
                break;
            case 203:
                if (resultCode == Activity.RESULT_OK && null != liveSharingFragment) {
                    liveSharingFragment.saveAudioBubble2((BubbleTagData) data.getParcelableExtra("BubbleTagData"));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

        if (shareFileHelper != null) {
            shareFileHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a map from option id to string: 101 for internet audio when VoIP is enabled, and 102
     * for dial-in when telephony is enabled both in the config and in the manager. handleAudioMenu
     * understands these ids. The map can be empty, and showVoiceOptionDialog checks the adapter
     * count.
     */
    private ArrayAdapter createVoiceOptions(View v, AlertDialog.Builder builder) {
        SparseIntArray optionRids = new SparseIntArray();

        if (MXUIFeatureConfig.hasVOIP()) {
            optionRids.put(101, R.string.Call_using_Internet_Audio);
        }
        boolean hasTelephony = MXUIFeatureConfig.hasTelephony() && LiveMeetManager.getInst().hasTelephony();
        if (hasTelephony) {
            optionRids.put(102, R.string.Dial_in);
        }

        ArrayAdapter arrayAdapter = AndroidUtils.createArrayAdapter(getActivity(), optionRids, 0);
        return arrayAdapter;
    }

    /**
     * This and the following share callbacks come from ShareFileHelper and forward to the matching
     * presenter call; each is dropped when there is no presenter.
     */
    @Override
    public void onShareWebUrl(String title, String url) {
        if (presenter != null) {
            presenter.startShareUrlFile(title, url);
        }
    }

    @Override
    public void onShareWebNote(String title, String note) {
        if (presenter != null) {
            presenter.startShareWebNote(title, note);
        }
    }

    @Override
    public void onShareVideoFile(MediaProcessTask.VideoInfo video) {
        if (presenter != null) {
            presenter.startShareVideoFile(video);
        }
    }

    @Override
    public void onShareFile(String filePath) {
        if (presenter != null) {
            presenter.startShareFile(filePath);
        }
    }

    @Override
    public void onShareBinderFiles(String transactionId, List<BinderFile> binderFiles) {
        if (presenter != null) {
            presenter.startShareBinderFiles(transactionId, binderFiles);
        }
    }

    @Override
    public void onShareRemoteDesktopFile(XeAgent agent, Entry entry) {
        if (presenter != null) {
            presenter.startShareAgentFiles(agent, entry);
        }
    }

    @Override
    public void onShareWhiteboard() {
        if (presenter != null) {
            // The whiteboard is named with the localized Whiteboard label, an underscore and the
            // local date-time string, so each new board gets a distinct name.
            String wbName = ApplicationDelegate.getString(R.string.Whiteboard)+"_"+ DateFormatUtil.getLocalDateTimeString(getActivity());
            presenter.startWhiteBoard(wbName);
        }
    }

    @Override
    public void onShareGeoLocation(MediaProcessTask.MediaItem item, String streetName) {
        if (presenter != null) {
            presenter.startShareGeoLocation(item, streetName);
        }
    }

    /**
     * Returns before registering for events when ApplicationDelegate is not initialized, leaving
     * shareFileHelper and meetSessionController null; later code checks both for null. The
     * event-bus registration here is removed in onSaveInstanceState or onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ApplicationDelegate.isInitialized()) {
            return;
        }
        EventBusHelper.register(this);
        shareFileHelper = new ShareFileHelper(this, this);
        meetSessionController = (MeetSessionControllerImpl) LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(),
                "MeetSessionController");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in MXFragment's mRootView as well as returned, so the base class can reach the
        // root view.
        mRootView = inflater.inflate(R.layout.fragment_live_meet, container, false);
        return mRootView;
    }

    /**
     * Prepares the wake lock and overlay permission (result 109), and collects READ_PHONE_STATE
     * and, on API 31 and above, BLUETOOTH_CONNECT into one request with code 138. Automatic steps
     * then run only on a fresh start with a presenter. In that case a host with nothing shared and
     * the auto-share-location config shares the location; otherwise screen sharing, files and a
     * whiteboard start as configured. Audio and video setup follows.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveMeetManager.getInst().initWakeLock();
        AndroidUtils.requestSystemAlertPermission(this);

        List<String> permissions = new ArrayList<>(2);
        if (AndroidUtils.checkSelfPermission(ApplicationDelegate.getContext(), Manifest.permission.READ_PHONE_STATE)) {
            Log.i(TAG, "Request PHONE_STATE permission.");
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R &&
            AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT)) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        if (permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[0]), 138);
        }


        // A non-null saved state means the fragment was recreated, so the auto-share and
        // auto-audio steps have already run once and are skipped.
        if (savedInstanceState == null && presenter != null) {
            if (LiveMeetManager.getInst().isHost() && !LiveMeetManager.getInst().isSharingInProgress() && (LiveMeetManager.getInst().getAllPages() == null || LiveMeetManager.getInst().getAllPages().isEmpty()) && meetSessionController != null && meetSessionController.getMeetSessionConfig().isAutoShareHostLocation()) {
                shareFileHelper.shareCurrentLocation();
            } else {
                if (LiveMeetManager.getInst().dsNeedAutoStart()) {
                    Log.i(TAG, "auto start screen sharing.");
                    startScreenSharing();
                }
                if (MXUIFeatureConfig.hasAutoShareFile()) {
                    // Option id 3 is the share-pages action of onShareOptionItemClick, which also
                    // shares any existing files.
                    onShareOptionItemClick(3);
                }

                if (MXUIFeatureConfig.hasAutoShareWhiteboard()) {
                    onShareWhiteboard();
                }
            }
            // The branch depends on the server provider's user agent. When it matches the fixed
            // string, the voice dialog appears only if the manager does not auto-join audio, the
            // user is not in audio, and neither call manager has a session. The other branch
            // checks only the audio call manager, auto-joins VoIP or asks, may start the front
            // camera, and lets a host update meet tags.
            if ("Belrazo Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                CallSession callSession = MXAudioCallManager.getInstance().getCallSession();
                if(callSession == null){
                    callSession = PBXCallManager.getInstance().getCallSession();
                }

                Log.i(TAG, "onActivityCreated: callsession={}", callSession);
                if (!LiveMeetManager.getInst().audioNeedAutoJoin() && !presenter.isInAudio() && callSession == null) {
                    showVoiceOptionDialog(true);
                }

            } else {
                CallSession callSession = MXAudioCallManager.getInstance().getCallSession();

                if (!presenter.isInAudio() && callSession == null) {
                    if ( MXUIFeatureConfig.hasAutoJoinVOIP()) {
                        startVoIP();
                    } else {
                        showVoiceOptionDialog(true);
                    }
                }
                if (!LiveMeetManager.getInst().isVideoSessionJoined()) {
                    if (MXUIFeatureConfig.hasAutoStartVideo()) {
                        turnOnCameraByRequest(MXCamerasUtil.getFrontCameraId());
                    }
                }

                if(LiveMeetManager.getInst().isHost()){
                    LiveMeetManager.getInst().updateMeetTags();
                }
            }
        }
    }

    /**
     * Replaces the attached call view with a participant grid in the same container. An existing
     * grid found in the retained child manager is reused instead of adding a second one. Live chat
     * and the title layout are turned back on.
     */
    @Override
    public void onCallUserExceed() {
        if (getActivity() == null)
            return;

        if (meetControlContainer != null && isCallViewAttached()) {
            meetControlContainer.removeView(callContainer);
        }
        setLiveChatEnabled(true);
        FragmentManager fm = getRetainedChildFragmentManager();
        ParticipantGridFragment fragment = (ParticipantGridFragment) FragmentUtil.findFragmentById(fm, R.id.meet_control_container);
        if (fragment == null) {
            fragment = new ParticipantGridFragment();
            FragmentUtil.addFragmentById(fm, fragment, null, R.id.meet_control_container);
        }
        fragment.setSingleTapListener(this);
        if (meetTitleLayout != null) {
            meetTitleLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the first grant result is checked. Codes 110, 2 and 134 rerun the camera, image-picker
     * and save-page actions that requested them. Other codes, such as 104 and 138, have no branch
     * here, and every result is still forwarded to shareFileHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    turnOnCameraByRequest(pendingCameraId);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPickImage();
                }
                break;
            case 134:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCurrentPage();
                }
                break;
            default:
                break;
        }
        if (shareFileHelper != null) {
            shareFileHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCameraOpened() {
        updateVideoButton();
    }

    @Override
    public void onCameraClosed() {
        updateVideoButton();
    }

    /**
     * The enabled icon requires both a joined video session and this user's own video running. In
     * every other case the muted icon is shown, and the button is enabled only if the presenter
     * reports video support.
     */
    private void updateVideoButton() {
        if (LiveMeetManager.getInst().isVideoSessionJoined() && LiveMeetManager.getInst().isMyVideoStarted()) {
            videoButton.setImageResource(R.drawable.meet_video_enabled);
        } else {
            videoButton.setImageResource(R.drawable.meet_video_muted);
            videoButton.setEnabled(presenter != null && presenter.isVideoSupported());
        }
    }

    /**
     * Chooses the panel before refreshing the icon; onVideoSessionLeaveSuccess uses the same
     * order.
     */
    @Override
    public void onVideoSessionJoinSuccess() {
        onSessionStateChange(SessionStateChange.kSessionStateChangeVideoJoined);
        updateVideoButton();
    }

    @Override
    public void onVideoSessionJoinFailed(int reason, String msg) {

    }

    @Override
    public void onVideoSessionLeaveSuccess() {
        onSessionStateChange(SessionStateChange.kSessionStateChangeVideoLeft);
        updateVideoButton();
    }

    @Override
    public void onScreenShareStarted() {
        onSharingJoined();
    }

    @Override
    public void onScreenShareEnded() {
        onSharingLeft();
    }

    @Override
    public void onUndoRedoChanged(boolean canUndo, boolean canRedo) {
        if (null != liveSharingFragment) {
            liveSharingFragment.setUndoEnabled(canUndo);
            liveSharingFragment.setRedoEnabled(canRedo);
        }
    }

    /**
     * The argument is not used; host status is read again from the presenter so the leave button
     * and the lock, recording and meet-id controls match it.
     */
    @Override
    public void onHostChanged(boolean isMeHost) {
        setLeaveButton(isHostUser());
        updateMeetControls();
    }

    /**
     * The sharing button is enabled when document or screen sharing is available and either the
     * meet is flexible or this user is the presenter; in a non-flexible meet where someone else
     * presents it is disabled. The selected image is cleared when someone else presents, and it is
     * set when this user presents with an active share. A toast names every non-null presenter,
     * including this user.
     */
    @Override
    public void onPresenterChanged(SessionRoster roster) {
        if (sharingButton != null) {
            boolean supportShare = MXUIFeatureConfig.hasShareDocument() || MXUIFeatureConfig.hasShareScreen();
            boolean isMePresenter = roster != null && roster.isMyself();
            sharingButton.setEnabled(supportShare && (!LiveMeetManager.getInst().isFlexible() && isMePresenter || LiveMeetManager.getInst().isFlexible()));

            if (!isMePresenter) {
                setSharingButtonSelected(false);
            } else if (isFileShareActive() || isScreenShareActive()) {
                setSharingButtonSelected(true);
            }
        }
        if (null != liveSharingFragment) {
            liveSharingFragment.updateAnnotationControls();
        }
        showPresenterToast(roster);
    }

    private void showPresenterToast(SessionRoster roster) {
        if (roster != null) {
            // The display name comes from CoreStringUtil.getFullName over first name, last name,
            // email and name.
            String nameInMeet = CoreStringUtil.getFullName(roster.getFirstName(), roster.getLastName(), roster.getEmail(), roster.getName());
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.is_presenter_now, nameInMeet));
        }
    }

    /**
     * With own video running, it offers the other camera, only if the device has more than one,
     * plus stop video (103). Otherwise it offers the front camera (101) and, on multi-camera
     * devices, the back camera (102). The chosen value goes to handleCameraOption.
     */
    private void showCameraMenu(View v) {
        ArrayList<ActionItem> actionItemList = new ArrayList<>();
        if (LiveMeetManager.getInst().isVideoSessionJoined()) {
            if (LiveMeetManager.getInst().isMyVideoStarted()) {
                if (MXCamerasUtil.getCameraCount() > 1) {
                    // Requires a video provider and camera capture to exist whenever the manager
                    // reports own video started.
                    CameraCapture.VideoCaptureSource captureSource = LiveMeetManager.getInst().getVideoProvider().getCameraCapture().getCaptureSource();
                    if (captureSource == CameraCapture.VideoCaptureSource.Front) {
                        actionItemList.add(new ActionItem(102, R.string.Back_Camera));
                    } else {
                        actionItemList.add(new ActionItem(101, R.string.Front_Camera));
                    }
                }
                actionItemList.add(new ActionItem(103, R.string.stop_my_video));
            } else {
                actionItemList.add(new ActionItem(101, R.string.Front_Camera));
                if (MXCamerasUtil.getCameraCount() > 1) {
                    actionItemList.add(new ActionItem(102, R.string.Back_Camera));
                }
            }
        } else {
            actionItemList.add(new ActionItem(101, R.string.Front_Camera));
            if (MXCamerasUtil.getCameraCount() > 1) {
                actionItemList.add(new ActionItem(102, R.string.Back_Camera));
            }
        }

        if (!AndroidUtils.isTablet(getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog actionSheetDialog, int position) {
                    handleCameraOption(position);
                }

                @Override
                public void onDismiss(ActionSheetDialog actionSheetDialog, boolean isCancelled) {
                }
            });
            builder.setItems(actionItemList);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu mPopupMenuList = new PopupMenu(getContext(), v);

            for (int i = 0; i < actionItemList.size(); i++) {
                ActionItem actionItem = actionItemList.get(i);
                mPopupMenuList.getMenu().add(0, actionItem.getActionId(), 0, actionItem.getTitle());
            }

            mPopupMenuList.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    handleCameraOption(item.getItemId());
                    return false;
                }
            });
            mPopupMenuList.show();
        }
    }

    @Override
    public void onMeetEnded() {
        // Both end and leave go through quitMeet, whose meetEnded flag stops the second of them
        // from repeating the cleanup.
        quitMeet();
    }

    @Override
    public void onMeetLeft() {
        quitMeet();
    }

    /**
     * Only when the activity is really finishing does it mark the meet UI inactive and, if the
     * meet is still running, hand the current panel index to the floating window so the meet
     * continues there. A pause that keeps the activity alive changes neither.
     */
    @Override
    public void onPause() {
        if (getActivity().isFinishing()) {
            LiveMeetManager.getInst().setMeetUIActive(false);
            if (!meetEnded) {
                MeetFloatingManager.getInstance().switchToFloating2(panelFlipper.getDisplayedChild(), getActivity());
            }
        }
        super.onPause();
        WindowFlagUtil.applyFlags(getActivity().getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records the visible panel index in the icepick field mPanelId before state is saved.
        mPanelId = panelFlipper.getDisplayedChild();
        EventBusHelper.unregister(this);
    }

    /**
     * The sharing fragment lives in the retained child fragment manager, so its listeners are
     * detached here to stop it calling into this fragment's destroyed views.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        if (liveSharingFragment != null) {
            liveSharingFragment.setEventListener(null);
            liveSharingFragment.setMotionEventListener(null);
        }
        super.onDestroyView();
    }

    /**
     * When the activity is finishing while this user presents a screen share,
     * resumeScreenShare(true) is called first. The ringback is then released, and the presenter
     * and helper are cleaned up and set to null, so the null-checked wrappers do nothing
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (getActivity().isFinishing()) {
            if (presenter != null && presenter.isPresenter() && presenter.isScreenShareStarted()) {
                presenter.resumeScreenShare(true);
            }
        }
        releaseRingback();
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        if (shareFileHelper != null) {
            shareFileHelper.release();
            shareFileHelper = null;
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Header and footer are set up first so updateMeetControls finds their buttons. Each child
     * fragment is looked up in the retained manager before a new one is added, so a recreated view
     * reuses existing fragments instead of stacking duplicates. loadSharingView runs last because
     * it needs panelFlipper, liveSharingFragment and videoFragment. A leftover action sheet is
     * dismissed because its listener belongs to the previous instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeader(view);
        setupFooter(view);

        updateMeetControls();

        headerVisible = true;
        panelFlipper = (ViewFlipper) view.findViewById(R.id.flipper);
        final FragmentManager fm = super.getRetainedChildFragmentManager();
        meetControlContainer = (ViewGroup) view.findViewById(R.id.meet_control_container);

        liveSharingFragment = (LiveSharingFragment) FragmentUtil.findFragmentById(fm, R.id.sharing_container);
        if (liveSharingFragment == null) {
            liveSharingFragment = new LiveSharingFragment();
            FragmentUtil.addFragmentById(fm, liveSharingFragment, null, R.id.sharing_container);
        }
        liveSharingFragment.setMotionEventListener(this);
        // Supplies the current page from the pager fragment and couples annotation state to the
        // bars: starting annotation or picking a tool hides them and sets annotating, and ending
        // annotation shows them and clears it. A snap click runs saveCurrentPage.
        liveSharingFragment.setEventListener(new AbsLiveSharingFragment.OnLiveSharingEventListener() {
            @Override
            public BinderPage getCurrentPage() {
                SharingPageFragment sharingPage = (SharingPageFragment) FragmentUtil.findFragmentById(fm, R.id.fl_pager_holder);
                if (sharingPage != null) {
                    return sharingPage.getSharingPage();
                }
                return null;
            }

            @Override
            public void onAnnotationEnded() {
                setHeaderVisible(true);
                annotating = false;
            }

            @Override
            public void onAnnotationStarted() {
                setHeaderVisible(false);
                annotating = true;
            }

            @Override
            public void onAnnotationToolSelected() {
                setHeaderVisible(false);
                annotating = true;
            }

            @Override
            public void onSnapClick() {
                Log.d(TAG, "onSnapClick");
                saveCurrentPage();
            }
        });

        sharingPauseFragment = (ScreenSharePauseFragment) FragmentUtil.findFragmentById(fm, R.id.meet_sharing_pause);
        if (sharingPauseFragment == null) {
            sharingPauseFragment = new ScreenSharePauseFragment();
            FragmentUtil.addFragmentById(fm, sharingPauseFragment, null, R.id.meet_sharing_pause);
        }

        videoFragment = (VideoFragment) FragmentUtil.findFragmentById(fm, R.id.video_container);
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
            FragmentUtil.addFragmentById(fm, videoFragment, null, R.id.video_container);
        }

        liveChatFragment = (LiveChatFragment) FragmentUtil.findFragmentById(fm, R.id.livechat_container);
        if (liveChatFragment == null) {
            liveChatFragment = new LiveChatFragment();
            FragmentUtil.addFragmentById(fm, liveChatFragment, null, R.id.livechat_container);
        }
        liveChatFragment.setEventListener(this);

        chatHolder = view.findViewById(R.id.livechat_holder);
        // Tapping the area around the chat closes it through the same path as the chat fragment's
        // own close event.
        chatHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatWindowClosed(v);
            }
        });

        loadSharingView(savedInstanceState);
        Fragment frag = this.getFragmentManager().findFragmentByTag("action_sheet");
        if (frag instanceof ActionSheetDialog) {
            ((ActionSheetDialog) frag).dismissIfShowing();
        }
    }

    /**
     * The meet id follows the hasMeetID config. The recording indicator stays invisible for
     * non-hosts, and for hosts it is shown, and the recording URL fetched, when the status is
     * STARTED or RESUMED; other statuses leave it as it was. The lock indicator follows
     * isMeetLocked. Audio and video icons switch to muted when the presenter reports no support.
     */
    private void updateMeetControls() {
        if (null != meetIdText) {
            if (!MXUIFeatureConfig.hasMeetID()) {
                meetIdText.setVisibility(View.INVISIBLE);
            } else {
                meetIdText.setVisibility(View.VISIBLE);
            }
        }

        if (null != recIndicator) {
            if (!isHostUser()) {
                recIndicator.setVisibility(View.INVISIBLE);
            } else {
                MxSessionProvider.MxRecordingStatus status = getRecordingStatus();
                if (status == MxSessionProvider.MxRecordingStatus.RESUMED || status == MxSessionProvider.MxRecordingStatus.STARTED) {
                    recIndicator.setVisibility(View.VISIBLE);
                    fetchRecordingUrl();
                }
            }
        }
        if (null != lockIndicator) {
            lockIndicator.setVisibility(isMeetLocked() ? View.VISIBLE : View.INVISIBLE);
        }

        if (presenter != null && !presenter.isVoIPSupported()) {
            audioButton.setImageResource(R.drawable.liveshare_audio_muted);
        }
        if (presenter != null && !presenter.isVideoSupported()) {
            videoButton.setImageResource(R.drawable.meet_video_muted);
        }
    }

    private void onHeaderTapped(View view) {
    }

    /**
     * Colors the header from OrgBranding and wires the more, floating, chat and meet-id controls.
     * It also inflates the optional title stub, whose failure is caught and logged so a missing
     * layout leaves meetTitleLayout null.
     */
    private void setupHeader(View view) {
        headerBar = view.findViewById(R.id.action_bar_header);
        headerBar.setBackgroundColor(OrgBranding.getInstance().getMeetNavBgColor());
        moreButton = (ImageButton) view.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
                final ArrayAdapter arrayAdapter = createMoreOptions(v, builder);
                if (arrayAdapter == null) {
                    return;
                }
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The adapter's item id, not the row index, is used as the option key for
                        // handleMoreOptionFor, so omitted options do not shift the mapping.
                        int position = (int) arrayAdapter.getItemId(i);
                        handleMoreOptionFor(position);
                    }
                });

                moreOptionsDialog = builder.create();
                moreOptionsDialog.show();
            }
        });

        if (TextUtils.equals("partner", "universal")) {
            moreButton.setVisibility(canShowInvite() ? View.VISIBLE : View.GONE);
        }

        ImageButton floatingButton = (ImageButton) view.findViewById(R.id.btn_switch_to_floating);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An SDK-provided floating listener runs first, then the meet moves to the
                // floating window with the current panel; without one, the activity simply
                // finishes.
                if (meetSessionController != null && meetSessionController.getSwitchToFloatingViewActionListener() != null) {
                    meetSessionController.getSwitchToFloatingViewActionListener().onAction(v, null);
                    MeetFloatingManager.getInstance().switchToFloating2(panelFlipper.getDisplayedChild(), getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });
        // Hidden rather than removed, which keeps the header layout unchanged when the minimize
        // view is disabled.
        if (meetSessionController != null && !meetSessionController.getMeetSessionConfig().isMinimizeViewEnabled()) {
            floatingButton.setVisibility(View.INVISIBLE);
        }
        titleLayout = view.findViewById(R.id.title_layout);

        ViewStub stubTitle = (ViewStub) view.findViewById(R.id.vsTitle);
        if (stubTitle != null) {
            stubTitle.setLayoutResource(R.layout.layout_meet_title);
            try {
                meetTitleLayout = stubTitle.inflate();
            } catch (RuntimeException e) {
                Log.w(TAG, "onHeaderBarCreated: <layout_meet_title> not found!");
            }
        }
        if (meetTitleLayout != null) {
            meetTitleLayout.setVisibility(View.GONE);
        }

        meetIdText = (TextView) view.findViewById(R.id.tv_call_id);
        if (meetIdText != null) {
            meetIdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderTapped(v);
                }
            });
        }

        recIndicator = view.findViewById(R.id.iv_rec_indication);
        if (null != recIndicator) {
            recIndicator.setVisibility(View.INVISIBLE);
        }
        lockIndicator = view.findViewById(R.id.iv_lock_indication);
        if (lockIndicator != null) {
            lockIndicator.setVisibility(View.INVISIBLE);
        }

        meetInfoTime = (TextView) view.findViewById(R.id.meet_info_time);

        liveChatButton = (ImageButton) view.findViewById(R.id.btn_livechat);
        liveChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChatWindow();
            }
        });

        chatButtonContainer = view.findViewById(R.id.chat_btn_container);
        if (chatButtonContainer != null) {
            chatButtonContainer.setVisibility(isChatAllowed() ? View.VISIBLE : View.GONE);
        }
        chatBadge = (TextView) view.findViewById(R.id.tv_badge);
    }

    /**
     * Chat is allowed when there is no controller or no session config; otherwise the config's
     * chat flag decides. For example, a null controller gives true, and a config with chat
     * disabled gives false.
     */
    private boolean isChatAllowed() {
        return !(meetSessionController != null && meetSessionController.getMeetSessionConfig() != null) ||
                meetSessionController.getMeetSessionConfig().isChatEnabled();
    }

    /**
     * Wires the audio, speaker, end, video and sharing buttons. The speaker tap flips the audio
     * manager's speakerphone state to the opposite of its current state. The sharing tap opens
     * share options when nothing is shared and otherwise goes through onSharingButtonClick's role
     * checks.
     */
    private void setupFooter(View view) {
        footerBar = view.findViewById(R.id.action_bar_footer);
        audioButton = (ImageButton) view.findViewById(R.id.btn_voice);
        audioProgress = (ProgressBar) view.findViewById(R.id.progress_voice);
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceButtonClick(v);
            }
        });

        speakerLayout = (RelativeLayout) view.findViewById(R.id.layout_speaker);
        speakerButton = (ImageButton) view.findViewById(R.id.btn_speaker);
        if (LiveMeetManager.getInst().getMXAudioManager() != null) {
            setSpeakerButtonChecked(LiveMeetManager.getInst().getMXAudioManager().isSpeakerphoneOn());
        }
        refreshSpeakerButton();
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMeetManager.postMeetLog("[UserAction]mSpeakerToggleBtn clicked");
                MXAudioManager mxAudioManager = LiveMeetManager.getInst().getMXAudioManager();
                if (mxAudioManager != null) {
                    boolean outputToSpeaker = !mxAudioManager.isSpeakerphoneOn();
                    Log.i(TAG, "onClick: changed to {}", outputToSpeaker);
                    mxAudioManager.forceSpeakerOn(outputToSpeaker);
                }
            }
        });

        endMeetButton = (ImageButton) view.findViewById(R.id.btn_end_meet);
        endMeetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClicked(v);
            }
        });

        videoButton = (ImageButton) view.findViewById(R.id.btn_video);
        videoButton.setImageResource(R.drawable.meet_video_muted);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraMenu(videoButton);
            }
        });

        sharingButton = (ImageButton) view.findViewById(R.id.btn_sharing);
        sharingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveMeetManager.postMeetLog("[UserAction]onClickSharing");
                if (!isFileShareActive() && !isScreenShareActive()) {
                    showShareOptions(sharingButton);
                } else {
                    onSharingButtonClick(view);
                }
            }
        });
    }

    /**
     * Role decides the action: the presenter gets the manage or stop menus, a host who is not
     * presenting is asked to force-stop the other share, and anyone else only sees a warning.
     */
    private void onSharingButtonClick(View view) {
        if (LiveMeetManager.getInst().isPresenter()) {
            onShareButtonClick();
        } else if (LiveMeetManager.getInst().isHost()) {
            showForceStopDialog();
        } else {
            showSharingWarning();
        }
    }

    /**
     * Also hides the soft keyboard, because it may still be open from typing in the chat.
     */
    @Override
    public void onChatWindowClosed(View v) {
        chatWindowShown = false;
        if (null != chatHolder) {
            chatHolder.setVisibility(View.GONE);
            AndroidUtils.hideSoftKeyboard(getContext(), chatHolder);
        }
    }

    /**
     * A user in the telephony channel gets no action. In VoIP, a muted user is unmuted (107) if
     * host or if attendees may unmute, and an unmuted user is muted (108). Outside any channel,
     * the user joins VoIP directly when VoIP is the only option, and otherwise sees the voice
     * option dialog. A missing roster does nothing.
     */
    private void onVoiceButtonClick(View v) {
        SessionRoster roster = getMyRoster();
        if (roster == null) {
            return;
        }
        ArrayList<ActionItem> actionItemList = new ArrayList<>();
        if (!roster.isInTelephonyChannel()) {
            if (roster.isInVoipChannel()) {
                if (roster.isVoipMuted()) {
                    if (roster.isHost() || MXUIFeatureConfig.hasUnmuteForAttendee() && !roster.isHost()) {
                        handleAudioOption(107);
                    }
                } else {
                    handleAudioOption(108);
                }
            } else {
                boolean hasVOIP = MXUIFeatureConfig.hasVOIP();
                boolean hasTelephony = MXUIFeatureConfig.hasTelephony() && LiveMeetManager.getInst().hasTelephony();
                if (hasVOIP && !hasTelephony) {
                    startVoIP();
                } else {
                    showVoiceOptionDialog(false);
                }
            }
        }
        if (actionItemList.size() > 0) {
            if (!AndroidUtils.isTablet(getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
                builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
                builder.setCancelable(true);
                builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheetDialog actionSheetDialog, int position) {
                        handleAudioOption(position);
                    }

                    @Override
                    public void onDismiss(ActionSheetDialog actionSheetDialog, boolean isCancelled) {
                    }
                });
                builder.setItems(actionItemList);
                builder.setTag("action_sheet");
                builder.show();
            } else {
                PopupMenu mPopupMenuList = new PopupMenu(getContext(), v);
                for (int i = 0; i < actionItemList.size(); i++) {
                    ActionItem actionItem = actionItemList.get(i);
                    mPopupMenuList.getMenu().add(0, actionItem.getActionId(), 0, actionItem.getTitle());
                }
                mPopupMenuList.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        handleAudioOption(item.getItemId());
                        return false;
                    }
                });
                mPopupMenuList.show();
            }
        }
    }

    /**
     * Fetches the public recording URL only while none is stored; a failure leaves it null, so the
     * next recording start or control refresh tries again.
     */
    private void fetchRecordingUrl() {
        if (meetRecordingUrl == null) {
            LiveMeetManager.getInst().fetchMeetRecordingPublicViewUrl(new
                     OnRequestPublicViewUrlCallback() {
                        @Override
                        public void onRequestPublicViewUrlSuccess(String url, String title, String binderIconUrl) {
                            meetRecordingUrl = url;
                        }

                        @Override
                        public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
                        }
               });
        }
    }

    /**
     * Chooses the start panel. A file share always gives 2. A screen share by someone else also
     * gives 2, while the presenter sharing their own screen gets 1 without video or 3 with it, so
     * they do not view their own screen. With no sharing, it is 3 with video and 1 without. The
     * video fragment is then told to show video, or the sharing fragment to lay out video later.
     */
    private void loadSharingView(Bundle savedInstanceState) {
        // panel 1: meet control, 2: sharing, 3: video
        int panelId;

        if (!LiveMeetManager.getInst().isFileSharingStarted()) {
            if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                if (!LiveMeetManager.getInst().isPresenter()) {
                    panelId = 2;
                } else if (!LiveMeetManager.getInst().isVideoSessionJoined()) {
                    panelId = 1;
                } else {
                    panelId = 3;
                }
            } else {
                if (!LiveMeetManager.getInst().isVideoSessionJoined()) {
                    panelId = 1;
                } else {
                    panelId = 3;
                }
            }

        } else {
            panelId = 2;
        }
        switchToPanel(panelId);
        if (panelFlipper.getDisplayedChild() == 3) {
            videoFragment.setShowVideo(true);
        }
        if (panelFlipper.getDisplayedChild() == 2 && LiveMeetManager.getInst().isVideoSessionJoined()) {
            liveSharingFragment.setVideoLayoutPending(true);
        }
    }

    /**
     * Mirrors onSharingJoined for file presenting: any previous pager fragment is replaced by one
     * from the file-presenting provider, and nothing is replaced when that provider is missing.
     */
    @Override
    public void onFileShareStarted() {
        onSessionStateChange(SessionStateChange.KSessionStateChangeSharingJoined);
        if (LiveMeetManager.getInst().getFilePresentingProvider() == null) {
            return;
        }
        Fragment fragment = FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        if (fragment != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }

        fragment = LiveMeetManager.getInst().getFilePresentingProvider().createFilePresentingFragment();
        FragmentUtil.addFragmentById(getRetainedChildFragmentManager(), fragment, R.id.fl_pager_holder);

        onSharingPageSwitched();
    }

    @Override
    public void onFileShareEnded() {
        Log.d(TAG, "onFileShareEnded");
        // Ending a file share goes through the same onSharingLeft teardown as ending a screen
        // share.
        onScreenShareEnded();
    }

    /**
     * Throws MeetViewException for a positive count while the chat is open, so the caller must
     * handle that case. Zero hides the badge, and counts above 99 show "...": 7 shows "7", and 150
     * shows "...".
     */
    @Override
    public void setChatBadge(int number) throws MeetViewException {
        if (chatWindowShown && number > 0) {
            throw new MeetViewException("The chat window is already shown!");
        }
        if (null != chatBadge) {
            chatBadge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
            if (number > 99) {
                chatBadge.setText("...");
            } else {
                chatBadge.setText(String.valueOf(number));
            }
        }
    }

    @Override
    public void setSharingButton(boolean enabled) {
        if (sharingButton != null)
            sharingButton.setEnabled(enabled);
    }

    /**
     * Refreshes the speaker button, then picks the audio icon and content description. VoIP uses
     * its mute status, and a status other than Mute or Unmute leaves the icon unchanged. Telephony
     * uses its own mute flag with a phone icon when unmuted. With no channel, the button is
     * disabled and muted when VoIP is unsupported, and otherwise shows the no-audio icon.
     */
    @Override
    public void setAudioButtonStatus(SessionRoster roster) {
        Log.d(TAG, "setAudioButtonStatus roster=" + roster);
        if (null == audioButton || roster == null)
            return;
        else {
            refreshSpeakerButton();
        }
        if (roster.isInVoipChannel()) {
            Participant.VoipStatus status = roster.getVoipStatus();
            if (status == Participant.VoipStatus.Mute) {
                audioButton.setImageResource(R.drawable.liveshare_audio_muted);
                audioButton.setContentDescription("muted");
            } else if (status == Participant.VoipStatus.Unmute) {
                audioButton.setImageResource(R.drawable.liveshare_audio_on);
                audioButton.setContentDescription("unmuted");
            }
        } else if (roster.isInTelephonyChannel()) {
            if (roster.isTelephonyMuted()) {
                audioButton.setImageResource(R.drawable.liveshare_audio_muted);
                audioButton.setContentDescription("muted");
            } else {
                audioButton.setImageResource(R.drawable.liveshare_phone_on);
                audioButton.setContentDescription("unmuted");
            }
        } else {
            boolean muted = presenter != null && !presenter.isVoIPSupported();

            if (muted) {
                audioButton.setImageResource(R.drawable.liveshare_audio_muted);
                audioButton.setEnabled(false);
            } else {
                audioButton.setImageResource(R.drawable.audio_state_none);
                audioButton.setContentDescription("audio_off");
            }
        }
    }

    @Override
    public void setSpeakerButtonChecked(boolean outputToSpeaker) {
        Log.i(TAG, "setSpeakerButtonChecked = {}", outputToSpeaker);
        if (speakerButton != null)
            speakerButton.setImageResource(outputToSpeaker ? R.drawable.speak_on : R.drawable.speak_off);
    }

    /**
     * Started shows the indicator, marks recording started and fetches the URL. Paused and None
     * hide the indicator. Any other status leaves it unchanged.
     */
    @Override
    public void setRecordingState(MxSession.RecordingStatus status) {
        Log.d(TAG, "setRecordingStatus(), status={}", status);
        View view = recIndicator;
        if (null == view)
            return;

        if (status == MxSession.RecordingStatus.Started) {
            view.setVisibility(View.VISIBLE);
            recordingStarted = true;
            fetchRecordingUrl();

        } else if (status == MxSession.RecordingStatus.Paused || status == MxSession.RecordingStatus.None) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setMeetId(String meetId) {
        if (meetIdText != null) {
            // The raw id is shown after BinderUtil.formatSessionNumber formats it.
            meetIdText.setText(BinderUtil.formatSessionNumber(meetId));
        }
    }

    @Override
    public void setMeetLink(String meetLink) {
        mMeetLink = meetLink;
    }

    /**
     * The non-presenter toast fires only when the button goes from selected to not selected, which
     * is read as the host having stopped this user's share.
     */
    @Override
    public void setSharingButtonSelected(boolean selected) {
        boolean oldSelected = sharingButton.isSelected();

        if (null != sharingButton) {
            sharingButton.setImageResource(selected ? R.drawable.liveshare_screenshare_on : R.drawable.liveshare_screenshare);
            sharingButton.setSelected(selected);
        }

        if (oldSelected && !selected) {
            if (!LiveMeetManager.getInst().isPresenter()) {
                UIDevice.showToastMessageCenter(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Msg_host_stop_your_sharing));
            }
        }
    }

    @Override
    public void showPeerName(String peerName) {
        if (calleeNameText == null) {
            return;
        }
        // An empty or null name shows the Unknown string instead of a blank label.
        if (!TextUtils.isEmpty(peerName)) {
            calleeNameText.setText(peerName);
        } else {
            calleeNameText.setText(R.string.Unknown);
        }
    }

    @Override
    public void showPeerAvatar(String avatarUrl, String accessToken) {
        if (null != peerAvatar) {
            peerAvatar.loadAvatar(avatarUrl, accessToken);
        }
    }

    /**
     * The title layout is shown only when the bars are visible and no call is in progress. Showing
     * slides both bars back to offset 0 and places thumbnails above the footer's height. Hiding
     * slides the header up and the footer down by their own heights; for example, a 56 px header
     * moves to -56. The video margins then drop to the 10 px base.
     */
    private void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        if (meetTitleLayout != null) {
            meetTitleLayout.setVisibility(visible && !LiveMeetManager.getInst().isInCall() ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            AnimationHelper.translateY(headerBar, 0, View.VISIBLE);
            AnimationHelper.translateY(footerBar, 0, View.VISIBLE);
            updateBottomMargin(footerBar.getHeight());
            refreshSpeakerButton();
        } else {
            int toolBarHeight = headerBar.getHeight();
            int bottomBarHeight = footerBar.getHeight();
            AnimationHelper.translateY(headerBar, -toolBarHeight, View.GONE);
            AnimationHelper.translateY(footerBar, bottomBarHeight, View.GONE);
            updateBottomMargin(0);
        }
    }

    /**
     * Marks the sharing button selected only for the presenter, moves to child 2 if not already
     * there, and refreshes annotation controls and the video frame; liveSharingFragment must
     * already exist.
     */
    private void switchToSharingPanel() {
        if (LiveMeetManager.getInst().isPresenter()) {
            setSharingButtonSelected(true);
        }
        if (null != panelFlipper && panelFlipper.getDisplayedChild() != 2) {
            panelFlipper.setDisplayedChild(2);
        }
        liveSharingFragment.updateAnnotationControls();
        liveSharingFragment.updateVideoFrame();
    }

    /**
     * A presenter who is sharing their screen is shown child 0 instead of the usual control child
     * 1; in both cases the bars are made visible.
     */
    public void switchToMeetControlPanel() {
        Log.d(TAG, "switchToMeetControl()");
        switchToMeetControlPanel = true;
        if (LiveMeetManager.getInst().isScreenSharingStarted() && LiveMeetManager.getInst().isPresenter()) {
            if (null != panelFlipper && panelFlipper.getDisplayedChild() != 0) {
                panelFlipper.setDisplayedChild(0);
            }
        } else {
            if (null != panelFlipper && panelFlipper.getDisplayedChild() != 1) {
                panelFlipper.setDisplayedChild(1);
            }
        }
        setHeaderVisible(true);
    }

    /**
     * Does nothing when the video feature is off, leaving the panel unchanged. Otherwise it shows
     * child 3, hides the bars to give video the full screen, attaches the video view and sets the
     * window mode to normal.
     */
    private void switchToVideoPanel() {
        Log.d(TAG, "switchToVideoPanel()");
        if (!MXUIFeatureConfig.hasVideo())
            return;
        if (null != panelFlipper && panelFlipper.getDisplayedChild() != 3) {
            panelFlipper.setDisplayedChild(3);
        }
        setHeaderVisible(false);
        if (videoFragment != null) {
            videoFragment.attachVideoView();
        }
        if (LiveMeetManager.getInst().getVideoScreenView() != null) {
            LiveMeetManager.getInst().getVideoScreenView().setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
        }
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity(), false);
    }

    /**
     * Builds the more-options map whose keys 0 to 10 are the cases of handleMoreOptionFor. Lock or
     * unlock is offered only to hosts in a personal room. Recording control needs two flags and
     * either the fixed user agent or auto-recording off; a PAUSED status offers resume (7),
     * STARTED or RESUMED offers stop (6), and anything else offers start (5). An empty map returns
     * null.
     */
    @Nullable
    public ArrayAdapter createMoreOptions(View mButtonForMore, AlertDialog.Builder builder) {
        SparseIntArray optionRids = new SparseIntArray();
        boolean canInvite = canShowInvite();
        if (LiveMeetManager.getInst().isInCall() && canInvite) {
            optionRids.put(0, R.string.Invite);
        }
        if (MXUIFeatureConfig.hasParticipantsList()) {
            optionRids.put(1, R.string.Participants);
        }
        SessionRoster myRoster = getMyRoster();
        if (myRoster != null) {
            if (myRoster.isInTelephonyChannel()) {
                if (myRoster.isPresenter() || myRoster.isHost()) {
                    optionRids.put(2, R.string.Mute_All);
                }
            } else if (myRoster.isInVoipChannel()) {
                if (myRoster.isPresenter() || myRoster.isHost()) {
                    optionRids.put(2, R.string.Mute_All);
                }
                // Leave Audio is offered only to VoIP users; option 10 leads to
                // handleAudioOption(110).
                optionRids.put(10, R.string.Leave_Audio);
            }
        } else {
            Log.i(TAG, "createMoreOptions(), <SessionRoster> me cannot be null!!");
        }
        boolean isHost = isHostUser();

        if (isHost) {
            BinderObject binderObject = LiveMeetManager.getInst().getBinderObject();
            if (binderObject != null && binderObject.isPersonalRoom()) {
                if (isMeetLocked()) {
                    optionRids.put(4, R.string.UnLock_meet_access);
                } else {
                    optionRids.put(3, R.string.Lock_meet_access);
                }
            }
            if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording) && MXUIFeatureConfig.hasMeetRecording()) {
                if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording_control)) {
                    if ("Belrazo Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent()) || (!MXUIFeatureConfig.isAutoRecordingEnabled())) {
                        MxSessionProvider.MxRecordingStatus status = getRecordingStatus();
                        if (status == MxSessionProvider.MxRecordingStatus.PAUSED || status == MxSessionProvider.MxRecordingStatus.RESUMED || status == MxSessionProvider.MxRecordingStatus.STARTED) {
                            if (status == MxSessionProvider.MxRecordingStatus.PAUSED) {
                                optionRids.put(7, R.string.Resume_Record);
                            } else {
                                optionRids.put(6, R.string.stop_record);
                            }
                        } else {
                            optionRids.put(5, R.string.Start_Record);
                        }
                    }
                }
            }
        }

        if (MXUIFeatureConfig.hasMeetLink()) {
            optionRids.put(8, R.string.Copy_Meet_Link);
        }

        if (MXUIFeatureConfig.hasInviteViaSMS()) {
            optionRids.put(9, R.string.SMS_Meet_Link);
        }

        if (optionRids.size() == 0) {
            return null;
        }

        ArrayAdapter arrayAdapter = AndroidUtils.createArrayAdapter(getActivity(), optionRids, 10);
        return arrayAdapter;
    }

    /**
     * Hosts need the invite-participant flag, and attendees need the invite-for-attendee flag.
     */
    private boolean canShowInvite() {
        boolean isHost = LiveMeetManager.getInst().isHost();
        boolean canInvite = MXUIFeatureConfig.hasInviteParticipant() && isHost;
        boolean canAttendInvite = MXUIFeatureConfig.hasInviteForAttendee() && !isHost;
        return canInvite || canAttendInvite;
    }

    private void handleMoreOptionFor(int position) {
        switch (position) {
            case 0:
                // An SDK invite listener registered for the current meet id takes over the invite;
                // otherwise the built-in invite screen opens with invite_type 5.
                String meetId = LiveMeetManager.getInst().getMeetId();
                MeetSessionControllerImpl controller = (MeetSessionControllerImpl) ActionListenerManager.getInstance()
                        .getObject(meetId, "MeetSessionController");
                if (controller != null && controller.getInviteMemberActionListener() != null) {
                    controller.getInviteMemberActionListener().onAction(null, null);
                    return;
                }
                Bundle bundle = BundleBuilder.create("invite_type", 5);
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), bundle);
                break;
            case 1:
                openParticipants();
                break;
            case 2:
                muteAllFromMenu();
                break;
            case 3:
                lockMeetAction();
                break;
            case 4:
                unlockMeet();
                break;
            case 5:
                onStartRecordingClicked();
                break;
            case 6:
                onStopRecordingClicked();
                break;
            case 7:
                resumeRecording();
                break;
            case 8:
                copyMeetLink();
                break;
            case 9:
                sendMeetLink();
                break;
            case 10:
                handleAudioOption(110);
                break;
            default:
                break;
        }
    }

    /**
     * Copies only a non-empty link and confirms with a toast; an empty link does nothing.
     */
    private void copyMeetLink() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnCopyLink");
        if (!TextUtils.isEmpty(mMeetLink)) {
            ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), mMeetLink);
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        }
    }

    /**
     * Opening the chat marks messages read, which keeps setChatBadge from receiving a positive
     * count while the window is shown.
     */
    private void toggleChatWindow() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnChat");
        chatWindowShown = !chatWindowShown;
        if (chatWindowShown) {
            markChatMessagesAsRead();
            chatHolder.setVisibility(View.VISIBLE);
        } else {
            chatHolder.setVisibility(View.GONE);
            AndroidUtils.hideSoftKeyboard(getContext(), chatHolder);
        }
    }

    public void muteAllFromMenu() {
        LiveMeetManager.postMeetLog("[UserAction]clickOnMuteAll");
        muteAll();
    }

    /**
     * Tablets use MXAlertDialog: non-hosts get a Leave confirmation, hosts without files get End,
     * and hosts with files get a menu with End and End and Save. Phones use an AlertDialog, where
     * a host with files gets End and Save as positive and End as neutral. The phone's positive
     * listener checks again for files at click time, so it either saves the meet to a binder or
     * leaves.
     */
    private void showEndMeetDialog(final View button) {
        final boolean hasFiles = hasFileToSave() && MXUIFeatureConfig.hasSaveMeetFile();
        if (AndroidUtils.isTablet(ApplicationDelegate.getContext())) {
            int positiveLabel = R.string.End;
            int messageRes = R.string.Do_you_want_to_end_your_Meet;
            getString(messageRes);
            int secondLabel;
            if (!isHostUser()) {
                positiveLabel = R.string.Leave;
                messageRes = R.string.Do_you_want_to_leave_meet_room;
                getString(messageRes);
                secondLabel = -1;
            } else if (hasFiles) {
                secondLabel = R.string.End_and_Save;
            } else {
                secondLabel = -1;
            }
            if (secondLabel == -1) {
                MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                        null, getString(messageRes), positiveLabel, new MXAlertDialog.OnConfirmDialogListener() {
                            @Override
                            public void onConfirmed() {
                                leaveMeet();
                            }

                            @Override
                            public void onCancelled() {

                            }
                        });
            } else {
                final ArrayList<Integer> labels = new ArrayList<>();
                labels.add(positiveLabel);
                labels.add(secondLabel);
                MXAlertDialog.showMenuDialog(ApplicationDelegate.getContext(), getString(R.string.Ending_Meet), labels, new MXAlertDialog.OnMenuDialogListener() {
                    @Override
                    public void onItemClicked(int position) {
                        // The menu value is compared with the label resource ids in labels, so the
                        // two entries are told apart by label rather than by position.
                        if (position == labels.get(0)) {
                            leaveMeet();
                        } else if (position == labels.get(1)) {
                            saveMeetToBinder();
                        }
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
            }
        } else if (getActivity() != null) {

            DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (hasFileToSave() && isHostUser() && MXUIFeatureConfig.hasSaveMeetFile()) {
                            saveMeetToBinder();
                        } else {
                            leaveMeet();
                        }
                    } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                        leaveMeet();
                    }
                    dialog.dismiss();
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);

            if (isHostUser()) {
                builder.setMessage(R.string.Do_you_want_to_end_your_Meet);
                if (hasFiles) {
                    builder.setPositiveButton(R.string.End_and_Save, btnListener);
                    builder.setNeutralButton(R.string.End, btnListener);
                } else {
                    builder.setPositiveButton(R.string.End, btnListener);
                }
            } else {
                builder.setMessage(R.string.Do_you_want_to_leave_meet_room);
                builder.setPositiveButton(R.string.Leave, btnListener);
            }
            builder.setNegativeButton(R.string.Cancel, btnListener);

            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            };
            builder.setOnCancelListener(onCancelListener);

            builder.create().show();
        }
    }

    /**
     * An SDK end-or-leave listener replaces the built-in flow entirely. In a call with files to
     * save, the end dialog opens; in a call without them, the ringback stops and the user leaves
     * at once. Outside a call, the end dialog always opens.
     */
    private void onExitClicked(View v) {
        LiveMeetManager.postMeetLog("[UserAction] Exit button is clicked");
        if (meetSessionController != null && meetSessionController.getEndOrLeaveMeetActionListener() != null) {
            meetSessionController.getEndOrLeaveMeetActionListener().onAction(v, null);
        } else {
            if (LiveMeetManager.getInst().isInCall()) {
                if (hasFileToSave() && MXUIFeatureConfig.hasSaveMeetFile()) {
                    showEndMeetDialog(v);
                } else {
                    releaseRingback();
                    leaveMeet();
                }
            } else {
                showEndMeetDialog(v);
            }
        }
    }

    /**
     * Safe to call repeatedly: the player is released once and set to null, and the ripple is
     * stopped each time.
     */
    public void releaseRingback() {
        if (ringbackPlayer != null) {
            ringbackPlayer.release();
            ringbackPlayer = null;
        }
        if (rippleView != null) {
            rippleView.stop();
        }
    }

    /**
     * Taps on the participant grid toggle the bars using the headerVisible flag.
     */
    @Override
    public void onSingleTapConfirmed() {
        setHeaderVisible(!headerVisible);
    }

    /**
     * Only taps on the sharing panel (child 2) toggle the bars here.
     */
    @Override
    public void onClickUp() {
        if (panelFlipper == null) {
            return;
        }

        if (panelFlipper.getDisplayedChild() == 2) {
            onSharingSingleTap();
        }
    }


    private void onSharingSingleTap() {
        if (annotating) {
            Log.d(TAG, "onSharingUISingleTapped, annotaion is in progress!");
            return;
        }
        setHeaderVisible(!headerVisible);
    }

    @Override
    public void onVideoSingleTapped() {
        toggleToolsVisibility();
    }

    /**
     * Keypad-related clicks arrive here by view id; the keypad's end button runs the normal exit
     * flow.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_keypad) {
            showKeypad();
        } else if (id == R.id.hideKeypadButton) {
            hideKeypad();
        } else if (id == R.id.dialpad_floating_action_button) {
            onExitClicked(v);
        }
    }

    /**
     * For the force-stop dialog it ends screen sharing first, then file presenting if that is
     * still active, and only then shows share options. A failure at either step stops the chain
     * and shows a short failure toast. The start-sharing confirmation starts screen sharing, and
     * other tags do nothing.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dialogFragment) {
        String tag = dialogFragment.getTag();
        if ("force_stop_sharing_dlg".equals(tag)) {
            if (isScreenShareActive()) {
                forceEndScreenSharing(new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        if (isFileShareActive()) {
                            forceEndFilePresenting(new ApiCallback<Void>() {
                                @Override
                                public void onCompleted(Void aVoid) {
                                    showShareOptions(sharingButton);
                                }

                                @Override
                                public void onFailed(SessionError sessionError) {
                                    UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed);
                                }
                            });

                        } else {
                            showShareOptions(sharingButton);
                        }
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed);
                    }
                });
            } else if (isFileShareActive()) {
                forceEndFilePresenting(new ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        showShareOptions(sharingButton);
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed);
                    }
                });
            } else {
                showShareOptions(sharingButton);
            }
        } else if ("start_sharing_confirm_dlg".equals(tag)) {
            startScreenSharing();
        }
    }

    /**
     * Returns when both sharing features are off. Option 3 shares pages and option 4 shares the
     * screen, and both the action sheet and the popup pass the value to onShareOptionItemClick.
     */
    private void showShareOptions(View view) {
        if (!MXUIFeatureConfig.hasShareScreen() && !MXUIFeatureConfig.hasShareDocument()) {
            return;
        }
        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ArrayList<ActionItem> actionItemList = new ArrayList<>();
            if (MXUIFeatureConfig.hasShareDocument()) {
                actionItemList.add(new ActionItem(3, R.string.Share_Pages));
            }
            if (MXUIFeatureConfig.hasShareScreen()) {
                actionItemList.add(new ActionItem(4, R.string.Share_Screen));
            }
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog actionSheetDialog, int position) {
                    onShareOptionItemClick(position);
                }

                @Override
                public void onDismiss(ActionSheetDialog actionSheetDialog, boolean isCancelled) {
                }
            });
            builder.setItems(actionItemList);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu mPopupMenuList = new PopupMenu(getContext(), view);
            if (MXUIFeatureConfig.hasShareDocument()) {
                mPopupMenuList.getMenu().add(0, 3, 0, R.string.Share_Pages);
            }
            if (MXUIFeatureConfig.hasShareScreen()) {
                mPopupMenuList.getMenu().add(0, 4, 0, R.string.Share_Screen);
            }
            mPopupMenuList.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onShareOptionItemClick(item.getItemId());
                    return false;
                }
            });
            mPopupMenuList.show();
        }
    }

    /**
     * Opens the binder chooser in snap-page mode with action id 124 and a BinderFileVO, so the
     * file is copied into the chosen binder.
     */
    private void showSnapFile(BinderFile file) {
        if (file == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("only_show_folders", true);
        bundle.putBoolean("show_create_binder", true);
        bundle.putBoolean("show_current_binder", false);
        bundle.putString("action_type", "action_snap_page");
        bundle.putInt("action_id", 124);
        bundle.putInt("action_module", 1);
        EntityVO entityVO = new BinderFileVO();
        entityVO.setItemId(file.getId());
        entityVO.setObjectId(file.getObjectId());
        bundle.putParcelable("entity", Parcels.wrap(entityVO));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
    }

    /**
     * Hides the bars to give the keypad room before flipping to child 1; hideKeypad reverses both
     * steps.
     */
    private void showKeypad() {
        setHeaderVisible(false);
        if (null != callFlipper) {
            callFlipper.setDisplayedChild(1);
        }
    }

    private void hideKeypad() {
        setHeaderVisible(true);
        if (null != callFlipper && callFlipper.getDisplayedChild() != 0) {
            callFlipper.setDisplayedChild(0);
        }
    }

    /**
     * True only while the call view has a parent, that is, between setupCallView and its removal
     * in onCallUserExceed.
     */
    public boolean isCallViewAttached() {
        return callContainer != null && callContainer.getParent() != null;
    }

    @Override
    public void selectVoIP() {
        startVoIP();
    }

    @Override
    public void selectTelephony() {
        showDialInDialog();
    }

    @Override
    public void showAudioProgress() {
        if (audioProgress != null) {
            audioProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playTone(int toneType, int duration) {

    }

    @Override
    public void stopTone() {

    }

    @Override
    @Deprecated
    public void onSoundDevReleased() {

    }

    @Override
    public void showFileConvertFailed() {
        UIDevice.showShortToast(getContext(), R.string.Preview_not_available);
    }

    public void setLiveChatEnabled(boolean enabled) {
        if (liveChatButton != null) {
            liveChatButton.setEnabled(enabled);
        }
    }

    @Override
    public void setLeaveButton(boolean isHost) {

    }

    @Override
    public void showUploadFileErrorDialog(int code, String message) {
        // Only upload error code 2050 shows the file-not-supported alert; other codes are ignored.
        if (code == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        }
    }

    /**
     * Option 3 uses the SDK add-files listener if there is one. Otherwise it runs the 2FA listener
     * and opens the file selector on completion, whatever the Boolean result; with neither, it
     * opens the selector directly. Existing files are then shared immediately, without waiting for
     * 2FA. Option 4 starts screen sharing.
     */
    public void onShareOptionItemClick(int position) {
        Log.d(TAG, "onShareOptionItemClick(), actionId = {}", position);
        // 3: share pages, 4: share screen
        switch (position) {
            case 3:
                if (meetSessionController != null && meetSessionController.getAddSharingFilesActionListener() != null) {
                    meetSessionController.getAddSharingFilesActionListener().onAction(sharingButton, null);
                } else if (meetSessionController != null && meetSessionController.get2FAActionListener() != null) {
                    meetSessionController.get2FAActionListener().onAction(sharingButton, new com.belrazo.sdk.common.ApiCallback<Boolean>() {
                        @Override
                        public void onCompleted(Boolean result) {
                            Log.i(TAG, "AbsMeetFragment add file 2FA: onCompleted() called with: result = {}", result);
                            showFileSelector();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "AbsMeetFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                        }
                    });
                } else {
                    Log.i(TAG, "AbsMeetFragment add file 2FA: no 2FA required");
                    showFileSelector();
                }
                if (hasFileToSave()) {
                    startShareExistFiles();
                }
                break;
            case 4:
                startScreenSharing();
                break;
            default:
                break;
        }
    }

    /**
     * 104 stops sharing without showing the buttons. 105 adds files through the same listener, 2FA
     * or direct-selector order as option 3 of onShareOptionItemClick, but does not share existing
     * files.
     */
    private void handleShareAction(View view, int actionId) {
        if (actionId == 104) {
            stopSharing(false);
        } else if (actionId == 105) {
            if (meetSessionController != null && meetSessionController.getAddSharingFilesActionListener() != null) {
                meetSessionController.getAddSharingFilesActionListener().onAction(sharingButton, null);
            } else if (meetSessionController != null && meetSessionController.get2FAActionListener() != null) {
                meetSessionController.get2FAActionListener().onAction(sharingButton, new com.belrazo.sdk.common.ApiCallback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean result) {
                        Log.i(TAG, "AbsMeetFragment add file 2FA: onCompleted() called with: result = {}", result);
                        showFileSelector();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(TAG, "AbsMeetFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                    }
                });
            } else {
                Log.i(TAG, "AbsMeetFragment add file 2FA: no 2FA required");
                showFileSelector();
            }
        }
    }

    private void handleStopSharingOption(View view, int actionId) {
        if (actionId == 106) {
            stopSharing(true);
        }
    }

    /**
     * Same as the header's floating button: the SDK listener and the floating window when a
     * listener is set, otherwise the activity just finishes.
     */
    @Override
    public void switchToFloating() {
        if (meetSessionController != null && meetSessionController.getSwitchToFloatingViewActionListener() != null) {
            meetSessionController.getSwitchToFloatingViewActionListener().onAction(null, null);
            MeetFloatingManager.getInstance().switchToFloating2(panelFlipper.getDisplayedChild(), getActivity());
        } else {
            getActivity().finish();
        }
    }

    /**
     * Receives the option ids built by createVoiceOptions: 101 joins VoIP and 102 opens dial-in.
     */
    private void handleAudioMenu(int actionId) {
        if (actionId == 101) {
            startVoIP();
        } else if (actionId == 102) {
            showDialInDialog();
        }
    }

    /**
     * 107 unmutes this user, 108 mutes, 109 mutes everyone and 110 leaves the audio conference;
     * the other ids do nothing.
     */
    private void handleAudioOption(int actionId) {
        Log.d(TAG, "onAudioOptionItemClick(), actionId={}", actionId);
        switch (actionId) {
            case 107:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick unmuteSelf");
                unmuteMyself();
                break;
            case 108:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick muteSelf");
                muteMyself();
                break;
            case 109:
                muteAllFromMenu();
                break;
            case 110:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick leaveAudio");
                leaveAudioConf();
                break;
            default:
                break;
        }
    }

    /**
     * 101 uses the front camera, falling back to the back camera id when getFrontCameraId returns
     * -1. 102 uses the back camera, and both go through the permission check. 103 turns the camera
     * off. Nothing happens without a video fragment.
     */
    private void handleCameraOption(int optionId) {
        if (videoFragment == null) {
            return;
        }
        switch (optionId) {
            case 101:
                int frontCameraId = MXCamerasUtil.getFrontCameraId();
                if (frontCameraId == -1) {
                    frontCameraId = MXCamerasUtil.getBackCameraId();
                }
                turnOnCameraByRequest(frontCameraId);
                break;
            case 102:
                turnOnCameraByRequest(MXCamerasUtil.getBackCameraId());
                break;
            case 103:
                turnOffCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleAutoScreenOff(boolean isTalking) {
        LiveMeetManager.getInst().toggleAutoScreenOff(isTalking);
    }

    /**
     * The error must be non-null, and onAudioLeft filters out null. Code 3 shows a proxy alert and
     * 1030 an operation-in-progress alert. 1031 offers Retry, which rejoins audio unmuted. 1033
     * and 1034 ask the user to rejoin audio. Other codes show nothing.
     */
    @Override
    public void onSessionError(SessionError error) {
        int errorCode = error.getErrorCode();
        if (errorCode == 3) {
            MXAlertDialog.showAlert(getActivity(), getString(R.string.Proxy_Error_Please_contact_your_admin), null);
        } else if (errorCode == 1030) {
            MXAlertDialog.showAlert(getActivity(),
                    getString(R.string.Action_failed_as_another_operation_is_in_progress), null);
        } else if (errorCode == 1031) {
            MXAlertDialog.showConfirmDialog(getActivity(), "",
                    getString(R.string.Unlabel_to_join_the_audio_Please_check_your_network), R.string.Retry,
                    new MXAlertDialog.OnConfirmDialogListener() {
                        @Override
                        public void onConfirmed() {
                            joinAudio(false);
                        }

                        @Override
                        public void onCancelled() {
                        }
                    });
        } else if (errorCode == 1033 || errorCode == 1034) {
            MXAlertDialog.showAlert(getActivity(),
                    getString(R.string.Unlabel_to_join_the_audio_Please_rejoin_the_audio), null);
        }
    }

    @Override
    public void onReclaimHostSuccess() {
        setLeaveButton(true);
        updateMeetControls();
    }

    @Override
    public void onReclaimHostFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onMeetLeftFailed(final int errorCode, final String errorMessage) {

    }

    @Override
    public void onInviteDone() {

    }

    @Override
    public void onInviteFailed(final int errorCode, final String errorMessage) {

    }

    @Override
    public void onChronometerTick(final long chrono, final long channelId, final long hours) {

    }

    @Override
    public void showToastMessage(int messageId){
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSnapSuccess(){
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Saved_successfully);
    }

    @Override
    public void onSnapFailed(int errorCode, String errorMsg){
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed);
    }

    /**
     * Returns when detached, when neither telephony nor VoIP is enabled, or when called in auto
     * mode while the arguments carry panel_id. The dialog opens only if createVoiceOptions
     * produced entries, and it is kept in audioOptionDialog so quitMeet can dismiss it.
     */
    @Override
    public void showVoiceOptionDialog(boolean isAutoLeaveWhenCancelPressed){
        Log.i(TAG, "showVoiceOptionDialog begin");
        if (getActivity() == null) {
            Log.w(TAG, "showVoiceOptionDialog: activity destroyed!");
            return;
        }
        if (!(MXUIFeatureConfig.hasTelephony() || MXUIFeatureConfig.hasVOIP())) {
            return;
        }
        if (isAutoLeaveWhenCancelPressed && hasPanelArgument()) {
            return;
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        final ArrayAdapter arrayAdapter = createVoiceOptions(audioButton, builder);
        if (arrayAdapter.getCount() > 0) {
            builder.setTitle(R.string.Title_Select_Audio_Option);
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    int position = (int) arrayAdapter.getItemId(i);
                    handleAudioMenu(position);
                }
            });
            audioOptionDialog = builder.create();
            audioOptionDialog.show();
        }

        Log.i(TAG, "showVoiceOptionDialog end");
    }

    /**
     * The indicator becomes invisible rather than gone, so the header layout does not shift when
     * the lock changes.
     */
    @Override
    public void showLockIndication(boolean active){
        if (active) {
            if (lockIndicator != null) {
                lockIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (lockIndicator != null) {
                lockIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True when the fragment was started with a panel_id argument; showVoiceOptionDialog uses this
     * to skip the automatic voice prompt.
     */
    public boolean hasPanelArgument(){
        Bundle bundle = getArguments();
        if (null != bundle) {
            return bundle.containsKey("panel_id");
        }
        return false;
    }

    @Override
    public void hideAudioProgress() {
        if (audioProgress != null)
            audioProgress.setVisibility(View.GONE);
    }

    /**
     * Panel 2 falls back to the control panel when nothing is being shared. The video button is
     * refreshed after every call, even for an unknown id or when the video panel is refused.
     */
    @Override
    public void switchToPanel(int panelId) {
        // panel 1: meet control, 2: sharing, 3: video
        switch (panelId) {
            case 1:
                switchToMeetControlPanel();
                break;
            case 2:
                if (LiveMeetManager.getInst().isSharingInProgress()) {
                    switchToSharingPanel();
                } else {
                    switchToMeetControlPanel();
                }
                break;
            case 3:
                switchToVideoPanel();
                break;
            default:
                break;
        }
        updateVideoButton();
    }
}
