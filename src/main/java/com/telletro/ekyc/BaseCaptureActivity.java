/*
 * Base activity for the card and liveness capture screens. onCreate binds the shared
 * CaptureSession, registers two timeout broadcast receivers and reads the caller's intent extras;
 * if a required extra is missing it finishes at once with an error result. Reading the extras also
 * applies the requested language and builds the text-to-speech helper, whose init callback then
 * picks the voice-over language from preferences. During liveness, onLivenessCustomView adds the
 * overlay, and onLivenessStatusUpdate then swaps the tilt mask image and instruction text, using
 * maskHandler to hide the mask shortly after the device is held level. The receivers registered in
 * onCreate are released in onDestroy.
 */
package com.telletro.ekyc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ekyc.ui.ActivityCallbacks;
import app.ekyc.ui.CaptureSession;
import app.ekyc.ui.LocalizedTextProvider;
import app.platform.ReceiverUtils;

import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.ekyc.utils.AuditLogReceiver;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.util.ArrayList;

/**
 * Subclasses read the parsed extras from the public fields below, which are all set inside
 * onCreate, so they must call super.onCreate before using any of them.
 */
public abstract class BaseCaptureActivity extends AppCompatActivity
        implements ActivityCallbacks, TtsInitCallback, VerificationCallback, LivenessCustomViewCallback {

    /**
     * This is the process-wide CaptureSession.instance, so every capture activity shares the same
     * session object.
     */
    public CaptureSession appConfig;
    public TimeoutEventReceiver timeoutReceiver;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so the two fields
     * must keep pointing at the registered instances.
     */
    public TimeoutReceiver frameworkTimeoutReceiver;
    /**
     * Rebuilt as a new empty list on every readIntentExtras call; the code here only ever adds the
     * GPS entry to it.
     */
    public ArrayList<String> extraParams;

    /**
     * Null until readIntentExtras gets past every required extra, so callers such as onPause check
     * it first.
     */
    public LanguageTTSHelper ttsHelper;
    public String cardPath;
    public String languageCode;

    /**
     * Optional; stays null when the intent has no "tlk.gps.location" extra.
     */
    public String gpsLocation;
    public CaptureType captureType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntegrateHKIDApi.setAuditLogReceiverClass(AuditLogReceiver.class);
        // Lazy creation: the first capture activity creates the session and later ones reuse it,
        // so state stored in it carries across screens.
        if (CaptureSession.instance == null) {
            CaptureSession.instance = new CaptureSession();
        }
        appConfig = CaptureSession.instance;

        frameworkTimeoutReceiver = new TimeoutReceiver(this);
        // The permission string is built from the app's package name, so only senders holding that
        // permission reach this exported receiver; the second receiver below uses the same setup
        // with the "TIMEOUTACTION" action.
        ReceiverUtils.registerReceiver(this, frameworkTimeoutReceiver, new IntentFilter("com.telletro.framework.timeout"), getApplication().getPackageName() + ".SEND_TIMEOUT_SMS", null, Context.RECEIVER_EXPORTED);
        timeoutReceiver = new TimeoutEventReceiver();
        ReceiverUtils.registerReceiver(this, timeoutReceiver, new IntentFilter("TIMEOUTACTION"), getApplication().getPackageName() + ".SEND_TIMEOUT_SMS", null, Context.RECEIVER_EXPORTED);

        try {
            Intent intent = getIntent();
            readIntentExtras(intent);
            // Reached only when every required extra was read, so the default dialog is switched
            // off only for a valid launch.
            IntegrateHKIDApi.setDefaultDialog(false);
        } catch (SystemErrorException sysErrEx) {
            // insufficient parameter input from client
            Intent intent = new Intent();
            // The error's code-and-message string goes back under "tlk.card.error" with result
            // code 8, and the activity finishes straight away.
            intent.putExtra("tlk.card.error", sysErrEx.getError().getCodeAndMessage());
            setResult(8, intent);
            finish();
        }
    }

    /**
     * Extras are read in a fixed order: scan type, card path, optional GPS, then language. The
     * first missing required extra throws MISSING_INPUT_CONFIGURATION and leaves the later fields
     * unset, including ttsHelper.
     */
    public final void readIntentExtras(Intent intent) throws SystemErrorException {
        extraParams = new ArrayList<>();

        if (getIntent().hasExtra("tlk.card.scan.type")) {
            // valueOf needs the extra to match a CaptureType constant name exactly, including
            // case.
            try {
                captureType = CaptureType.valueOf(getIntent().getStringExtra("tlk.card.scan.type"));
            } catch (IllegalArgumentException e) {
                throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
            }
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        if (intent.hasExtra("tlk.card.path")) {
            cardPath = intent.getStringExtra("tlk.card.path");
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        if (intent.hasExtra("tlk.gps.location")) {
            gpsLocation = intent.getStringExtra("tlk.gps.location");
            // GPS is passed on as a tagged entry; for example "22.3,114.2" becomes
            // "GPSLOCATION:::22.3,114.2;;;".
            String gpsExtraParam = "GPSLOCATION:::" + gpsLocation + ";;;";
            extraParams.add(gpsExtraParam);
        }

        if (intent.hasExtra("com.telletro.card.languageOrLocale")) {
            languageCode = intent.getStringExtra("com.telletro.card.languageOrLocale");
            // The same code sets the text provider's language and the activity's locale and
            // resources, so localized strings and resource lookups both follow the caller's
            // choice.
            LocalizedTextProvider.setLanguage(languageCode);

            LocaleUtils.updateLocale(this, languageCode);
            LocaleUtils.updateResources(this, languageCode);
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        // Built last, and only after all required extras exist; passing this as the callback leads
        // to onTtsInitSuccess or onTtsInitFailed.
        ttsHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);
    }

    /**
     * Adds the custom overlay to the container it is given. All later lookups search that
     * container, so they also find views inside the inflated sub view.
     */
    @Override
    public final void onLivenessCustomView(final Context context, final ViewGroup layout, LivenessCustomViewInfo info)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent and added afterwards, so the XML root's layout attributes are
        // not applied and addView gives it the container's default parameters.
        View view = layoutInflater.inflate(R.layout.tlk_custom_liveness_sub_view, null, false);

        layout.addView(view);

        // cancel button click
        RelativeLayout cancelButton = (RelativeLayout) layout.findViewById(R.id.tlk_custom_cancel_btn);
        // Each overlay gets its own listener bound to this info, so a tap calls the cancel
        // listener that this info carries.
        cancelButton.setOnClickListener(new LivenessCancelClickListener(info));

        ConstraintLayout cancelLayout = (ConstraintLayout)layout.findViewById(R.id.tlk_cancel_layout);

        // getIdentifier returns 0 when the platform has no such dimension, which leaves the offset
        // at 0. Otherwise the cancel bar is pushed down by the status bar height, for example 63
        // px on a device that reports 63.
        int resourceIdName = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceIdName > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceIdName);

        // Only margin-capable params can take the offset; requestLayout makes the new top margin
        // take effect.
        if(cancelLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) cancelLayout.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            cancelLayout.requestLayout();
        }

        TextView instructionView1 = (TextView)layout.findViewById(R.id.tlk_custom_liveness_header);
        // Both headers are optional in the layout, so a missing view is skipped rather than
        // failing.
        if(instructionView1 != null)
            instructionView1.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_HEADER));

        TextView instructionView2 = (TextView)layout.findViewById(R.id.tlk_custom_mask_header);
        if(instructionView2 != null)
            instructionView2.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_LIFT_UP_INSTR));
    }

    /**
     * Sets the result before finishing so the caller receives it when this activity closes.
     */
    public final void finishWithResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    /**
     * The back key is ignored on every capture screen; the user leaves through the cancel dialogs
     * or a result instead.
     */
    @Override
    public final void onBackPressed() {
        return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreate before the extras are read, so both receivers exist
        // even when onCreate ended early on missing extras.
        unregisterReceiver(timeoutReceiver);
        unregisterReceiver(frameworkTimeoutReceiver);
    }

    @Override
    public final void onTtsInitFailed() {

    }

    @Override
    public void onTtsInitSuccess() {
        SharedPreferences prefs = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);

        // The voice-over language comes from private preferences, defaulting to "EN", and is
        // independent of the languageCode extra.
        String language = prefs.getString("tlk.config.voice.over.language", "EN");
        ttsHelper.setLanguage(language);
        LocalizedTextProvider.setVoiceOverLanguage(language);
    }

    @Override
    public void onPause() {
        super.onPause();

        // ttsHelper is null if reading the extras failed. Stopping it on pause cuts off speech
        // when the screen goes to the background.
        if (ttsHelper != null) {
            ttsHelper.stop();
        }
    }

    /**
     * Non-null while a delayed hide of the mask is pending. The posted task resets it to null, so
     * at most one hide is queued however many level updates arrive. It is created inside the
     * UI-thread runnable, so its tasks run on the main thread.
     */
    public Handler maskHandler;

    @Override
    public final void onLivenessStatusUpdate(
            final ViewGroup layout, final LivenessStatus status, final DevicePositionStatus posStatus)
    {
        // Status updates may arrive off the main thread, so all view work is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout instructionBG = (ConstraintLayout)layout.findViewById(R.id.tlk_custom_instr_bg);
                ConstraintLayout maskLayout = (ConstraintLayout)layout.findViewById(R.id.tlk_custom_mask_layout);

                TextView instructionTv = (TextView)layout.findViewById(R.id.tlk_custom_liveness_instr);
                TextView secondTv = (TextView)layout.findViewById(R.id.tlk_custom_liveness_instr_second);
                ImageView clockImgView = (ImageView)layout.findViewById(R.id.tlk_custom_liveness_clock);
                View mask = layout.findViewById(R.id.tlk_custom_mask);
                ImageView maskImageView = (ImageView)layout.findViewById(R.id.tlk_custom_mask_img);
                // Tilt feedback: up levels 1 to 3 show masks 4 to 6, down levels 1 to 3 show masks
                // 2 to 0, and level shows mask 3. Any other position value leaves the image
                // unchanged.
                switch(posStatus){
                    case INVALID_POSITION_UP_1:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_4);
                        break;
                    case INVALID_POSITION_UP_2:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_5);
                        break;
                    case INVALID_POSITION_UP_3:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_6);
                        break;
                    case INVALID_POSITION_DOWN_1:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_2);
                        break;
                    case INVALID_POSITION_DOWN_2:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_1);
                        break;
                    case INVALID_POSITION_DOWN_3:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_0);
                        break;
                    case VALID_POSITION_HORIZONTAL:
                        maskImageView.setImageResource(R.drawable.tlk_liveness_mask_3);
                        // hide the mask shortly after the device is held level
                        if(maskHandler == null) {
                            maskHandler = new Handler();
                            maskHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    instructionBG.setVisibility(View.VISIBLE);
                                    maskLayout.setVisibility(View.GONE);
                                    mask.setVisibility(View.GONE);
                                    maskHandler = null;
                                }
                            }, 500);
                        }
                        // Instruction text changes only while the device is level. Any non-null
                        // text replaces the message and hides the countdown views.
                        String text = null;

                        switch(status) {
                            case EYES_OUTSIDE_THE_CIRCLES:
                                text = LocalizedManager.getString(StringKey.UI_LIVENESS_EYES_IN_CIRCLES);
                                break;
                            case EYES_INSIDE_THE_CIRCLES:
                                text = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK);
                                break;
                            // The countdown cases write the text directly and leave text null, so
                            // the clock and seconds views stay visible. For example, the 2-second
                            // case shows the "two" clock image with the blink-after prompt.
                            case BLINKED_ONCE_AND_COUNTDOWN_3_SECS:
                                instructionTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER));
                                clockImgView.setImageResource(R.drawable.tlk_second_three);
                                secondTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                                clockImgView.setVisibility(View.VISIBLE);
                                secondTv.setVisibility(View.VISIBLE);
                                break;
                            case BLINKED_ONCE_AND_COUNTDOWN_2_SECS:
                                instructionTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER));
                                clockImgView.setImageResource(R.drawable.tlk_second_two);
                                secondTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                                clockImgView.setVisibility(View.VISIBLE);
                                secondTv.setVisibility(View.VISIBLE);
                                break;
                            case BLINKED_ONCE_AND_COUNTDOWN_1_SEC:
                                instructionTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER));
                                clockImgView.setImageResource(R.drawable.tlk_second_one);
                                secondTv.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                                clockImgView.setVisibility(View.VISIBLE);
                                secondTv.setVisibility(View.VISIBLE);
                                break;
                            case WAITING_FOR_BLINK_AGAIN:
                                text = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_NOW);
                                break;
                            case BLINKED_TWICE:
                                text = LocalizedManager.getString(StringKey.UI_LIVENESS_CAPTURE_SUCCESS);
                                break;
                            // Any other liveness status keeps the current text and countdown
                            // visibility.
                            default:
                                break;
                        }

                        if (text != null) {
                            instructionTv.setText(text);
                            clockImgView.setVisibility(View.GONE);
                            secondTv.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

                // Any position other than level shows the mask again and hides the instruction
                // background.
                if(posStatus != DevicePositionStatus.VALID_POSITION_HORIZONTAL) {
                    instructionBG.setVisibility(View.GONE);
                    maskLayout.setVisibility(View.VISIBLE);
                    mask.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
