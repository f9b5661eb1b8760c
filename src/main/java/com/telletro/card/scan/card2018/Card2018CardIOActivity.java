/*
 * Runs one card-capture session in portrait: it reads a capture configuration from the launching
 * intent, builds a camera preview with a guide overlay, and then watches orientation and tilt
 * sensors until a card image is captured. The scanner is created first because the layout reads
 * its preview size, and the guide frame, the overlay and the scanner's orientation are kept in
 * step through updateGuideFrame and doOrientationChange. Accelerometer and magnetic readings are
 * turned into a tilt indicator and an upright or not-upright verdict, which gates capture. A
 * captured card is put into CapturedDataStore, confirmed by vibration and optional speech, and
 * then the activity finishes through setResultAndFinish, which can add the card type to the
 * result.
 */
package com.telletro.card.scan.card2018;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.Preview;
import com.telletro.card.R;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.card.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import capture.Card2018CardScanner;
import capture.CaptureTimeoutTimer;
import cardscan.CapturedDataStore;
import app.card.overlay.CardScanOverlay;
import card.model.CardState;

/**
 * The {@link android.app.Activity} ties together all the capture going on in card.io.
 * It handles the input and output to you, the client application.
 */
public class Card2018CardIOActivity extends AbstractCardIOActivity {

    public final String simpleClassName = getClass().getSimpleName();

    /**
     * Follows the Vibrator pattern format: wait 0 ms, vibrate 70 ms, pause 10 ms, then vibrate 40
     * ms; it is played once in onCardDetected.
     */
    public static final long vibratePattern[] = {0L, 70L, 10L, 40L};

    /**
     * Root of the view tree; buildUi recreates it and passes it to setContentView.
     */
    public FrameLayout rootLayout;
    /**
     * Optional client layout inflated from the scanOverlayLayoutId extra; rotateOverlay turns it
     * to match the device orientation.
     */
    public LinearLayout overlayLayout;
    /**
     * Shown once the preview restarts and hidden when a card is captured; onActivityResult shows
     * it again.
     */
    public RelativeLayout bottomLayout;

    public boolean noCamera = false;
    public CardOrientationListener orientationListener;

    /**
     * Set by onFirstCardDetected so that only the first detected image is stored; hasFirstCard
     * reports it.
     */
    public boolean firstCardCaptured = false; // track if the first card was captured.
    /**
     * Taken from the capture config; when true, setResultAndFinish adds cardType to any non-null
     * result intent.
     */
    public boolean appendCardType = false;

    /**
     * Tilt limit that onSensorChanged compares against average pitch and roll; at the default of
     * 0, any nonzero tilt counts as not upright until the config supplies state.offset.
     */
    public int tiltThreshold = 0;
    /**
     * Started in onCreate only when the config asks for a timeout, and cancelled in onDestroy.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Attribute given to the CardContent stored in onCardDetected, so it also picks the
     * CapturedDataStore key that gets replaced.
     */
    public RawDataAttribute captureAttribute;
    /**
     * onFirstCardDetected compares this with 100 and 200 to choose the storage key.
     */
    public int captureMode;
    public String cardType = "2018";

    /**
     * Guide rectangle in the preview's parent coordinates. It starts empty and updateGuideFrame
     * fills it; onSensorChanged and onCardDetected read its size.
     */
    public Rect guideFrame;
    /**
     * Last UI rotation in degrees (0, 90, 180 or 270) applied by updateGuideFrame;
     * doOrientationChange uses it to skip repeats and onResume replays it.
     */
    public int lastOrientation;
    // 1 = portrait, 2 = portrait reverse, 3 and 4 = landscape
    public int deviceOrientation;
    /**
     * Rotation passed to the most recent updateGuideFrame call; updateLayout lays out again with
     * it.
     */
    public int rotation_angle;

    @Override
    public final void showCameraScannerOverlay() {
        // Hides the action bar so the camera layout gets the whole window.
        getWindow().getDecorView();
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        try {
            guideFrame = new Rect();

            // Scanning always starts in the portrait bucket; doOrientationChange updates it later
            // from sensor readings.
            deviceOrientation = 1;

            try {
                // The scanner has to exist before getTriangle and buildUi run, because both use it
                // and buildUi reads its preview width and height.
                mCardScanner = new Card2018CardScanner(this, deviceOrientation, this);
            } catch (SystemErrorException e) {
                e.printStackTrace();
                Logger.debug(getClass(), "showCameraScannerOverlay:SystemErrorException:" + e);
                // If the scanner cannot be built, the result is code 8 with the error's code and
                // message under tlk.card.error.
                Intent data = new Intent();
                data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                setResultAndFinish(8, data);
                return;
            }
            mCardScanner.prepareScanner();
            getTriangle();
            buildUi();
            // The orientation listener is only created here; onResume enables it and onPause and
            // onDestroy disable it.
            orientationListener = new CardOrientationListener(this);
        } catch (Exception e) {
            Logger.debug(getClass(), "showCameraScannerOverlay:Exception:" + e);
            // Any other failure during setup is handed to the shared general-error handler.
            handleGeneralExceptionError(e);
        }

    }

