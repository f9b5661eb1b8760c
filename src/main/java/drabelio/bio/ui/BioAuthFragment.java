/*
 * Fragment that runs one capture session. onCreate reads the description, remote config and input
 * mode from its arguments, fills the session's user-verify info, registers UploadResultCallback
 * with the upload service and preloads a beep. onInitView builds the dialog helper and the title
 * bar, whose back button leads to the quit dialog in interrupt. Every ending, whether system
 * error, quit, network exit or over threshold, goes through responseWithCode. onDestroy releases
 * the dialogs, the player and the scheduler before the base teardown.
 */
package drabelio.bio.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.utils.FileUtil;
import com.alipay.mobile.security.faceauth.UserVerifyInfo;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zbehavior.module.ZbehaviorRemoteConfig;
import com.drabelio.android.phone.zbehavior.ui.UIState;
import com.drabelio.android.phone.zbehavior.upload.UploadChannelByPB;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.config.BehaviorFrameResources;
import app.config.BehaviorSoundResources;
import app.config.BehaviorStringResources;
import app.config.TitleBarResources;
import app.config.ViewLoadServiceLocator;
import result.BioResultEnvelope;
import result.ResultDispatcher;
import biosession.BioSessionContext;
import biosession.UploadChannel;
import behaviorlog.BehaviorLogger;
import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;
import drabelio.ap.com.toolkit.ui.HotReloadDrawable;
import drabelio.ap.com.toolkit.ui.TitleBar;

public class BioAuthFragment extends BaseBioFragment {
    public static final int DEFAULT_TAG = 0;

    /**
     * Read from the "bio" argument; when it or remoteConfig is null, onInitView raises the
     * system-error alert.
     */
    public BioAppDescription bioAppDescription;
    public ZbehaviorRemoteConfig remoteConfig;
    /**
     * Picks the layout name in getLayoutId; it comes from the input_mode argument and is 0 when
     * that argument is absent.
     */
    public int inputMode; // input mode
    public BehaviorLogger behaviorLogger;
    public BioSessionContext sessionContext;
    public BioUploadService uploadService;

    /**
     * Created in onInitView and cleared in onDestroy; the alert and state methods here check it
     * for null, so before the view exists they show nothing.
     */
    public DialogHelper dialogHelper;
    public TitleBar titleBar;

    /**
     * Beep player, created in onCreate only when a readable stream volume is nonzero, and released
     * in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Single-thread scheduler owned by this fragment; onDestroy shuts it down, so it cannot take
     * new tasks after that.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public BioAuthFragment() {
        new ArrayList<>();
        inputMode = 0;
    }

    /**
     *
     * @return the layout named after the input mode, or the default behavior layout.
     */
    @Override
    public final int getLayoutId() {

            String layoutName = "layout_behavior_" + this.inputMode;

            // TextUtils.isEmpty(null) is true, so the lookup always uses the activity's own
            // package; for example, input mode 2 looks up layout_behavior_2.
            String packageName = TextUtils.isEmpty((CharSequence)null) ? this.getActivity().getPackageName() : null;
            int layoutId = this.getActivity().getResources().getIdentifier(layoutName, "layout", packageName);
            // getIdentifier returns 0 when no layout has that name, and the default behavior
            // layout is used instead.
            return layoutId == 0 ? BehaviorFrameResources.behaviorLayoutId : layoutId;

    }

