/*
 * Base screen for camera-based card capture, leaving the scanning UI, detection handling and the
 * way results are delivered to subclasses. onCreate registers a timeout receiver, blocks
 * screenshots and reads the locale and capture configuration from the launching intent; any
 * failure ends the screen with result 8 and an error extra. While running, it gathers device pitch
 * and roll from sensor events and shows timed on-screen alerts with matching voice prompts for
 * detection problems. onPause and onResume detach and re-arm the sensor, speech and preview work,
 * and the cancel dialog calls them directly to freeze and restore scanning. A camera failure
 * raises a fallback flag, which the camera-handling methods check before showing the scanner
 * overlay.
 */
package com.telletro.card.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics2;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CameraUnavailableException;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.OverlayView;
import com.telletro.card.Preview;
import com.telletro.card.PreviewCallback;
import com.telletro.card.R;
import com.telletro.card.Util;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.Logger;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;
import card.model.CardState;
import app.platform.ReceiverUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCardIOActivity extends AppCompatActivity
        implements SensorEventListener, TimerCallback, TtsInitCallback, AlertCallback, PreviewCallback {
    /**
     * Vertical offset for the centered error toasts; being negative, it moves them up from the
     * exact center.
     */
    private static final int TOAST_OFFSET_Y = -75;
    public boolean waitingForPermission;
    public VerificationCallback verificationCallback;
    public OverlayView overlay;
    public CardScanner mCardScanner;
    public ConstraintLayout alertLayout;
    /**
     * Rolling windows of the latest 30 pitch and roll readings in degrees, appended by
     * onSensorChanged and re-created empty on every onResume.
     */
    public List<Float> pitches, rolls;
    /**
     * Latest raw sensor readings, kept so each event can rebuild orientation from both sensors
     * even though only one of them changed.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magneticFieldValues = new float[3];
    public DeviceProfileHelper deviceProfileHelper;
    public DetectionInfo detectionInfo;
    public String locale;
    public LanguageTTSHelper languageTTSHelper;
    public CardState configuration;
    public SensorManager mSensorManager;
    public Sensor accelerometer;
    public Sensor magnetic;
    public Preview mPreview;
    public boolean showingAlertMsg = false;
    public boolean alertOnScreen = false;
    private boolean suppressManualEntry = false;
    /**
     * Set once the camera is found unusable or scanning fails; after that the camera handlers skip
     * the scanner overlay.
     */
    private boolean manualEntryFallbackOrForced = false;
    private boolean hasFirstCard = false;
    private TextView alertMsg;
    /**
     * Starts as no_alert; updateAlertMsg leaves the message text untouched whenever the incoming
     * type equals this value.
     */
    private CardAlertType previousAlertType = CardAlertType.no_alert;
    /**
     * Non-null only while an alert is being shown; updateAlert uses it to tell a fresh alert from
     * a repeat.
     */
    private CountDownTimer alertTimer;
    private TimeoutEventReceiver timeoutEventReceiver;

    public abstract void setCardType(String cardType);

    public boolean hasFirstCard() {
        return hasFirstCard;
    }

    /**
     * With the fallback flag set, the screen closes with RESULT_SCAN_NOT_AVAILABLE only if
     * suppressManualEntry is true; otherwise it stays open without a scanner overlay.
     */
    public void finishIfSuppressManualEntry() {
        if (suppressManualEntry) {
            setResultAndFinish(CardIOConstants.RESULT_SCAN_NOT_AVAILABLE, null);
        }
    }

    public void android22AndBelowHandleCamera() {
        if (manualEntryFallbackOrForced) {
            finishIfSuppressManualEntry();
        } else {
            // requestWindowFeature must run before any content view is set, so this path has to be
            // taken before the overlay installs its layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            showCameraScannerOverlay();
        }
    }

    public void android23AndAboveHandleCamera() {
        if (manualEntryFallbackOrForced) {
            finishIfSuppressManualEntry();
        } else {
            showCameraScannerOverlay();
        }
    }

    /**
     * Sets the fallback flag in two cases: the hardware check returns false (silently), or it
     * throws CameraUnavailableException (a toast is shown). Call it before the camera handlers,
     * which read the flag.
     */
    public void checkCamera() {
        try {
            if (!Util.hardwareSupported()) {
                String string = getResources().getString(R.string.ERROR_CAMERA_CONNECT_FAIL);
                manualEntryFallbackOrForced = true;
            }
        } catch (CameraUnavailableException ignored) {
            String string = getResources().getString(R.string.ERROR_CAMERA_UNEXPECTED_FAIL);
            Logger.debug(getClass(), "checkCamera:CameraUnavailableException" + string);
            Toast toast = Toast.makeText(this, string, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, TOAST_OFFSET_Y);
            toast.show();
            manualEntryFallbackOrForced = true;
        }
    }

    public abstract void showCameraScannerOverlay();

    public abstract void triggerAutoFocus();

    /**
     * Returns the point where the line through A and B meets the circle at C with radius pointR,
     * or null if it misses. Points are A + t(B - A), with t a root of t² - 2·pBy2·t + q = 0.
     * Because the code subtracts v times the scaling factor, the two candidates are t = pBy2 ∓
     * sqrt(disc). When there are two roots, only the one farther along from A towards B is
     * returned. Example: A=(0,0), B=(10,0), C=(5,0), r=2 gives a=100, pBy2=0.5, q=0.21, disc=0.04,
     * so the candidates are (3,0) and (7,0), and (7,0) is returned.
     */
    public float[] getCircleLineIntersectionPoint(float pointA_x, float pointA_y, //surface point
                                                  float pointB_x, float pointB_y, //dest point
                                                  float pointC_x, float pointC_y, //circle
                                                  double pointR) {

        double pointV_x = pointB_x - pointA_x;
        double pointV_y = pointB_y - pointA_y;
        double pointCA_x = pointC_x - pointA_x;
        double pointCA_y = pointC_y - pointA_y;

        double a = pointV_y * pointV_y + pointV_x * pointV_x;
        // half of the linear coefficient of the normalized quadratic
        double pBy2 = (pointV_y * pointCA_y + pointV_x * pointCA_x) / a;
        // Constant term of the normalized quadratic: (|C - A|² - r²) / |B - A|².
        double q = (pointCA_y * pointCA_y + pointCA_x * pointCA_x - pointR * pointR) / a;

        // finding discriminant
        double pointVal = pBy2 * pBy2 - q;
        // checking conditions
        if (pointVal < 0) {
            // no intersection
            return null;

        } else {
            float[] pointGetFloat;
            double tmpSqrt = Math.sqrt(pointVal);
            double scalingFactor1 = -pBy2 + tmpSqrt;
            double scalingFactor2 = -pBy2 - tmpSqrt;
            // point of intersection.
            float XValue = (float) (pointA_x - pointV_x * scalingFactor1);
            float YValue = (float) (pointA_y - scalingFactor1 * pointV_y);
            pointGetFloat = new float[]{XValue, YValue};
            // A zero discriminant means the line is tangent, so both roots are the same point and
            // the first result is returned at once.
            if (pointVal == 0) {
                return pointGetFloat;
            }
            // Above zero, the second root (larger t) replaces the first result. In the earlier
            // example this picks (7,0), the crossing nearer B.
            float XValue2 = (float) (pointA_x - pointV_x * scalingFactor2);
            float YValue2 = (float) (pointA_y - pointV_y * scalingFactor2);
            pointGetFloat = new float[]{XValue2, YValue2};
            return pointGetFloat;
        }
    }

    /**
     * Compares squared distance with squared radius, so no square root is needed. Example: center
     * (0,0), point (3,4), r=5 gives 25 > 25, which is false, so a point exactly on the circle
     * counts as inside.
     */
    public boolean isOutOfCircle(float centerX, float centerY, float circleX, float circleY, float r) {
        double length = Math.pow(circleX - centerX, 2) + Math.pow(circleY - centerY, 2);
        return length > Math.pow(r, 2);
    }

    /**
     * Capture status goes to the host only when a verification callback was supplied; otherwise it
     * is dropped.
     */
    public void updateCaptureStatus(CardCaptureStatus captureStatus) {
        if (verificationCallback != null) {
            verificationCallback.onCardCaptureStatusUpdate(captureStatus);
        }
    }

    public abstract String getInstruction();

    public boolean isShowingAlertMsg() {
        return showingAlertMsg;
    }

    public abstract void getTriangle();

    public abstract void toggleFlash();

    @Override
    public void onBackPressed() {

    }

    /**
     * Does nothing when a verification callback is set. With the default dialog option it finishes
     * straight away with RESULT_CANCELED. Otherwise it stops speech and calls onPause directly,
     * which unregisters sensors and detaches the scanner from the preview, then asks the user to
     * confirm.
     */
    public void onCancel() {

        if (verificationCallback != null) {
            return;
        }

        if (IntegrateHKIDApi.isDefaultDialog()) {
            setResultAndFinish(RESULT_CANCELED, null);
            return;
        }

        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
        onPause();
        cancelAction();
    }

    private void cancelAction() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.tlk_cancel_page);
        // Not cancelable, so back and outside taps cannot dismiss it; the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);

        TextView txtCancelInstr = dialog.findViewById(R.id.tlk_cancel_instr);

        if (txtCancelInstr != null) {
            txtCancelInstr.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
        }

        // prevent screenshots
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        final Button confirmBtn = dialog.findViewById(R.id.tlk_cancel_confirm);
        confirmBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a double tap from finishing the activity twice.
                confirmBtn.setClickable(false);
                setResultAndFinish(RESULT_CANCELED, null);
                dialog.dismiss();
            }
        });

        final Button cancelBtn = dialog.findViewById(R.id.tlk_cancel_denied);
        cancelBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtn.setClickable(false);
                // Calling onResume directly undoes the earlier manual onPause: it re-checks the
                // camera permission and resets the pitch and roll windows. The sensor listener and
                // the preview callback are not re-attached here.
                onResume();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                // Handles a programmatic cancel the same way as the No button.
                onResume();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public abstract void onFirstFrame();

    public abstract void onFirstCardDetected(final Bitmap picture);

    public abstract void onCardDetected(final Bitmap picture, DetectionInfo detectionInfo);

    public abstract void updateDetectionInfo(DetectionInfo detectionInfo);

    public abstract void onEdgeUpdate(DetectionInfo detectionInfo);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(getClass(), "onCreate");

        // register timeout receiver
        timeoutEventReceiver = new TimeoutEventReceiver(this);
        // The receiver is registered with a permission built from the package name, so only
        // senders holding it can deliver the timeout broadcast. onDestroy unregisters it.
        ReceiverUtils.registerReceiver(this, timeoutEventReceiver,
                new IntentFilter("TIMEOUTACTION"), getApplication().getPackageName() + ".SEND_TIMEOUT_SMS", null, 2);

        // prevent screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Intent dataIntent = getIntent();
        try {
            setupConfiguration(dataIntent);
        } catch (SystemErrorException e) {
            Logger.debug(getClass(), "setupConfiguration:SystemErrorException" + e);
            Intent error = new Intent();
            error.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            // A configuration error ends the screen with result code 8 and puts the error's code
            // and message in the tlk.card.error extra.
            setResultAndFinish(8, error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(timeoutEventReceiver);
    }

    /**
     * The locale extra is required and its absence throws. A missing or unreadable capture
     * configuration calls setResultAndFinish with code 8 but does not return, so the callback,
     * device profile and speech helper are still set up afterwards.
     */
    private void setupConfiguration(Intent dataIntent) throws SystemErrorException {
        // check language is available
        if (!dataIntent.hasExtra("com.telletro.card.languageOrLocale")) {
            Logger.debug(getClass(), "setupConfiguration:SystemErrorException:MISSING_INPUT_CONFIGURATION");
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        // update locale
        this.locale = dataIntent.getStringExtra("com.telletro.card.languageOrLocale");
        // The locale is applied to both the context and the resources, so later getString lookups
        // and the speech default use the requested language.
        LocaleUtils.updateLocale(this, this.locale);
        LocaleUtils.updateResources(this, this.locale);

        // read input configurations
        if (dataIntent.hasExtra("com.tlk.card.capture.config")) {
            Bundle configBundle = dataIntent.getBundleExtra("com.tlk.card.capture.config");
            configuration = configBundle.getParcelable("com.tlk.card.capture.config");

            if(configuration == null)
            {
                Logger.debug(getClass(), "setupConfiguration:configuration == null");
                Intent error = new Intent();
                error.putExtra("tlk.card.error", com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
                setResultAndFinish(8, error);
            }
        } else {
            Intent error = new Intent();
            Logger.debug(getClass(), "setupConfiguration:EXTRA_CAPTURE_CAPTURE_CONFIG == null");
            error.putExtra("tlk.card.error", com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
            setResultAndFinish(8, error);
        }

        // verification callback
        if (IntegrateHKIDApi.getVerificationCallback() != null) {
            this.verificationCallback = IntegrateHKIDApi.getVerificationCallback();
        }

        // detect device info
        deviceProfileHelper = DeviceProfileHelper.getInstance(this);

        // Creating the helper starts speech initialization; the result comes back through
        // onTtsInitSuccess or onTtsInitFailed on this activity.
        languageTTSHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }

        if (mPreview != null) {
            // Detaching the scanner from the preview stops frames from reaching it while paused;
            // onPause is also called directly by onCancel.
            mPreview.removeCallback(mCardScanner);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int permissionStatus = checkSelfPermission(Manifest.permission.CAMERA);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            // A denied camera permission ends the screen with result code 4. The lists below are
            // still re-created, because finishing does not stop the rest of this method.
            setResultAndFinish(4, null);
        }
        pitches = new ArrayList<>();
        rolls = new ArrayList<>();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magneticFieldValues = sensorEvent.values;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = sensorEvent.values;
        }
        float[] R = new float[9];
        float[] values = new float[3];
        SensorManager.getRotationMatrix(R, null, this.accelerometerValues, this.magneticFieldValues);
        SensorManager.getOrientation(R, values);
        // Dropping the oldest entry before adding keeps each window at no more than 30 samples.
        if (pitches.size() >= 30) {
            pitches.remove(0);
        }
        if (rolls.size() >= 30) {
            rolls.remove(0);
        }
        pitches.add((float) (Math.toDegrees(values[1])));
        rolls.add((float) (Math.toDegrees(values[2])));
    }

    @Override
    public void onTtsInitFailed() {
        languageTTSHelper.shutdown();
    }

    @Override
    public void onTtsInitSuccess() {
        // Initialization can finish after the activity has begun finishing, so the language is
        // applied only while it is still active. A stored voice-over language takes priority;
        // otherwise the intent locale is used.
        if (!isFinishing()) {
            String language = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE)
                    .getString("tlk.config.voice.over.language", locale);
            languageTTSHelper.setLanguage(language);
        }
    }

    /**
     * Same lookup as onTtsInitSuccess but without the finishing check; call it only after speech
     * has initialized.
     */
    public void setVoLanguage(){
        String language = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE)
                .getString("tlk.config.voice.over.language", locale);
        languageTTSHelper.setLanguage(language);
    }

    @Override
    public void onFinishActivity() {
        setResultAndFinish(2,null);
    }

    /**
     * Queues the spoken version of the alert. Glare, shadow and dark-environment alerts also log
     * an analytics event. no_alert and any other type do nothing.
     */
    public void speakAlertMsg(CardAlertType alertType) {
        switch (alertType) {

            case face_not_found:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_FACE_NOT_FOUND));
                break;

            case background_too_dark:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_BACKGROUND_TOO_DARK));
                break;

            case too_dark:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK));
                Analytics2.logEvent(this,"event","dark_environment_detected");
                break;

            case glare:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_DETECT_REFLECTION));
                Analytics2.logEvent(this,"event","glare_detected");
                break;


            case shadow:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_DETECT_SHADOW));
                Analytics2.logEvent(this,"event","shadow_detected");
                break;


            case edge_not_found:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString
                        (StringKey.VOICE_OVER_EDGE_NOT_FOUND));
                break;


            default:
                break;
        }

    }

    @Override
    public boolean isAlertOnScreen() {
        return alertOnScreen;
    }

    public abstract void doOrientationChange(int rotation);

    @Override
    public void updateAlert(boolean onOrientationUpdate, CardAlertType alertType) {

        if (alertLayout == null) {
            alertLayout = findViewById(R.id.tlk_glare_detected);
        }

        if (alertMsg == null) {
            alertMsg = findViewById(R.id.tlk_detected_msg);
        }

        long duration = 2000;

        if (alertType == CardAlertType.edge_not_found) {
            duration = 300;
        }

        if (alertType == CardAlertType.no_alert) {

            return;
        }

        updateAlertMsg(onOrientationUpdate, alertType);

        if (overlay != null)
            overlay.updateCardAlertType(alertType);

        // Speech happens only when no alert is pending. A repeat alert inside the window cancels
        // the running timer and starts a fresh one without speaking again, so repeated detections
        // keep the banner up without repeating the voice.
        if (alertTimer == null) {
            speakAlertMsg(alertType);
            alertTimer = new CountDownTimer(duration, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    alertOnScreen = false;
                    alertTimer = null;
                    if (overlay != null)
                        overlay.updateCardAlertType(CardAlertType.no_alert);
                    alertLayout.setVisibility(View.GONE);
                }
            }.start();
        } else {
            alertTimer.cancel();
            alertTimer = new CountDownTimer(duration, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    alertOnScreen = false;
                    alertTimer = null;

                    if (overlay != null)
                        overlay.updateCardAlertType(CardAlertType.no_alert);

                    alertLayout.setVisibility(View.GONE);
                }
            }.start();
        }

        // Set after the timer starts; only the timer's onFinish clears it.
        alertOnScreen = true;
    }

    /**
     * Changes nothing unless both alert views exist and the overlay is displaying UI. On
     * orientation updates, or when the type equals previousAlertType, the text is kept but the
     * layout is still made visible.
     */
    public void updateAlertMsg(boolean onOrientationUpdate, CardAlertType alertType) {
        if (alertLayout == null || alertMsg == null) {
            return;
        }
        if (overlay == null || !overlay.isDisplayUI()) {
            return;
        }

        if (previousAlertType == alertType || onOrientationUpdate) return;

        switch (alertType) {
            case face_not_found:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_FACE_NOT_FOUND));
                break;

            case background_too_dark:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK));
                break;

            case too_dark:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK));
                break;

            case glare:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_GLARE_DETECTED));
                break;

            case shadow:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_SHADOW_DETECTED));
                break;

            case edge_not_found:
                alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_EDGE_NOT_FOUND));
                break;

        }

        if (alertLayout.getVisibility() != View.VISIBLE) {
            alertLayout.setVisibility(View.VISIBLE);
        }
    }

    public abstract void setResultAndFinish(int requestCode, Intent data);

    /**
     * Returns the centered screen rectangle that matches the preview's aspect ratio, with preview
     * width mapped to screen height. Cross-multiplying avoids floating-point ratios. Example: a
     * 1080x2340 screen with a 1920x1080 preview compares 2,073,600 with 2,527,200 and takes the
     * else branch. previewHeight = 1080·1920/1080 = 1920, giving Rect(0, 210, 1080, 2130).
     */
    public Rect getVisibleArea() {
        Rect area;

        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);

        if (size.x * mCardScanner.mPreviewWidth > size.y * mCardScanner.mPreviewHeight) {
            // The screen is relatively wider than the preview, so the area uses the full height
            // and its width is centered, trimming equal strips at left and right.
            int previewWidth = (size.y * mCardScanner.mPreviewHeight) / mCardScanner.mPreviewWidth;
            area = new Rect((size.x - previewWidth) / 2, 0,
                    (size.x + previewWidth) / 2, size.y);
        } else {
            int previewHeight = (size.x * mCardScanner.mPreviewWidth) / mCardScanner.mPreviewHeight;
            area = new Rect(0, (size.y - previewHeight) / 2,
                    size.x, (size.y + previewHeight) / 2);
        }

        return area;
    }

    /**
     * Needs overlay to be set already; the result comes straight from the overlay's edge-update
     * state.
     */
    public boolean isUIUpdated() {
        return this.overlay.isEdgesUpdated();
    }

    /**
     * Shows the generic camera failure toast and raises the fallback flag, so later camera-handler
     * calls finish or skip the scanner instead of retrying.
     */
    public void handleGeneralExceptionError(Exception ex) {
        String string = getResources().getString(R.string.ERROR_CAMERA_UNEXPECTED_FAIL);
        Logger.debug(getClass(), "handleGeneralExceptionError:" + string);
        Toast toast = Toast.makeText(this, string, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, TOAST_OFFSET_Y);
        toast.show();

        // try to proceed without card scanning
        manualEntryFallbackOrForced = true;
    }

}