    /**
     * Builds the capture screen. A black full-screen FrameLayout holds mainLayout (id 1), which
     * stacks the camera Preview, the CardScanOverlay and the inflated portrait page in that order,
     * so later views draw on top. It sets the first capture status, applies the intent's colour,
     * text and custom overlay options, and installs the tree through the overridden
     * setContentView.
     */
    public final void buildUi() {
        // This view will be the root of our view tree. All views we create will be added to it.
        rootLayout = new FrameLayout(this);

        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Preview holds the top root view for the camera preview.
        final FrameLayout mainLayout = new FrameLayout(this);
        // The id 1 / id 2 pair lets the layout rules below refer to these views by id.
        mainLayout.setId(1);

        // The preview is sized from the scanner's preview dimensions, so mCardScanner must be
        // ready before this runs.
        mPreview = new Preview(this, null, this, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
        mPreview.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        mainLayout.addView(mPreview);

        try {

            // overlay provides the on-screen instructions and the capture guide
            overlay = new CardScanOverlay(this);

            // The built-in overlay UI is drawn only when no verification callback is present; when
            // a callback exists it gets status updates instead.
            overlay.setDisplayUI(verificationCallback == null);


            // Turns the configured RawDataAttribute into a capture type; FRONT is the default if
            // none of the four cases matches.
            CardCaptureStatus.CaptureType type = CardCaptureStatus.CaptureType.FRONT;
            switch (configuration.primaryAttribute) {
                case CARD_FRONT_FLASH:
                    type = CardCaptureStatus.CaptureType.FRONT_FLASH;
                    break;
                case CARD_BACK_FLASH:
                    type = CardCaptureStatus.CaptureType.BACK_FLASH;
                    break;
                case CARD_FRONT:
                    type = CardCaptureStatus.CaptureType.FRONT;
                    break;
                case CARD_BACK:
                    type = CardCaptureStatus.CaptureType.BACK;
                    break;
            }

            // Capture starts as INVALID_ANGLE until onSensorChanged decides that the device is
            // held upright.
            CardCaptureStatus status = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE, type);
            if (verificationCallback != null) {
                verificationCallback.onCardCaptureStatusUpdate(status);
            }
            overlay.setCardCaptureStatus(status);
        } catch (SystemErrorException e) {
            Intent data = new Intent();
            Logger.debug(getClass(), "updateCaptureType:SystemErrorException" + e);
            data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResultAndFinish(8, data);
            return;
        }


        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getIntent() != null) {
            // The alpha byte is forced to opaque, so 0x00FF00 becomes 0xFF00FF00. A value of 0
            // means no colour was given and selects green, which is why fully transparent black
            // cannot be requested.
            int guideColor = getIntent().getIntExtra("com.telletro.card.guideColor", 0);
            if (guideColor != 0) {
                overlay.setGuideColor(guideColor | 0xFF000000);
            } else {
                overlay.setGuideColor(Color.GREEN);
            }
            String scanInstructions = getIntent().getStringExtra("com.telletro.card.scanInstructions");
            if (scanInstructions != null) {
                overlay.setScanInstructions(scanInstructions);
            }

        }
        mainLayout.addView(overlay);

        // use custom layout replace old one
        View mainLayout_page = LayoutInflater.from(this).inflate(R.layout.tlk_card_capturing_page_portrait, null);
        // The inflated page goes on top of the preview and overlay inside mainLayout.
        mainLayout.addView(mainLayout_page);

        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainLayoutParams.addRule(RelativeLayout.ABOVE, 2);
        rootLayout.addView(mainLayout, mainLayoutParams);


        bottomLayout = new RelativeLayout(this);
        bottomLayout.setGravity(Gravity.BOTTOM);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayout.setId(2);
        bottomLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        RelativeLayout.LayoutParams bottomLayoutRootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutRootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // convert dip to pix
        final int pix = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        bottomLayoutRootParams.setMargins(0, pix, 0, pix);