    @Override
    public final void alertSystemError() {
        // Does nothing without a helper or while another dialog is open, so repeated calls show at
        // most one alert.
        if (dialogHelper == null || dialogHelper.isShowing()) {
            return;
        }
        behaviorLogger.logEvent("systemException_error");
        // One-button alert; pressing the button logs value 1, dismisses the dialog and ends the
        // flow with code 205.
        dialogHelper.alert(
            R2.string.system_error_title(),
            R2.string.system_error_msg(),
            R2.string.system_error_got_it(),
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    behaviorLogger.logEventValue(
                        "systemException_error", Integer.toString(1));
                    dialog.dismiss();
                    responseWithCode(205, null);
                }
            },
            null,
            null);
    }

    /**
     * Asks the user to confirm leaving and is reached from the title bar's back button; it is
     * skipped when there is no helper or a dialog is already open.
     */
    public final void interrupt() {
        if (null != dialogHelper && !dialogHelper.isShowing()) {
            behaviorLogger.logEvent("active_exit");
            DialogHelper helper = dialogHelper;
            ViewLoadService titleService = ViewLoadServiceLocator.getViewLoadService();
            // Each label comes from the view-load service with a resource default, and fixed text
            // is used when no service is registered; the service is looked up again for each
            // label.
            String title = titleService == null
                ? "??????"
                : titleService.getString("zbehavior_user_cancel_title", BehaviorStringResources.userCancelTitle);
            ViewLoadService stayService = ViewLoadServiceLocator.getViewLoadService();
            String stay = stayService == null
                ? "??"
                : stayService.getString("zbehavior_user_cancel_stay", BehaviorStringResources.userCancelStay);
            DialogInterface.OnClickListener stayListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // stay button
                    dialog.dismiss();
                    behaviorLogger.logEventValue(
                        "active_exit", Integer.toString(1));
                }
            };
            ViewLoadService quitService = ViewLoadServiceLocator.getViewLoadService();
            // The alert has a title only; stay just closes it and logs 1, while quit logs 0 and
            // ends the flow with code 301.
            helper.alert(
                title,
                null,
                stay,
                stayListener,
                quitService == null
                    ? "??"
                    : quitService.getString("zbehavior_user_cancel_quit", BehaviorStringResources.userCancelQuit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // quit button
                        dialog.dismiss();
                        behaviorLogger.logEventValue(
                            "active_exit", Integer.toString(0));
                        responseWithCode(301, null);
                    }
                });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current service manager the activity is finished and the rest of onCreate is
        // skipped.
        if (null == BioServiceManager.getCurrentInstance()) {
            Throwable e =
                new IllegalStateException("null == BioServiceManager.getCurrentInstance()");
            behaviorLogger = new BehaviorLogger();
            getActivity().finish();
            return;
        }

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        bioAppDescription = (BioAppDescription) getArguments().getSerializable("bio");
        remoteConfig =
            (ZbehaviorRemoteConfig) getArguments().getSerializable("config");

        this.inputMode = getArguments().getInt("input_mode", 0);

        // input type, "enroll" by default
        String inputType = getArguments().getString("input_type", "enroll");

        // finish() does not end this method, so the later steps still run, each behind its own
        // null check.
        if (null == bioAppDescription || null == remoteConfig || null == remoteConfig.getModules()) {
            Throwable e =
                new IllegalStateException("null == mBioAppDescription mZbehaviorRemoteConfig");
            getActivity().finish();
        } else {
            remoteConfig.getModules().size();
            bioAppDescription.getBistoken();
            getArguments().getInt("title_height", 0);
        }

        if (null != bioAppDescription && null != remoteConfig) {

            sessionContext = new BioSessionContext(getActivity(), bioAppDescription, remoteConfig);

            UserVerifyInfo userVerifyInfo = sessionContext.userVerifyInfo = new UserVerifyInfo();

            // Each id is read from the extended properties and set to "" when its key is missing;
            // behid and bistoken are copied as the description returns them.
            userVerifyInfo.apdid =
                null != sessionContext.bioAppDescription.getExtProperty().get("APDID")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("APDID")
                    : "";

            userVerifyInfo.appid =
                null != sessionContext.bioAppDescription.getExtProperty().get("appid")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("appid")
                    : "";

            userVerifyInfo.behid = sessionContext.bioAppDescription.getTag();

            userVerifyInfo.sceid =
                null != sessionContext.bioAppDescription.getExtProperty().get("SCENE_ID")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("SCENE_ID")
                    : "";

            userVerifyInfo.bistoken = sessionContext.bioAppDescription.getBistoken();

            userVerifyInfo.userid =
                null != sessionContext.bioAppDescription.getExtProperty().get("userid")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("userid")
                    : "";

            userVerifyInfo.vtoken =
                null != sessionContext.bioAppDescription.getExtProperty().get("TOKEN_ID")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("TOKEN_ID")
                    : "";

            userVerifyInfo.verifyid =
                null != sessionContext.bioAppDescription.getExtProperty().get("verifyid")
                    ? (String) sessionContext.bioAppDescription.getExtProperty().get("verifyid")
                    : "";

            String publicKey;

            String bistoken = userVerifyInfo.bistoken;

            int appTag = sessionContext.bioAppDescription.getBioType();

            BioServiceManager bioServiceManager = BioServiceManager.getCurrentInstance();

            // the public key is read from the assets when it is not passed in
            int env = sessionContext.remoteConfig.getEnv();
            try {
                if (0 == env) {
                    if (null == (String) sessionContext.bioAppDescription.getExtProperty().get("public_key_prod")) {
                        byte[] keyBytes =
                            FileUtil.getAssetsData(
                                sessionContext.context,
                                "bid-log-key-public.key");
                        publicKey = new String(keyBytes);
                    }
                } else if (null == (String) sessionContext.bioAppDescription.getExtProperty().get("public_key_test")) {
                    byte[] keyBytes =
                        FileUtil.getAssetsData(
                            sessionContext.context,
                            "bid-log-key-public_t.key");
                    publicKey = new String(keyBytes);
                }
            } catch (IllegalStateException e) {
                e.toString();
            } catch (IllegalArgumentException e) {
                e.toString();
            }

            try {
                // getConstructor finds only a public constructor that takes the service manager;
                // any failure here, including a missing constructor, is swallowed.
                Constructor<UploadChannelByPB> constructor =
                    UploadChannelByPB.class.getConstructor(BioServiceManager.class);
                constructor.setAccessible(true);
                UploadChannel channel =
                    (UploadChannel) constructor.newInstance(bioServiceManager);
            } catch (Throwable r) {
                r.toString();
            }

            // The manager is read again; when present, the upload service is cleared and then
            // given this fragment's callback, so upload results reach UploadResultCallback.
            if (null == BioServiceManager.getCurrentInstance()) {
                Throwable e =
                    new IllegalStateException("null == BioServiceManager.getCurrentInstance()");
                getActivity().finish();
            } else {
                uploadService =
                    BioServiceManager.getCurrentInstance().getBioService(BioUploadService.class);
                uploadService.clearUp();
                uploadService.addCallBack(new UploadResultCallback(this));
            }
        }

        // Created after the callback is registered; the callback reads it only when a result
        // arrives.
        behaviorLogger = new BehaviorLogger();

        {
            // the accessibility stream is tried first, then music, then notification
            int audioStreamID = AudioManager.STREAM_NOTIFICATION;
            int currentVolume;

            // For example, if the accessibility query throws and music returns 5, the volume is 5
            // on STREAM_MUSIC; if all three throw, the volume is 0.
            try {
                currentVolume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_ACCESSIBILITY);
                audioStreamID = AudioManager.STREAM_ACCESSIBILITY;
            } catch (Throwable e) {
                try {
                    currentVolume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE))
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioStreamID = AudioManager.STREAM_MUSIC;
                } catch (Throwable e2) {
                    // This attempt keeps the initial STREAM_NOTIFICATION, because only the two
                    // earlier attempts overwrite audioStreamID.
                    try {
                        currentVolume = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE))
                            .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                    } catch (Throwable e3) {
                        currentVolume = 0;
                        audioStreamID = AudioManager.STREAM_ACCESSIBILITY;
                    }
                }
            }

            // A volume of 0 skips the preload, so mediaPlayer stays null.
            if (0 != currentVolume) {
                // preload the beep sound
                try {

                    // MediaPlayer.create returns null on failure; the calls after it then throw,
                    // the catch ignores the error, and the fragment carries on without a beep.
                    if (null == mediaPlayer) {
                        mediaPlayer = MediaPlayer.create(getActivity(), BehaviorSoundResources.beepRawId);
                    }

                    mediaPlayer.seekTo(0);
                    mediaPlayer.setAudioStreamType(audioStreamID);
                }
                catch (Throwable cause) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open dialog and releases the helper; once it is null, the alert, interrupt
        // and state methods do nothing.
        if (dialogHelper != null) {
            dialogHelper.forceDismissDialog();
            dialogHelper.release();
            dialogHelper = null;
        }

        {
            if (sessionContext != null) {
                sessionContext = null;
            }
            uploadService = null;

           // shutdown refuses new tasks but does not cancel tasks already submitted.
           scheduler.shutdown();

            try{
                // Copied to a local so the check and the release act on the same instance; the
                // field is cleared only when release does not throw.
                final MediaPlayer mediaPlayerInner = mediaPlayer;
                if(null != mediaPlayerInner)
                {
                    mediaPlayerInner.release();
                    mediaPlayer = null;
                }
            }catch (Throwable cause){}
        }

        // should be the last step.
        super.onDestroy();
    }

    @Override
    public final void onInitView() {
        // The helper is created together with the view, so dialogs can appear only after
        // onCreateView has run.
        dialogHelper = new DialogHelper(this.getActivity());

        titleBar = (TitleBar) rootView.findViewById(TitleBarResources.titleBarId);

        ViewLoadService backService = ViewLoadServiceLocator.getViewLoadService();
        titleBar.setBackContentDescription(
            backService == null ? "??" : backService.getString("zbehavior_user_back", BehaviorStringResources.userBack));
        titleBar.setClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    interrupt();
                }
            });

        // onCreate only finishes the activity when the description or config is missing; here the
        // user also sees the system-error alert.
        if (null == bioAppDescription || null == remoteConfig) {
            alertSystemError();
        }

        if (null != titleBar) {


            // A resource flag chooses between the title-bar background with a line and the one
            // without.
            if (R2.bool.title_bar_with_line()) {
                titleBar.setBackground(HotReloadDrawable.titlebar_bg());
            } else {
                titleBar.setBackground(HotReloadDrawable.titlebar_bg_without_line());
            }

            // The title text, like the dialog labels, falls back to fixed text when no view-load
            // service is registered.
            ViewLoadService titleService = ViewLoadServiceLocator.getViewLoadService();
            titleBar.setText(
                titleService == null
                    ? "???"
                    : titleService.getString("zbehavior_screen_enroll_title", BehaviorStringResources.enrollTitle));
            titleBar.setTextColor(R2.color.title_color());

        }

        titleBar.setBackDrawable(R2.drawable.title_bar_back());

    }

    /**
     * Wraps the code and the optional upload result in an envelope for the dispatcher's listener;
     * this class sends 205, 207, 209 and 301, and only 209 carries a result.
     */
    public final void responseWithCode(final int zcode, final BioUploadResult uploadResult) {
        final BioResultEnvelope reserved = new BioResultEnvelope();
        reserved.resultCode = zcode;
        reserved.uploadResult = uploadResult;

        final ResultDispatcher rd = ResultDispatcher.getInstance();
        if (null != rd.resultListener) {
            rd.resultListener.onResult(reserved);
        }

        // the result is delivered once, then the dispatcher is reset
        rd.resultListener = null;
        ResultDispatcher.instance = null;
    }

    /**
     * UPLOADING shows the progress dialog with an empty message, both end states dismiss it, and
     * every other state, such as ALERT, changes nothing; without a helper, nothing happens.
     */
    public final void updateUploadState(UIState uiState) {
        switch (uiState) {
            case UPLOADING:
                if (dialogHelper != null) {
                    dialogHelper.showProgressDialog("", false, null, true);
                }
                break;
            case UPLOAD_END_SUCCESS:
            case UPLOAD_END_FAIL:
                if (dialogHelper != null) {
                    dialogHelper.dismissDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * getActionMasked removes the pointer index, so only the action is compared; every action
     * other than ACTION_HOVER_ENTER returns true.
     */
    public final boolean onHoverEnter(MotionEvent event) {
        final int action = event.getActionMasked();
        if (MotionEvent.ACTION_HOVER_ENTER == action) {
            // always fails with a NullPointerException
            throw null;
        }
        return true;
    }

    /**
     * Every action other than ACTION_DOWN returns true, with the pointer index masked out before
     * the comparison.
     */
    public final boolean onTouchDown(MotionEvent event) {
        final int action = event.getActionMasked();
        if (MotionEvent.ACTION_DOWN == action) {
            // always fails with a NullPointerException
            throw null;
        }
        return true;
    }
}