        if (getIntent() != null) {
            // Any earlier client overlay is removed first, so calling buildUi again does not stack
            // copies.
            if (overlayLayout != null) {
                rootLayout.removeView(overlayLayout);
                overlayLayout = null;
            }
            // A value of -1 means the client supplied no overlay layout.
            final int scanOverlayLayoutId = getIntent().getIntExtra("com.telletro.card.scanOverlayLayoutId", -1);
            if (scanOverlayLayoutId != -1) {
                overlayLayout = new LinearLayout(this);
                overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.getLayoutInflater().inflate(scanOverlayLayoutId, overlayLayout);

                rootLayout.addView(overlayLayout);
            }
        }

        // This calls the overridden setContentView below, which also builds the custom view info
        // for a verification callback.
        setContentView(rootLayout);
        if (IntegrateHKIDApi.isFullScreen()) {
            // Full-screen mode also draws under a translucent status bar and into short-edge
            // display cutouts.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        CardCaptureStatus.CaptureType type = CardCaptureStatus.CaptureType.FRONT;
        switch (configuration.primaryAttribute) {
            case CARD_FRONT_FLASH:
                type = CardCaptureStatus.CaptureType.FRONT_FLASH;
                break;
            case CARD_BACK_FLASH:
                type = CardCaptureStatus.CaptureType.BACK_FLASH;
                break;
            case CARD_FRONT:
                type = CardCaptureStatus.CaptureType.FRONT;
                break;
            case CARD_BACK:
                type = CardCaptureStatus.CaptureType.BACK;
                break;
        }
        // The initial INVALID_ANGLE status is sent again once the content view is in place.
        CardCaptureStatus status = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE, type);
        if (verificationCallback != null) {
            verificationCallback.onCardCaptureStatusUpdate(status);
        }
        overlay.setCardCaptureStatus(status);

    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The application's own theme is used only when the caller asks to keep it and the
        // application defines one; otherwise Holo Light is used.
        if (getIntent().getBooleanExtra("com.telletro.card.keepApplicationTheme", false)
                && getApplicationInfo().theme != 0) {
            setTheme(getApplicationInfo().theme);
        } else {
            setTheme(android.R.style.Theme_Holo_Light);
        }


        if (intent.hasExtra("com.tlk.card.capture.config")) {
            final Bundle extras = intent.getBundleExtra("com.tlk.card.capture.config");
            // The config Parcelable sits inside a nested Bundle under the same key; a missing
            // bundle or a null state both finish with CANNOT_PASS_CAPTURING_CONFIG.
            CardState state = extras.getParcelable("com.tlk.card.capture.config");
            if (state == null) {
                final Intent data = new Intent();
                data.putExtra("tlk.card.error", Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
                setResultAndFinish(8, data);
            } else {
                captureMode = state.anchorIndex;
                appendCardType = state.selected;
                tiltThreshold = state.offset;
                captureAttribute = state.primaryAttribute;

                // state.selectedIndex is multiplied by 1000 for the timer, so 30 becomes 30000;
                // the timer starts only when the value is positive and state.marked is set.
                final int guideDuration = state.selectedIndex;
                final boolean isShowTimeUp = state.marked;
                if (guideDuration > 0 && isShowTimeUp) {
                    timeoutTimer = new CaptureTimeoutTimer(this, guideDuration * 1000).start();
                }
            }

        } else {
            final Intent data = new Intent();
            data.putExtra("tlk.card.error", Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
            setResultAndFinish(8, data);
        }

        // The activity refuses to run if its manifest entry fails the configChanges check, and
        // throws with the reported problem text.
        final String problem = Util.manifestHasConfigChange(
                getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY),
                AbstractCardIOActivity.class);
        if (problem != null) {
            throw new RuntimeException(problem);
        }
        // The permission-wait flag is restored so a recreated activity does not check the camera
        // again while a request is pending.
        if (savedInstanceState != null) {
            waitingForPermission = savedInstanceState.getBoolean("com.telletro.card.waitingForPermission");
        }
        // With no camera, whether requested by the caller or because the processor is unsupported,
        // setup stops here and no preview is created.
        noCamera = intent.getBooleanExtra("com.telletro.card.noCamera", false)
                || !CardScanner.processorSupported();

        if (noCamera) {
            return;
        } else {
            try {
                if (!waitingForPermission) {
                    if (PackageManager.PERMISSION_DENIED == checkSelfPermission("android.permission.CAMERA")) {
                        Logger.debug(getClass(), "waitingForPermission:::CardIOConstants.RESULT_PERMISSION_DENIED");

                        // A denied camera permission finishes with code 4 and no data.
                        setResultAndFinish(4, null);
                    } else {
                        Logger.debug(getClass(), "waitingForPermission;android23AndAboveHandleCamera");
                        checkCamera();
                        android23AndAboveHandleCamera();
                    }
                }
            } catch (Exception e) {
                Logger.debug(getClass(), "handleGeneralExceptionError" + e);
                handleGeneralExceptionError(e);
            }
        }
    }

    @Override
    public final void updateLayout() {
        onFirstFrame();
        updateGuideFrame(rotation_angle);
    }

    @Override
    public final void getTriangle() {
        Bitmap original = BitmapFactory.decodeResource(this.getResources(), R.drawable.tlk_tri);
        int width = 55;
        int height = width * original.getHeight() / original.getWidth();
        Bitmap tri = Bitmap.createScaledBitmap(original, width, height, false);
        mCardScanner.setTriangle(tri);
        tri.recycle();
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (!waitingForPermission) {

            Util.logNativeMemoryStats();

            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SECURE
                    );

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (orientationListener != null) {
                orientationListener.enable();
            }
            try {
                if (mCardScanner != null && !restartPreview()) {
                    Logger.debug(getClass(), "!restartPreview():" + Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    Intent data = new Intent();
                    data.putExtra("tlk.card.error", Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    // A preview that does not start finishes with code 8 and
                    // CANNOT_START_CARD_CAMERA_PREVIEW.
                    setResultAndFinish(8, data);
                } else {
                    // The torch is always off when a preview restarts successfully.
                    setTorch(false);
                }
            } catch (SystemErrorException e) {
                Logger.debug(getClass(), "restartPreview:SystemErrorException:" + e);
                Error error = e.getError();
                error.getCodeAndMessage();
                // A missing sensor finishes with code 5 and no data; every other
                // SystemErrorException finishes with code 8 and its error text.
                if (error == Error.NO_GYROSCOPE_SENSOR) {
                    Logger.debug(getClass(), "restartPreview:SystemErrorException:RESULT_NO_GRAVITY_SENSOR");
                    setResultAndFinish(5, null);
                } else {
                    Intent data = new Intent();
                    Logger.debug(getClass(), "restartPreview:SystemErrorException:RESULT_SYSTEM_ERROR");
                    data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                    setResultAndFinish(8, data);
                }
            }
            // Replays the last UI rotation so the guide and overlay match the orientation that was
            // in effect before the pause.
            doOrientationChange(lastOrientation);
        }
    }

    /**
     * Resumes camera scanning into the preview's surface and registers the accelerometer and
     * magnetic sensors at SENSOR_DELAY_GAME rate, with this activity as listener. Sensors are
     * registered whether or not the preview started. The return value is only the preview result,
     * and missing sensors throw instead.
     */
    public final boolean restartPreview() throws SystemErrorException {

        Logger.debug(getClass(), "restartPreview");

        assert mPreview != null;

        final boolean success = mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
        Logger.debug(getClass(), "restartPreview:success" + success);
        if (success) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(SENSOR_SERVICE);

        if ((mSensorManager == null)) {
            Logger.debug(getClass(), "restartPreview:mSensorManager:CANNOT_INITIALIZE_SENSOR_MANAGER");
            throw new SystemErrorException(Error.CANNOT_INITIALIZE_SENSOR_MANAGER);
        } else {
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
        // Both sensors are required; if either is missing the method throws NO_GYROSCOPE_SENSOR.
        if (accelerometer == null || magnetic == null) {
            Logger.debug(getClass(), "restartPreview:mSensorManager:NO_GYROSCOPE_SENSOR");
            Logger.debug(getClass(), "NO_GYROSCOPE_SENSOR" + ":accelerometer :" + (accelerometer == null));
            Logger.debug(getClass(), "NO_GYROSCOPE_SENSOR" + ":magnetic :" + (magnetic == null));
            throw new SystemErrorException(Error.NO_GYROSCOPE_SENSOR);
        }
        mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);

        return success;
    }

    @Override
    public final void doOrientationChange(final int newRotation) {
        if (newRotation >= 0 && null != mCardScanner) {
            int rotation = newRotation + mCardScanner.getRotationalOffset();
            if (rotation > 360) {
                rotation = rotation - 360;
            }

            // map the rotation to a UI rotation and an orientation bucket, within 15 degrees of each
            int newUiRotation = -1;
            if (rotation < 15 || rotation > 345) {
                deviceOrientation = 1;

                newUiRotation = 0;
            } else if (rotation > 75 && rotation < 105) {
                deviceOrientation = 4;

                newUiRotation = 90;
            } else if (rotation > 165 && rotation < 195) {
                deviceOrientation = 2;

                newUiRotation = 180;
            } else if (rotation > 255 && rotation < 285) {
                deviceOrientation = 3;

                newUiRotation = 270;
            }
            // Work happens only on a real change of UI rotation, so small wobbles inside the same
            // window do not relayout the guide.
            if (newUiRotation >= 0 && newUiRotation != lastOrientation) {
                mCardScanner.setDeviceOrientation(deviceOrientation);
                updateGuideFrame(newUiRotation);
                // The client overlay turns the opposite way for the side orientations (90 becomes
                // 270 and 270 becomes 90); 0 and 180 pass through unchanged.
                rotateOverlay(newUiRotation == 90
                        ? 270
                        : newUiRotation == 270
                        ? 90
                        : newUiRotation);

            }
        }
    }

    @Override
    public final void triggerAutoFocus() {
        mCardScanner.triggerAutoFocus(true);
    }

    /**
     * Rotates the client overlay about its centre with a zero-length animation; setFillAfter keeps
     * the final angle after the animation ends.
     */
    public final void rotateOverlay(float degrees) {
        if (overlayLayout != null) {

            final RotateAnimation rotateAnimation = new RotateAnimation(
                    0,
                    degrees,
                    RotateAnimation.ABSOLUTE,
                    overlayLayout.getWidth() / 2,
                    RotateAnimation.ABSOLUTE,
                    overlayLayout.getHeight() / 2
            );
            rotateAnimation.setDuration(0);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            overlayLayout.setAnimation(rotateAnimation);
        }

    }

    /**
     * Asks the scanner for a guide rectangle sized to the preview surface, then shifts it down by
     * the surface's top offset into the parent's coordinates. For example, a surface top of 120
     * moves a guide at 300–700 to 420–820. Only top and bottom are shifted. If the surface view is
     * null, the rotation is noted but lastOrientation and the overlay stay as they were.
     */
    public final void updateGuideFrame(final int newUiRotation) {
        rotation_angle = newUiRotation;
        View preview = mPreview.getSurfaceView();
        if (preview == null) {
            return;
        }
        int ph = preview.getHeight();
        int pw = preview.getWidth();
        guideFrame = mCardScanner.getGuideFrame(pw, ph);
        guideFrame.top = guideFrame.top + preview.getTop();
        guideFrame.bottom = guideFrame.bottom + preview.getTop();
        overlay.setGuideAndRotation(guideFrame, newUiRotation);
        lastOrientation = newUiRotation;
    }

    @Override
    public final void onFirstFrame() {
        View preview = mPreview.getSurfaceView();
        if (overlay != null) {
            overlay.setCameraPreviewRect(new Rect(preview.getLeft(), preview.getTop(),
                    preview.getRight(), preview.getBottom()));
        }

        deviceOrientation = 1;

        updateGuideFrame(0);

        DetectionInfo info = new DetectionInfo();
        onEdgeUpdate(info);

    }

    /**
     * Position of the tilt indicator relative to the circle centre, in scaled units, recomputed on
     * every sensor event.
     */
    public float gravityX;
    public float gravityY;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);

        int count = pitches.size();
        float pitch = 0, roll = 0;
        for (int i = 0; i < count; i++) {
            pitch += pitches.get(i);
            roll += rolls.get(i);
        }
        pitch = pitch / count;
        roll = roll / rolls.size();


        // Scales the indicator by screen density relative to 1.5; at density 3.0 the multiplier is
        // 2, so a pitch of 4 gives gravityX 8.
        final float densityMultiplier = getResources().getDisplayMetrics().density / 1.5f;
        gravityX = pitch * densityMultiplier;
        gravityY = roll * densityMultiplier;

        // keep the gravity indicator inside its circle
        if (isOutOfCircle(gravityX, gravityY, 0, 0, guideFrame.width() * .165f)) {
            float[] intersectionPoint = getCircleLineIntersectionPoint(0, 0, pitch * 2, roll * 2, 0, 0, guideFrame.width() * .165f);
            if (intersectionPoint != null) {
                gravityX = intersectionPoint[0];
                gravityY = intersectionPoint[1];
            }
        }

        // Pitch beyond the threshold in either direction counts as a sideways tilt.
        boolean isVFLip = (Math.abs(pitch) > tiltThreshold);
        final boolean isFlipUpDownProcessed;
        // For CARD_FRONT_FLASH with a nonzero TD value, roll has to fall strictly between TD and
        // TD + 1 to count as upright; with TD 20, a roll of 20.5 passes and 21.2 fails. Every
        // other case uses the same symmetric threshold as pitch.
        if ((configuration.primaryAttribute == RawDataAttribute.CARD_FRONT_FLASH) && deviceProfileHelper.getTDValue() != 0) {
            isFlipUpDownProcessed = !(roll > deviceProfileHelper.getTDValue() && roll < deviceProfileHelper.getTDValue() + 1);
        } else {
            isFlipUpDownProcessed = Math.abs(roll) > tiltThreshold;
        }

        // enforce normal upright, prevent accidental flip up and flip down
        boolean isFlip = isVFLip || isFlipUpDownProcessed;
        boolean isNormal = !isFlip;
        overlay.updateInstruction(isNormal);
        // The scanner receives the upright verdict, so capture follows the same tilt test that the
        // user sees.
        mCardScanner.setValidRangeOfCapturingAngle(isNormal);
        if (overlay != null) {
            overlay.setValidCapturingAngle(isNormal);
            // The X value is negated before drawing so the indicator moves the way it is drawn on
            // screen.
            overlay.setGravityValues(-gravityX, gravityY);
            overlay.invalidate();
        }


    }

    @Override
    public final boolean hasFirstCard() {
        return firstCardCaptured;
    }

    @Override
    public final void onFirstCardDetected(Bitmap cardImage) {
        if (firstCardCaptured) {
            return;
        }

        if (captureMode == 100) {
            CapturedDataStore.contents.remove(RawDataAttribute.CARD_FRONT);
            CapturedDataStore.contents.put(RawDataAttribute.CARD_FRONT,
                    new CardContent(cardImage, RawDataAttribute.CARD_FRONT));
        } else if (captureMode == 200) {
            CapturedDataStore.contents.remove(RawDataAttribute.CARD_BACK);
            CapturedDataStore.contents.put(RawDataAttribute.CARD_BACK,
                    new CardContent(cardImage, RawDataAttribute.CARD_BACK));
        }
        firstCardCaptured = true;

    }

    @Override
    public final void onEdgeUpdate(DetectionInfo detectionInfo) {
        // Sends edge detection to the overlay only; unlike updateDetectionInfo, it neither keeps
        // the info nor redraws.
        overlay.setDetectionInfo(detectionInfo);

    }

    @Override
    public final void updateDetectionInfo(DetectionInfo detectedInfo) {
        Logger.debug(getClass(), "updateDetectionInfo:detected: " + detectedInfo.detected());
        Logger.debug(getClass(), "updateDetectionInfo:complete: " + detectedInfo.complete);
        // Keeps the latest detection in the shared detectionInfo field and redraws the overlay
        // with it.
        detectionInfo = detectedInfo;
        overlay.setDetectionInfo(detectedInfo);
        overlay.invalidate();
    }

    /**
     * Called when a card has been captured: stores the captured image and finishes with the result.
     */
    @Override
    public final void onCardDetected(Bitmap cardImage, DetectionInfo detectionInfo) {
        if (cardImage == null) {
            setResultAndFinish(0, null);
            return;
        }
        // Any running speech is stopped so the capture confirmation is not queued behind older
        // prompts; only the two flash modes queue a spoken confirmation.
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
        boolean addToSpeakSuccess = false;
        switch (configuration.primaryAttribute) {
            case CARD_FRONT_FLASH:
                addToSpeakSuccess = languageTTSHelper != null && languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED));
                break;
            case CARD_BACK_FLASH:
                addToSpeakSuccess = languageTTSHelper != null && languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED));
                break;
            default:
                break;
        }
        // The overlay's current status object is reused and marked CAPTURED, so it keeps its
        // capture type.
        CardCaptureStatus status = overlay.getCardCaptureStatus();
        status.setCaptureStatus(CardCaptureStatus.CaptureStatus.CAPTURED);
        overlay.setCardCaptureStatus(status);
        if (verificationCallback != null) {
            verificationCallback.onCardCaptureStatusUpdate(status);
        }
        overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());
        try {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(vibratePattern, -1); // pattern, repeat
        } catch (SecurityException e) {
            Logger.debug(getClass(),
                    "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
        } catch (Exception e) {
            Logger.debug(getClass(), "Exception while attempting to vibrate: " + e);
        }

        // Scanning pauses so no further frames are processed while the result is being finished.
        mCardScanner.pauseScanning();
        bottomLayout.setVisibility(View.INVISIBLE);

        // The preview bitmap is scaled from the guide's right edge against 963 and then by 1.15 in
        // the side orientations or 0.95 upright. A right edge of 900 held upright gives 900 / 963
        // × 0.95 ≈ 0.888.
        float cardWidth = guideFrame.right;
        float scale;
        if (deviceOrientation != 1 && deviceOrientation != 2) {

            scale = cardWidth / 963f * 1.15f;
        } else {

            scale = cardWidth / 963f * 0.95f;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap rotatedBitmap = Bitmap.createBitmap(cardImage, 0, 0, cardImage.getWidth(), cardImage.getHeight(), matrix, true);

        overlay.setBitmap(rotatedBitmap);
        Intent intent = new Intent();
        // The full-size image, not the scaled one, is stored with brightness and the four corner
        // background colours, replacing any earlier entry under the same attribute. The result
        // intent itself carries no card data.
        CardContent content = new CardContent(cardImage, captureAttribute);
        content.setBrightness(detectionInfo.brightness);
        content.setLeftTopColor(detectionInfo.getLeftTopBg());
        content.setRightTopColor(detectionInfo.getRightTopBg());
        content.setLeftBottomColor(detectionInfo.getLeftBottomBg());
        content.setRightBottomColor(detectionInfo.getRightBottomBg());
        CapturedDataStore.contents.remove(content.getAttribute());
        CapturedDataStore.contents.put(content.getAttribute(), content);
        Logger.debug(getClass(), "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP :::" + true);
        Logger.debug(getClass(), "addToSpeakSuccess :::" + addToSpeakSuccess);
        // When a flash-mode confirmation was queued, finishing waits for the speech to complete;
        // otherwise it finishes after 300 ms.
        if (addToSpeakSuccess && (configuration.primaryAttribute == RawDataAttribute.CARD_FRONT_FLASH ||
                configuration.primaryAttribute == RawDataAttribute.CARD_BACK_FLASH)) {
            languageTTSHelper.setUtteranceCompletedListener(new CaptureSpeakListener(intent));
        } else {
            (new Handler()).postDelayed(new CaptureFinishTask(intent), 300);
        }
    }

    /**
     * Finishes with the captured result once the spoken confirmation is done.
     */
    protected class CaptureSpeakListener extends UtteranceProgressListener {
        /**
         * Result intent delivered with code 1 once the utterance finishes.
         */
        private final Intent resultData;

        protected CaptureSpeakListener(Intent resultData) {
            this.resultData = resultData;
        }

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            Logger.debug(CaptureSpeakListener.class, "capture success ");
            // Finishing happens from onDone or onError; onStart leaves the activity open.
            setResultAndFinish(1, resultData);
        }

        @Override
        public void onError(String utteranceId) {
            Logger.debug(CaptureSpeakListener.class, "tts:onError:" + utteranceId);
            setResultAndFinish(1, resultData);
        }
    }

    /**
     * Finishes with the captured result after a short delay.
     */
    protected class CaptureFinishTask implements Runnable {
        /**
         * Result intent delivered with code 1 when the delayed task runs.
         */
        private final Intent resultData;

        public CaptureFinishTask(Intent resultData) {
            this.resultData = resultData;
        }

        @Override
        public void run() {
            Logger.debug(CaptureFinishTask.class, "capture success in SpeakSuccess");
            setResultAndFinish(1, resultData);
        }
    }

    /**
     * Turns the torch on or off and updates the overlay when that succeeds.
     */
    public final void setTorch(final boolean on) {
        boolean success = false;
        if (mPreview != null) {
            if (overlay != null) {
                // The flash is switched only when both the preview and the overlay exist, and the
                // overlay's torch state changes only when the scanner reports success.
                success = mCardScanner.setFlashOn(on, Camera.Parameters.FLASH_MODE_TORCH);

            }
        }
        Logger.debug(getClass(), "setFlashOn:mPreview:" + (mPreview != null));
        Logger.debug(getClass(), "setFlashOn:overlay:" + (overlay != null));
        Logger.debug(getClass(), "setFlashOn:mCardScanner.setFlashOn(b, Camera.Parameters.FLASH_MODE_TORCH):" + success);
        if (success) {
            overlay.setTorchOn(on);
        }

    }

    @Override
    public final void toggleFlash() {
        // Flips the torch based on what the scanner reports, not on any state kept here.
        setTorch(!mCardScanner.isFlashOn());
    }

    @Override
    public final void onTtsInitSuccess() {
        super.onTtsInitSuccess();
        if (!isFinishing()) {

            setVoLanguage();
            switch (configuration.primaryAttribute) {
                case CARD_FRONT:
                    languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_FRONT_CARD));
                    break;
                case CARD_BACK:
                    languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_BACK_CARD));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (orientationListener != null) {
            orientationListener.disable();
        }

        setTorch(false);
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the permission-wait flag so onCreate can restore it after the activity is
        // recreated.
        outState.putBoolean("com.telletro.card.waitingForPermission", waitingForPermission);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10, any result other than RESULT_CARD_INFO or RESULT_ENTRY_CANCELED
        // shows the bottom bar again and keeps scanning while a camera is present; those two
        // results, or no camera, are passed back to the caller as they are.
        if (requestCode == 10) {
            if (resultCode != CardIOConstants.RESULT_CARD_INFO && resultCode != CardIOConstants.RESULT_ENTRY_CANCELED
                    && !noCamera) {
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                setResultAndFinish(resultCode, data);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // With overlay cleared first, setTorch below does not touch the overlay while the activity
        // is being destroyed.
        overlay = null;

        if (orientationListener != null) {
            orientationListener.disable();
        }
        setTorch(false);

        if (null != mCardScanner) {
            // The scanner is ended and dropped so later null checks skip it.
            mCardScanner.endScanning();
            mCardScanner = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void setResultAndFinish(final int resultCode, final Intent data) {

        if (data != null && appendCardType) {
            data.putExtra("com.tlk.wintone.card.type", cardType);
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Don't need to implement.
    }

    @Override
    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        CardCustomViewInfo cardCustomViewInfo = new CardCustomViewInfo();
        cardCustomViewInfo.setOnCardCaptureCancelListener(new CardCustomViewInfo.OnCardCaptureCancelListener() {
            @Override
            public void onCancel() {
                // When the user cancels, the activity pauses and a full-screen or normal
                // non-cancelable dialog is passed to the callback with a portrait CancelAction. A
                // denial resumes and resets the torch from configuration.b; a confirmation
                // finishes with code 0.
                CancelAction cancelAction = new CancelAction();
                cancelAction.setOrientation(CancelAction.Orientation.portrait);
                cancelAction.setOnCancelListener(new CancelAction.OnCancelListener() {
                    @Override
                    public void onCancelDenied() {
                        onResume();
                        mCardScanner.setFlashOn(configuration.highlighted, Camera.Parameters.FLASH_MODE_TORCH);
                    }

                    @Override
                    public void onCancelConfirm() {
                        setResultAndFinish(0, null);
                    }
                });
                // Pausing first stops the camera, sensors and speech while the cancel dialog is
                // shown.
                onPause();

                int theme;
                if (IntegrateHKIDApi.isFullScreen()) {
                    theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
                } else {
                    theme = android.R.style.Theme_Black_NoTitleBar;
                }
                Dialog dialog = new Dialog(Card2018CardIOActivity.this, theme);

                dialog.setCancelable(false);

                if (IntegrateHKIDApi.isFullScreen()) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }

                verificationCallback.onCancel(dialog, cancelAction);
            }
        });

        if (verificationCallback != null) {
            cardCustomViewInfo.setSurfaceView(getVisibleArea());
            // Same shift as in updateGuideFrame: the guide is computed in surface coordinates and
            // moved down by the surface's top.
            Rect r = mCardScanner.getGuideFrame(cardCustomViewInfo.getSurfaceView().width(), cardCustomViewInfo.getSurfaceView().height());
            r.top = r.top + cardCustomViewInfo.getSurfaceView().top;
            r.bottom = r.bottom + cardCustomViewInfo.getSurfaceView().top;
            cardCustomViewInfo.setGuideFrame(r);
            cardCustomViewInfo.setRotation(0);
            cardCustomViewInfo.setCardType(CardCustomViewInfo.CardType.card2018);
            verificationCallback.onCardCaptureView(getApplicationContext(), getDelegate(), cardCustomViewInfo);
        }
    }

    @Override
    public final String getInstruction() {
        return overlay.getScanInstructions();
    }

}
