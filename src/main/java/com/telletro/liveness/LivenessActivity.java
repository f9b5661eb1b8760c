/*
 * Runs a blink-based liveness capture with the front camera and returns the outcome to the
 * launching activity through setResult. Accelerometer and magnetometer readings in onSensorChanged
 * decide whether the phone is held upright. Only then do detection callbacks from
 * CustomFaceDetector advance the status kept in capturingStatus. Because this activity is that
 * object's listener, onLivenessStateChanged and onDevicePositionChanged then update the mask,
 * instructions, voice prompts and a random one-to-three second countdown. A blink during the
 * countdown, or no blink after it, raises an alert and restarts the sequence; a second blink at
 * the right time marks success. The open-eyes and closed-eyes frames are then packed by
 * combineTwoSelfies into one file, and every exit goes through setResultAndFinish.
 */
package com.telletro.liveness;

import binderSdk.StringConcatHelper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics2;
import app.platform.ReceiverUtils;
import camera.CameraSource;
import camera.Frame2;
import capture.CapturingStatus;
import capture.CircleArea;
import detection.FaceDetectionCallback;
import face.Face;
import face.FaceProcessor;
import face.NativeFaceDetector;
import facebridge.FaceDetectorBuilder;
import fileutil.FileUtils;

import com.google.android.gms.vision.face.internal.client.zze;
import com.telletro.callback.CancelAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CameraUnavailableException;
import com.telletro.card.R;
import com.telletro.card.Util;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.TimerCallback;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.card.scan.PresentationActivity;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own listener for sensors, clicks, the session timer, text-to-speech
 * start-up, face-detection callbacks and capture-status changes. Detection callbacks may come off
 * the main thread, which is why UI changes in those paths go through runOnUiThread.
 */
public class LivenessActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, TimerCallback, TtsInitCallback, FaceDetectionCallback, CapturingStatus.StatusListener {

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int PERMISSION_REQUEST_ID = 11;

    private VerificationCallback verificationCallback;
    private LivenessCustomViewCallback livenessCustomViewCallback;

    private CaptureType captureType;

    private CameraSourcePreview cameraSourcePreview;
    private GraphicOverlay graphicOverlay;
    private CameraSource cameraSource = null;
    private CustomFaceDetector customFaceDetector;

    /**
     * Passed to graphicOverlay.setThresholdBlink during initialize; it is not read anywhere else
     * in this class.
     */
    private int blinkTimes = 2;

    /**
     * Guard so that noGravitySensorAndQuit sets result 5 and calls finish at most once, even
     * though initialize can call it twice.
     */
    private boolean terminateActivity = false;
    /**
     * Set when BLINKED_TWICE arrives. From then on onLivenessStateChanged, onDevicePositionChanged
     * and updateMask return at once, so a late timer or sensor event cannot change a finished
     * capture.
     */
    private boolean isCapturedSuccess = false;

    private TimeoutEventReceiver timeoutEventReceiver;
    private CountDownTimer mainTimer;
    /**
     * Session limit in seconds, read from the intent; mainTimer runs for timerDuration * 1000 ms
     * and no timer is created when it is zero or negative.
     */
    private int timerDuration;
    /**
     * Built on the first updateDetectionArea call and shared with customFaceDetector; later calls
     * keep this first area for the life of the activity.
     */
    private CircleArea detectionArea;

    /**
     * Never set to true in this class, so finishDetection always goes on to take a still picture
     * after combining the selfies.
     */
    private boolean showPreview = false;
    /**
     * Read by disableSecondaryDisplay and by the built-in cancel page; setupConfiguration sets it
     * to true.
     */
    private boolean secureMode = true;
    private String locale = "EN";
    /**
     * Relative output directory: the intent's "tlk.card.path" with "/liveness" appended.
     * combineTwoSelfies writes under the app files directory at this path.
     */
    private String filePath;

    private Bitmap openEyesBitmap, closeEyesBitmap, rotatedBitmap;
    /**
     * JPEG bytes of the open-eyes frame, kept so that finishAction can return them as
     * "com.telletro.card.previewImage" when the capture type is LIVENESS.
     */
    private byte[] previewImg;

    private OrientationEventListener orientationListener;
    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;
    private List<PresentationActivity> presentations = new ArrayList<>();
    private TextView instr;
    private TextView instrSecond;
    private ConstraintLayout instrBg;
    private View livenessMask;
    private ImageView maskImg;
    private ConstraintLayout maskLayout;

    private ConstraintLayout previewBtn;

    private LanguageTTSHelper languageTTSHelper;
    private CapturingStatus capturingStatus;

    /**
     * Asset name handed to CapturedDataHelper.b for each selfie block in combineTwoSelfies; it is
     * set once in initialize.
     */
    private String RSAKeyAlias;

    /**
     * Chooses between the AlertDialog.Builder style and the full dialog style in alertAction; it
     * is read from "tlk.card.default.flip.dialog".
     */
    private boolean defaultDialog = false;

    //Sensors
    private float[] accelerometerValues = new float[3];
    /**
     * The latest accelerometer and magnetic readings. Both are needed by
     * SensorManager.getRotationMatrix on every event, so each sensor's array is kept until that
     * sensor reports again.
     */
    private float[] magneticFieldValues = new float[3];
    private SensorManager mSensorManager;
    private Sensor accelerometer;
    private Sensor magnetic;

    /**
     * Sliding windows of at most 20 pitch and roll samples in degrees, filled by onSensorChanged.
     * The averaged pitch smooths out hand shake before the device position is chosen.
     */
    private List<Float> pitches;
    private List<Float> rolls;

    private ImageView countdownImg;
    private ImageView clockIcon;
    private LinearLayout customCountdown;
    /**
     * Countdown that times the gap between the first and second blink; it is created by
     * recreateBlinkTimer and cancelled on pause, when the eyes leave the circles, or when the
     * phone is not held level.
     */
    private CountDownTimer blinkTimer;

    /**
     * Non-null only while a 500 ms delayed hide of the mask is pending, so repeated horizontal
     * readings in that time do not queue more hides.
     */
    private Handler maskDelayer;

    /**
     * Path returned by writeToFile for the packed selfie file; finishAction returns it as
     * "tlk.card.liveness" and deleteFileClearImg removes it on retake.
     */
    private String livenessFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                // A newly attached display is covered at once rather than waiting for the next
                // onResume check.
                disableSecondaryDisplay();
            }

            @Override
            public void onDisplayRemoved(int displayId) {

            }

            @Override
            public void onDisplayChanged(int displayId) {

            }
        };
        int rc = checkSelfPermission(Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            initialize();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_ID);
        }
    }

    /**
     * Initialization place.
     */
    private void initialize() {
        // Setup order matters: configuration (locale, output path, timers) first, then layout
        // inflation, views, camera check, the face pipeline and finally the sensors. A
        // configuration failure finishes with result 8 before any view is inflated.
        try {
            setupConfiguration(getIntent());
        } catch (SystemErrorException e) {
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResultAndFinish(8, intent);
            return;
        }

        // Inflated after setupConfiguration so the locale chosen there is already applied to the
        // resources used by this layout.
        setContentView(R.layout.tlk_liveness_main);

        // The full-screen option also lets content draw into the short-edge display cutout.
        if (IntegrateHKIDApi.isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (IntegrateHKIDApi.getVerificationCallback() != null) {
            verificationCallback = IntegrateHKIDApi.getVerificationCallback();
        }

        if (IntegrateHKIDApi.getLivenessCustomViewCallback() != null) {
            livenessCustomViewCallback = IntegrateHKIDApi.getLivenessCustomViewCallback();
        }

        // With a custom view callback, the host app builds its own view on the root and gets a
        // cancel hook that runs cancelAction. Without one, the built-in sub view is made visible
        // and its header is filled in.
        if (livenessCustomViewCallback != null) {
            LivenessCustomViewInfo livenessCustomViewInfo = new LivenessCustomViewInfo();
            livenessCustomViewInfo.setOnLivenessCancelListener(new LivenessCustomViewInfo.OnLivenessCancelListener() {
                @Override
                public void onCancel() {
                    cancelAction();
                }
            });
            livenessCustomViewCallback.onLivenessCustomView(this,
                    (ViewGroup) getWindow().getDecorView().getRootView(),
                    livenessCustomViewInfo);
        } else {
            ConstraintLayout livenessSubView = findViewById(R.id.tlk_liveness_sub_view);
            livenessSubView.setVisibility(View.VISIBLE);

            TextView header = findViewById(R.id.tlk_liveness_header);
            header.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_HEADER));
        }

        // The header is set again whenever the layout still has it, because the custom-view branch
        // above does not touch it.
        TextView title = findViewById(R.id.tlk_liveness_header);
        if (title != null) {
            title.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_HEADER));
        }

        // capturingStatus holds the liveness status, the device position and the allowBlink flag.
        // Setting this activity as its listener routes every change back to onLivenessStateChanged
        // and onDevicePositionChanged.
        capturingStatus = new CapturingStatus();
        capturingStatus.listener = this;

        RSAKeyAlias = "rsapublickey.der";

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays for the
        // whole session, not only when secureMode is checked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        instr = findViewById(R.id.tlk_liveness_instr);
        instrSecond = findViewById(R.id.tlk_liveness_instr_second);
        clockIcon = findViewById(R.id.tlk_liveness_clock);
        customCountdown = findViewById(R.id.tlk_liveness_custom_countdown);
        countdownImg = findViewById(R.id.tlk_liveness_countdown);
        instrBg = findViewById(R.id.tlk_liveness_instr_bg);
        maskLayout = findViewById(R.id.tlk_liveness_mask_layout);

        livenessMask = findViewById(R.id.tlk_liveness_mask);
        maskImg = findViewById(R.id.tlk_liveness_mask_img);
        TextView maskHeader = findViewById(R.id.tlk_liveness_mask_header);
        maskHeader.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_LIFT_UP_INSTR));

        // The helper reports back through onTtsInitSuccess or onTtsInitFailed; the first voice
        // prompt is queued only after a successful start.
        languageTTSHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);

        // Any exception from the hardware check or the action bar handling ends the activity with
        // result 8 and the exception message.
        try {
            checkCamera();
            android23AndAboveHandleCamera();
        } catch (Exception e) {
            handleGeneralExceptionError(e);
        }


        // graphicOverlay must be found before createCameraSource, because createFaceDetector hands
        // it to the FaceTracker that draws detection results.
        cameraSourcePreview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.faceOverlay);
        graphicOverlay.setThresholdBlink(blinkTimes);
        graphicOverlay.setFaceDetectionCallback(this);

        createCameraSource();
        // The orientation listener has an empty callback; onResume and onPause only enable and
        // disable it.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        };

        View cancelBtn = findViewById(R.id.tlk_header_cancel_btn);
        cancelBtn.setOnClickListener(this);

        ImageView retake = findViewById(R.id.tlk_preview_retake);
        ImageView confirm = findViewById(R.id.tlk_preview_confirm);
        previewBtn = findViewById(R.id.tlk_liveness_preview_btns);
        retake.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Both an accelerometer and a magnetic sensor are required to compute pitch and roll; if
        // either is absent the activity ends with result 5.
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            noGravitySensorAndQuit();
        }
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer == null || magnetic == null) {
            noGravitySensorAndQuit();
        }

        // Created last, so the lists exist before onResume registers the sensor listener that
        // fills them.
        pitches = new ArrayList<>();
        rolls = new ArrayList<>();

    }

    /**
     * Creates the face detector and the camera source.
     */
    private void createCameraSource() {

        // Builds the face detector first and then a front CameraSource whose frame-processing
        // runnable feeds each preview frame to that detector. If the detector is not operational,
        // it is released and the activity finishes with result 7.
        Context context = getApplicationContext();

        if (customFaceDetector != null) {
            customFaceDetector.release();
        }
        customFaceDetector = createFaceDetector(context);

        if (!customFaceDetector.isOperational()) {
            customFaceDetector.release();
            setResultAndFinish(7, null);
            return;
        }

        CameraSource source = new CameraSource();
        if (context == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        if (customFaceDetector == null) {
            throw new IllegalArgumentException("No detector supplied.");
        }
        // The application context is stored, so the camera source does not keep the activity
        // alive.
        source.context = context;
        // Front camera, 640x480 preview at 20 fps with auto focus
        source.facing = 1;
        source.requestedPreviewWidth = 640;
        source.requestedPreviewHeight = 480;
        source.requestedFps = 20.0f;
        source.autoFocusEnabled = true;
        // FrameProcessingRunnable is an inner class of CameraSource, so it is created through the
        // source instance and is tied to that source.
        source.frameProcessor = source.new FrameProcessingRunnable(customFaceDetector);

        cameraSource = source;

    }

    @NonNull
    private CustomFaceDetector createFaceDetector(Context context) {
        zze options = new zze();
        options.mode = 0;
        options.landmarkType = 1;
        options.zzcn = 1;
        options.zzcm = true;
        options.trackingEnabled = false;
        // Proportional minimum face size 0.35: faces that fill less than this share of the frame
        // are not reported, which keeps the user close to the camera.
        options.proportionalMinFaceSize = 0.35f;

        NativeFaceDetector native_detector = new NativeFaceDetector(new FaceDetectorBuilder(context, options));
        CustomFaceDetector detector = new CustomFaceDetector(native_detector, this);

        FaceTracker tracker = new FaceTracker(graphicOverlay);
        FaceProcessor faceProcessor = new FaceProcessor(detector, tracker);

        detector.setProcessor(faceProcessor);
        return detector;
    }

    /**
     * Converts an NV21 preview frame to a Bitmap by compressing the whole frame to JPEG at quality
     * 100 and decoding it again. This is a full encode and decode on every call.
     */
    private Bitmap frameToBitmap(Frame2 frame) {
        YuvImage image = new YuvImage(frame.getBuffer().array(),
                ImageFormat.NV21, frame.size.width, frame.size.height, null);
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, frame.size.width, frame.size.height), 100, byteOutputStream);
        byte[] jpegArray = byteOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);

    }

    /**
     * Runs a separate detector, built with landmarks and tracking off, on a one-third-size copy of
     * the bitmap. It returns true when at least one face is found, and false when none is found or
     * the detector is not operational. The detector is released before returning.
     */
    private boolean hasFace(Bitmap b) {

        Context context = getApplicationContext();
        zze options = new zze();
        options.mode = 0;
        options.landmarkType = 0;
        options.zzcn = 0;
        options.zzcm = false;
        options.trackingEnabled = false;
        options.proportionalMinFaceSize = -1.0f;


        NativeFaceDetector checkDetector = new NativeFaceDetector(new FaceDetectorBuilder(context, options));
        if (!checkDetector.isOperational()) {
            checkDetector.release();
            return false;
        }

        Frame2 frame = new Frame2();

        // Scaling down by 3 cuts detection cost. For example, a 480x640 frame becomes 160x213,
        // because integer division drops the remainder of 640 / 3.
        Bitmap scaledB = Bitmap.createScaledBitmap(b, b.getWidth() / 3, b.getHeight() / 3, false);
        int width = scaledB.getWidth();
        int height = scaledB.getHeight();

        frame.bitmap = scaledB;
        Frame2.Size size = frame.size;
        size.width = width;
        size.height = height;

        ByteBuffer byteBuffer = frame.buffer;

        SparseArray<Face> faces = checkDetector.detect(frame);

        Face largestFace = null;
        for (int i = 0; i < faces.size(); i++) {
            if (faces.valueAt(i) != null) {
                if (largestFace == null) {
                    largestFace = faces.valueAt(i);
                } else if (largestFace.score < faces.valueAt(i).score) {
                    largestFace = faces.valueAt(i);
                }
            }
        }

        checkDetector.release();
        // Only the count of faces decides the result; combineTwoSelfies uses a false result to
        // rotate both images by 180 degrees.
        return faces.size() != 0;

    }

    @Override
    public boolean onCloseEyesImgDetected(Frame2 frame2) {
        closeEyesBitmap = frameToBitmap(frame2);
        Matrix matrix = new Matrix();
        // Landscape frames are turned 90 degrees counter-clockwise. For example, a 640x480 frame
        // becomes 480x640; a frame that is already portrait is kept as decoded.
        if (closeEyesBitmap.getWidth() > closeEyesBitmap.getHeight()) {
            matrix.postRotate(-90);
            closeEyesBitmap = Bitmap.createBitmap(closeEyesBitmap, 0, 0, closeEyesBitmap.getWidth(), closeEyesBitmap.getHeight(), matrix, true);
        }

        return hasClosedEyesShot();
    }

    @Override
    public boolean onOpenEyesImgDetected(Frame2 frame2) {
        openEyesBitmap = frameToBitmap(frame2);
        Matrix matrix = new Matrix();
        if (openEyesBitmap.getWidth() > openEyesBitmap.getHeight()) {
            matrix.postRotate(-90);
            openEyesBitmap = Bitmap.createBitmap(openEyesBitmap, 0, 0, openEyesBitmap.getWidth(), openEyesBitmap.getHeight(), matrix, true);
        }
        return hasOpenEyesShot();
    }


    /**
     * Restarts the camera.
     */
    @Override
    public void onResume() {

        super.onResume();

        // A null handler delivers display events on the calling thread's looper, here the main
        // thread.
        displayManager.registerDisplayListener(displayListener, null);
        // check for attached presentation display when resume the app
        if (displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0) {
            // Presentation displays attached while the activity was paused are covered here, since
            // the listener was not registered to see them added.
            disableSecondaryDisplay();
        }

        if (orientationListener != null) {
            orientationListener.enable();
        }
        // SENSOR_DELAY_GAME gives frequent updates, so the 20-sample window in onSensorChanged
        // fills quickly.
        if (mSensorManager != null) {
            if (accelerometer != null && magnetic != null) {
                mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        // startCameraSource ends the activity with result 6 when the services check fails.
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {

        super.onPause();

        displayManager.unregisterDisplayListener(displayListener);


        if (cameraSourcePreview != null) {
            cameraSourcePreview.stop();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }

        // Stop speaking

        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }

        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

        // Cancelling here stops a countdown from finishing in the background and posting
        // BLINKED_SLOWER while the user is away.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }

    }

    /**
     * Releases the resources associated with the camera source, the associated detector, and the
     * rest of the processing pipeline.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cameraSource != null) {
            // A NullPointerException from release is caught, and the reference is cleared so no
            // later code tries to use that source again.
            try {
                cameraSource.release();
            } catch (NullPointerException e) {
                cameraSource = null;
                e.printStackTrace();
            }
        }


        if (customFaceDetector != null) {
            customFaceDetector.release();
        }

        dismissPresentations();

        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (graphicOverlay != null) {
            mSensorManager.unregisterListener(this);
        }

        if (mainTimer != null) {
            mainTimer.cancel();
        }

        // Pairs with the registration in setupConfiguration; it is skipped when setupConfiguration
        // failed before the receiver was created.
        if (timeoutEventReceiver != null) {
            unregisterReceiver(timeoutEventReceiver);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Callback for the result of the camera permission request.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Responses to other request codes are ignored.
        if (requestCode != PERMISSION_REQUEST_ID) {
            return;
        }

        // Only CAMERA is requested, so the loop normally sees one result. A denial finishes with
        // result 4, and a grant runs the setup that onCreate skipped.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                setResultAndFinish(4, null);
            } else {
                //everything granted
                createCameraSource();
                initialize();
            }
        }

    }

    /**
     * A non-zero code from the services check finishes with result 6. The preview is still started
     * here, because finish only takes effect later.
     */
    private void startCameraSource() {

        // check that the device has play services available.
        int code = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != 0) {
            setResultAndFinish(6, null);
        }

        if (cameraSource != null) {
            try {
                // Starting the preview with the overlay links camera frames to the drawing
                // surface. If start fails with an IOException, the source is released and cleared
                // so later calls skip it.
                cameraSourcePreview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                e.printStackTrace();
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void updateDetectionArea(Point eyeL, Point eyeR, int previewWidth, int displayWidth, int offset, int resolutionWidth) {
        if (detectionArea == null) {
            detectionArea = new CircleArea(
                    eyeL,
                    eyeR,
                    (float) (previewWidth - displayWidth) / 2,
                    resolutionWidth);
            // The same area and widths are passed to customFaceDetector so that detection uses the
            // geometry the overlay draws.
            customFaceDetector.setDetectionArea(detectionArea);
            customFaceDetector.setCanvasWidth(previewWidth);
            customFaceDetector.setDisplayWidth(displayWidth);
            customFaceDetector.setPreviewWidth(offset);
        }
    }

    @Override
    public boolean allowToBlink() {
        if (capturingStatus == null) {
            return false;
        }
        return capturingStatus.allowBlink;

    }

    @Override
    public void onDevicePositionChanged(DevicePositionStatus status) {

        if (isCapturedSuccess) {
            return;
        }

        switch (status) {
            case INVALID_POSITION_UP_3:
                // A custom image list is used only when it has exactly seven entries; any other
                // size falls back to the bundled drawables.
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(6));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_6);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());

                break;
            case INVALID_POSITION_UP_2:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(5));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_5);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());

                break;
            case INVALID_POSITION_UP_1:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(4));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_4);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
                break;
            case VALID_POSITION_HORIZONTAL:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(3));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_3);
                }
                // Level position hides the mask only after 500 ms, then restarts detection from
                // EYES_OUTSIDE_THE_CIRCLES. The null check stops repeated level readings from
                // queueing several hides.
                if (maskDelayer == null) {
                    maskDelayer = new Handler();
                    maskDelayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateMask(false);
                            maskDelayer = null;
                            capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                            graphicOverlay.setInvalidPosition(false);

                        }
                    }, 500);
                }

                break;
            case INVALID_POSITION_DOWN_1:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(2));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_2);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());

                break;
            case INVALID_POSITION_DOWN_2:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(1));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_1);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());

                break;
            case INVALID_POSITION_DOWN_3:
                if (IntegrateHKIDApi.getLivenessResId() != null && IntegrateHKIDApi.getLivenessResId().size() == 7) {
                    maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(0));
                } else {
                    maskImg.setImageResource(R.drawable.tlk_liveness_mask_0);
                }
                capturingStatus.updateStatus(LivenessStatus.AWAIT);
                graphicOverlay.setInvalidPosition(true);
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());

                break;
            default:
                break;
        }

        // The custom-view callback gets the current liveness status together with the new
        // position, so it can redraw its own overlay.
        if (livenessCustomViewCallback != null) {

            livenessCustomViewCallback.onLivenessStatusUpdate((ViewGroup) getWindow().getDecorView().getRootView(),
                    capturingStatus.status,
                    status);
        }
    }

    /*
     * TTS
     * */
    @Override
    public void onTtsInitSuccess() {

        if (!isFinishing()) {
            // Get selected language/locale. If not available, set default
            SharedPreferences sharedPref =
                    getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE);
            String defaultLang = locale;
            String lang = sharedPref.getString("tlk.config.voice.over.language", defaultLang);

            // Language set
            languageTTSHelper.setLanguage(lang);
            String md = LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE);
            languageTTSHelper.addToSpeakQueue(md);

        }

    }

    @Override
    public void onTtsInitFailed() {
        languageTTSHelper.shutdown();
    }

    /**
     * Reads the configuration from the launching intent.
     *
     * @param resultIntent the launching intent
     */
    public void setupConfiguration(Intent resultIntent) throws SystemErrorException {

        // Get Scan Type
        // Retrieve the configuration
        if (!getIntent().hasExtra("tlk.card.scan.type")) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        // valueOf needs the extra to match a CaptureType constant name exactly; any other value
        // is treated as a missing configuration.
        try {
            captureType = CaptureType.valueOf(getIntent().getStringExtra("tlk.card.scan.type"));
        } catch (IllegalArgumentException e) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        if (!resultIntent.hasExtra("tlk.card.path")) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        filePath = resultIntent.getStringExtra("tlk.card.path");
        // For example, a path of "session" becomes "session/liveness", which is then used relative
        // to the app files directory.
        filePath = StringConcatHelper.concat(new StringBuilder(), filePath, "/liveness");

        Context context = getApplicationContext();
        String directoryPath = filePath;
        if (!TextUtils.isEmpty(directoryPath)) {
            // Any output left from an earlier run in the same directory is deleted before capture
            // starts.
            final File dir = new File(context.getFilesDir(), directoryPath);
            if (dir.exists()) {
                FileUtils.delete(dir);
            }
        }

        // Set locale
        if (!resultIntent.hasExtra("com.telletro.card.languageOrLocale")) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        locale = resultIntent.getStringExtra("com.telletro.card.languageOrLocale");

        // Default dialog
        if (!resultIntent.hasExtra("tlk.card.default.flip.dialog")) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        defaultDialog = resultIntent.getBooleanExtra("tlk.card.default.flip.dialog", true);

        if (!resultIntent.hasExtra("tlk.card.timerDuration.duration")) {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        timerDuration = resultIntent.getIntExtra("tlk.card.timerDuration.duration", 600);
        // For example, a duration of 120 gives a 120000 ms timer. Its onFinish ends the activity
        // through onFinishActivity with result 2; the 250 ms ticks do nothing.
        if (timerDuration > 0) {
            mainTimer = new CountDownTimer(timerDuration * 1000, 250) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // DO NOTHING
                }

                @Override
                public void onFinish() {
                    onFinishActivity();
                }
            };
            mainTimer.start();
        }

        // Secure mode is always on; it disables the secondary displays
        secureMode = true;
        // Custom the texts
        LocaleUtils.updateResources(this, locale);
        LocaleUtils.updateLocale(this, locale);

        // The receiver is registered with the permission packageName + ".SEND_TIMEOUT_SMS", so
        // only senders holding that permission can deliver "TIMEOUTACTION"; onDestroy unregisters
        // it.
        timeoutEventReceiver = new TimeoutEventReceiver(this);

        ReceiverUtils.registerReceiver(this,
                timeoutEventReceiver,
                new IntentFilter("TIMEOUTACTION"),
                getApplication().getPackageName() + ".SEND_TIMEOUT_SMS",
                null,
                Context.RECEIVER_EXPORTED);


        Analytics2.logEvent(this, "page_view", "ekyc_selfie");

    }


    @Override
    public void onFinishActivity() {
        setResultAndFinish(2, null);
    }

    /**
     * Uses the platform action bar; when the theme provides none, nothing is hidden.
     */
    public void showCameraScannerOverlay() {
        // Hide the action bar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

    }

    @Override
    public void onBackPressed() {
        // DO NOTHING
    }


    /**
     * Returns the exception message under "tlk.card.error" with result 8; the message may be null.
     */
    private void handleGeneralExceptionError(Exception e) {
        Intent intent = new Intent();
        intent.putExtra("tlk.card.error", e.getMessage());

        setResultAndFinish(8, intent);
    }


    private void android22AndBelowHandleCamera() {
        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        showCameraScannerOverlay();
    }

    private void android23AndAboveHandleCamera() {
        showCameraScannerOverlay();
    }

    /**
     * Each failure finishes with result 8 and a localized resource string under "tlk.card.error":
     * one for unsupported hardware and another when the camera cannot be reached.
     */
    private void checkCamera() {
        try {
            if (!Util.hardwareSupported()) {
                Resources resources = getResources();
                String hardwareError = resources.getString(R.string.ERROR_NO_DEVICE_SUPPORT);
                Intent intent = new Intent();
                intent.putExtra("tlk.card.error", hardwareError);
                setResultAndFinish(8, intent);
            }
        } catch (CameraUnavailableException e) {
            Resources resources = getResources();
            String connectionFailError = resources.getString(R.string.ERROR_CAMERA_CONNECT_FAIL);
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", connectionFailError);

            setResultAndFinish(8, intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void disableSecondaryDisplay() {
        // Disable the secondary display
        if (secureMode) {
            dismissPresentations();
            Display[] displays = displayManager.getDisplays();
            if (displays.length > 1) {
                int displayIdx = 0;
                for (Display display : displays) {

                    // If this is default display
                    if (displayIdx == 0) {
                        displayIdx++;
                    } else {
                        // Present content on the secondary display
                        PresentationActivity presentation = new PresentationActivity(this, display);
                        presentation.show();
                        presentations.add(presentation);
                    }
                }
            }
        }
    }

    private void dismissPresentations() {
        for (PresentationActivity presentation : presentations) {
            presentation.dismiss();
        }
        presentations.clear();
    }

    /**
     * Success path: the packed file path is always returned. The JPEG preview bytes are added only
     * for the LIVENESS capture type, and result 1 with data keeps the output files.
     */
    private void finishAction() {

        Intent intent = new Intent();
        if (captureType == CaptureType.LIVENESS) {
            // Return the image result
            intent.putExtra("com.telletro.card.previewImage", previewImg);
        }

        intent.putExtra("tlk.card.liveness", livenessFilePath);
        setResultAndFinish(1, intent);
    }

    /*
     * Handle the cancel action
     * */
    public void cancelAction() {
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
        onPause();
        // This reads the static IntegrateHKIDApi setting, not the defaultDialog field taken from
        // the intent.
        if (IntegrateHKIDApi.isDefaultDialog()) {
            setResultAndFinish(0, null);
        } else {
            int couponFullScreenTheme = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
            final Dialog dialog = new Dialog(LivenessActivity.this, couponFullScreenTheme);
            if (IntegrateHKIDApi.isFullScreen()) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // Non-cancelable dialogs force the user to choose confirm or deny, and denial is what
            // calls onResume to restart the capture.
            dialog.setCancelable(false);
            CancelAction cancelAction = new CancelAction();
            cancelAction.setOrientation(CancelAction.Orientation.portrait);
            cancelAction.setOnCancelListener(new CancelAction.OnCancelListener() {
                @Override
                public void onCancelConfirm() {
                    setResultAndFinish(0, null);
                    dialog.dismiss();
                }

                @Override
                public void onCancelDenied() {

                    onResume();
                    dialog.dismiss();

                    if (mainTimer != null) {
                        mainTimer.cancel();
                        mainTimer.start();
                    }
                }
            });


            // The host receives an empty themed Dialog and a CancelAction. It must call the
            // listener's confirm or deny, because those run setResultAndFinish or onResume.
            if (verificationCallback != null) {
                verificationCallback.onCancel(dialog, cancelAction);
            } else {
                final Dialog cancelPageDialog = new Dialog(LivenessActivity.this, android.R.style.Theme_Black_NoTitleBar);
                cancelPageDialog.setContentView(R.layout.tlk_cancel_page);
                cancelPageDialog.setCancelable(false);

                TextView cancelInstr = cancelPageDialog.findViewById(R.id.tlk_cancel_instr);
                if (cancelInstr != null) {
                    cancelInstr.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
                }

                // The cancel page gets its own FLAG_SECURE, because a Dialog has a separate window
                // from the activity.
                if (cancelPageDialog.getWindow() != null && secureMode) {
                    cancelPageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }

                final Button cancelYes = cancelPageDialog.findViewById(R.id.tlk_cancel_confirm);
                cancelYes.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
                cancelYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button disables itself on its first tap, so a double tap cannot
                        // finish the activity or resume it twice.
                        cancelYes.setClickable(false);

                        // All canceled
                        setResultAndFinish(0, null);
                        cancelPageDialog.dismiss();
                    }
                });

                final Button cancelNo = cancelPageDialog.findViewById(R.id.tlk_cancel_denied);
                cancelNo.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
                cancelNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelNo.setClickable(false);
                        onResume();
                        cancelPageDialog.dismiss();

                        if (mainTimer != null) {
                            mainTimer.cancel();
                            mainTimer.start();
                        }
                    }
                });

                // With setCancelable(false) this path is normally not reached. It resumes the
                // capture the same way as the No button.
                cancelPageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog1) {
                        onResume();
                        cancelPageDialog.dismiss();
                    }
                });

                cancelPageDialog.show();
            }


        }


    }

    /**
     * Invalidates the overlay and stops the preview before returning the result, so no more frames
     * reach the detector during finish.
     */
    public void onImgDetected() {
        Analytics2.logEvent(this, "event", "complete_selfie_capture");
        graphicOverlay.invalidate();
        cameraSourcePreview.stop();
        finishAction();
    }


    /**
     * Writes the output of CapturedDataHelper.c for the given bytes under
     * filesDir/directoryPath/fileName.jpg, creating missing folders first. Write failures end the
     * activity with result 8 and an error under "tlk.card.error".
     */
    private String writeToFile(byte[] bytes,
                               String directoryPath,
                               RawDataAttribute attribute,
                               String fileName) {
        FileOutputStream os = null;
        Context context = getApplicationContext();

        // get app internal storage dir
        String imagePath = context
                .getFilesDir()
                .getAbsolutePath();

        // Create the directory under the app's files dir
        final File dir = new File(imagePath, directoryPath);
        // If not exists, create the parent folder
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Now create the file path
        String fullImgPath = dir.getAbsolutePath() + "/" + fileName + ".jpg";
        try {
            os = new FileOutputStream(fullImgPath);
            // The attribute's string name and the base64 setting from IntegrateHKIDApi are passed
            // on together with the raw bytes.
            os.write(CapturedDataHelper.c(getAssets(), bytes,
                    null, attribute.toString(), IntegrateHKIDApi.isEnableBase64Encoding()));
            os.close();
        } catch (SystemErrorException e) {
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());

            setResultAndFinish(8, intent);
        } catch (IOException e) {
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getMessage());

            setResultAndFinish(8, intent);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Intent intent = new Intent();
                    intent.putExtra("tlk.card.error", e.getMessage());
                    setResultAndFinish(8, intent);
                }
            }
        }
        return fullImgPath;
    }


    /**
     * Set response to the activity who started it and finish the activity
     *
     * @param resultCode - response code
     * @param intent     - data that will be returned to the activity who started it
     */
    private void setResultAndFinish(int resultCode, Intent intent) {
        if (resultCode != 1 || intent == null) {
            cleanImage();
        }

        setResult(resultCode, intent);
        finish();
    }

    /**
     * Does nothing when no path was configured, for example when setupConfiguration failed before
     * filePath was set.
     */
    private void cleanImage() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File f = new File(getApplicationContext().getFilesDir(), filePath);
        deleteRecursive(f);
    }

    /* Do recursive clean up the files*/
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }

    /**
     * Sets instruction text on the UI thread. The second line changes only for a non-empty string,
     * so passing null leaves its earlier text.
     */
    private void updateUiOnDetectionThread(final String instrStr, @Nullable final String secondStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instr.setText(instrStr);
                if (!TextUtils.isEmpty(secondStr)) {
                    instrSecond.setText(secondStr);
                }
            }
        });
    }

    @Override
    public void updateDetectionStatus(LivenessStatus status) {


        // For example, if the status is EYES_INSIDE_THE_CIRCLES and the detector reports
        // BLINKED_TWICE, no branch matches and the report is ignored, because the first blink has
        // to come first.
        if (capturingStatus.devicePosition == DevicePositionStatus.VALID_POSITION_HORIZONTAL
                && capturingStatus.status != LivenessStatus.AWAIT) {


            if (capturingStatus.status != LivenessStatus.EYES_OUTSIDE_THE_CIRCLES &&
                    status == LivenessStatus.EYES_OUTSIDE_THE_CIRCLES) {
                capturingStatus.allowBlink = false;
                capturingStatus.updateStatus(status);
            } else if (capturingStatus.status == LivenessStatus.EYES_OUTSIDE_THE_CIRCLES &&
                    status == LivenessStatus.EYES_INSIDE_THE_CIRCLES) {
                capturingStatus.allowBlink = true;
                capturingStatus.updateStatus(status);
            } else if (capturingStatus.status == LivenessStatus.EYES_INSIDE_THE_CIRCLES &&
                    status == LivenessStatus.BLINKED_ONCE) {
                capturingStatus.allowBlink = false;
                capturingStatus.updateStatus(status);
            } else if (capturingStatus.status == LivenessStatus.WAITING_FOR_BLINK_AGAIN &&
                    status == LivenessStatus.BLINKED_TWICE) {
                capturingStatus.allowBlink = false;
                capturingStatus.updateStatus(status);
            } else if ((capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC ||
                    capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS ||
                    capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS) &&
                    status == LivenessStatus.BLINKED_EARLIER) {
                capturingStatus.allowBlink = false;
                capturingStatus.updateStatus(status);
            }
        } else {
            // When the phone is not level or detection is paused, a running countdown is stopped
            // so it cannot later report BLINKED_SLOWER for an attempt that was already
            // interrupted.
            if (blinkTimer != null) {
                blinkTimer.cancel();
                blinkTimer = null;
            }
        }
    }

    @Override
    public void onLivenessStateChanged(LivenessStatus status) {

        if (isCapturedSuccess) {
            return;
        }


        switch (status) {
            case EYES_OUTSIDE_THE_CIRCLES:
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                    blinkTimer = null;
                }
                // Leaving the circles restarts everything: countdown cancelled, detector blink
                // count reset, guide colour reset and cached frames recycled, so a later attempt
                // cannot mix in frames from this one.
                customFaceDetector.resetCount();
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
                clearCachedImages();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);
                        countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
                    }
                });
                updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_EYES_IN_CIRCLES), null);
                break;

            case EYES_INSIDE_THE_CIRCLES:
                graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessDetectingColor());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);
                        countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
                    }
                });

                // stop() clears any prompt still being spoken, so the blink instruction is heard
                // at once.
                languageTTSHelper.stop();
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_BLINK));
                updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK), null);
                break;

            case BLINKED_ONCE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);
                        countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
                    }
                });
                // The first blink starts the random countdown; recreateBlinkTimer itself moves the
                // status to the matching countdown state.
                recreateBlinkTimer();
                break;
            case BLINKED_ONCE_AND_COUNTDOWN_1_SEC:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instrSecond.setVisibility(View.VISIBLE);
                        clockIcon.setVisibility(View.VISIBLE);
                        // A custom countdown list is used only with exactly three images, at index
                        // 0 for one second, 1 for two and 2 for three; otherwise the text line and
                        // a bundled clock drawable are shown.
                        if (IntegrateHKIDApi.getCountdownResId() != null && IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
                            countdownImg.setImageResource(IntegrateHKIDApi.getCountdownResId().get(0));
                            countdownImg.setVisibility(View.VISIBLE);
                        } else {
                            countdownImg.setVisibility(View.GONE);
                            updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
                                    LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                            clockIcon.setImageResource(R.drawable.tlk_second_one);
                            customCountdown.setVisibility(View.VISIBLE);
                        }
                    }
                });

                languageTTSHelper.stop();
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1));
                break;
            case BLINKED_ONCE_AND_COUNTDOWN_2_SECS:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instrSecond.setVisibility(View.VISIBLE);
                        clockIcon.setVisibility(View.VISIBLE);
                        if (IntegrateHKIDApi.getCountdownResId() != null && IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
                            countdownImg.setImageResource(IntegrateHKIDApi.getCountdownResId().get(1));
                            countdownImg.setVisibility(View.VISIBLE);
                        } else {

                            countdownImg.setVisibility(View.GONE);
                            updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
                                    LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                            clockIcon.setImageResource(R.drawable.tlk_second_two);
                            customCountdown.setVisibility(View.VISIBLE);
                        }
                    }
                });

                languageTTSHelper.stop();
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2));
                break;
            case BLINKED_ONCE_AND_COUNTDOWN_3_SECS:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.VISIBLE);
                        clockIcon.setVisibility(View.VISIBLE);
                        if (IntegrateHKIDApi.getCountdownResId() != null && IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
                            countdownImg.setImageResource(IntegrateHKIDApi.getCountdownResId().get(2));
                            countdownImg.setVisibility(View.VISIBLE);
                        } else {

                            countdownImg.setVisibility(View.GONE);
                            updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
                                    LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
                            clockIcon.setImageResource(R.drawable.tlk_second_three);
                            customCountdown.setVisibility(View.VISIBLE);
                        }
                    }
                });
                languageTTSHelper.stop();
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3));
                break;

            case WAITING_FOR_BLINK_AGAIN:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        instrSecond.setVisibility(View.GONE);
                        countdownImg.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
                    }
                });

                languageTTSHelper.stop();
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN));

                updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_NOW), null);
                break;

            case BLINKED_TWICE:
                // Set before finishDetection so that events raised during the slow packing and
                // picture steps are ignored.
                isCapturedSuccess = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);
                        countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
                    }
                });
                updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_CAPTURE_SUCCESS), null);
                finishDetection();
                break;

            // Blinking during the countdown is too early, and the alert resets the attempt; the
            // alert dialog has to be built on the UI thread.
            case BLINKED_EARLIER:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertAction(LivenessAlertAction.AlertType.earlier);
                    }
                });

                break;
            case BLINKED_SLOWER:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertAction(LivenessAlertAction.AlertType.slower);
                    }
                });
                break;

            case AWAIT:
                // Pausing resets the detector's blink count, so blinks made while the phone is
                // tilted or an alert is open are not counted later.
                customFaceDetector.resetCount();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        instrSecond.setVisibility(View.GONE);
                        clockIcon.setVisibility(View.GONE);


                    }
                });
                break;


        }

        // The custom-view callback gets the new liveness status together with the current device
        // position, the reverse order of the call in onDevicePositionChanged.
        if (livenessCustomViewCallback != null) {

            livenessCustomViewCallback.onLivenessStatusUpdate((ViewGroup) getWindow().getDecorView().getRootView(),
                    status,
                    capturingStatus.devicePosition);
        }
    }

    /**
     * Result 5 without data; the terminateActivity guard makes repeated calls harmless.
     */
    public void noGravitySensorAndQuit() {
        if (!terminateActivity) {
            terminateActivity = true;
            setResultAndFinish(5, null);
        }
    }

    /**
     * Packs the two selfies and then asks the camera for a full still picture, whose result goes
     * to a CameraPic delegate. A missing selfie or a packing error ends the activity with result
     * 8.
     */
    public void finishDetection() {


        try {
            combineTwoSelfies();
            if (!showPreview) {
                CameraPic cameraPic = new CameraPic(LivenessActivity.this);
                CameraSource source = cameraSource;
                // cameraLock is held while source.camera is read and takePicture is called, so the
                // camera found to be non-null is the one used for the picture.
                synchronized (source.cameraLock) {
                    Camera camera = source.camera;
                    if (camera != null) {
                        CameraSource.PictureStartCallback startCallback = new CameraSource.PictureStartCallback();
                        CameraSource.PictureDoneCallback doneCallback = source.new PictureDoneCallback();
                        doneCallback.delegate = cameraPic;
                        camera.takePicture(startCallback, null, null, doneCallback);
                    }
                }
            }

        } catch (SystemErrorException e) {
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());

            setResultAndFinish(8, intent);
        }


    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticFieldValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        }
        float[] values = new float[3];
        float[] R = new float[9];
        // getOrientation writes azimuth, pitch and roll in radians into values[0..2]; only pitch
        // and roll are used below.
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(R, values);


        // The oldest sample is dropped before a new one is added, so each window never holds more
        // than 20 entries.
        if (pitches.size() >= 20) {
            pitches.remove(0);
        }
        if (rolls.size() >= 20) {
            rolls.remove(0);
        }

        pitches.add((float) Math.toDegrees(values[1]));
        rolls.add((float) Math.toDegrees(values[2]));


        float sumPitch = 0;
        float sumRoll = 0;
        for (int i = 0; i < pitches.size(); i++) {
            sumPitch += pitches.get(i);
            sumRoll += rolls.get(i);
        }
        // For example, samples of -82, -84 and -86 average to -84, which falls in the level band.
        float averagePicth = sumPitch / pitches.size();
        float averageRolls = sumRoll / rolls.size();


        // A pitch between 0 and -80 counts as tilted and shows the mask. The current roll sample,
        // not the average, decides the direction: under 120 degrees gives the DOWN bands,
        // otherwise the UP bands. Each band is 26 degrees wide, so an average of -30 gives the
        // middle band, DOWN_2 or UP_2.
        if (averagePicth <= 0 && averagePicth > -80) {
            updateMask(true);
            if (Math.abs(Math.toDegrees(values[2])) < 120) {
                if (Math.abs(averagePicth) >= 0 && Math.abs(averagePicth) < 26) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_DOWN_3);

                } else if (Math.abs(averagePicth) >= 26 && Math.abs(averagePicth) < 52) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_DOWN_2);

                } else if (Math.abs(averagePicth) >= 52 && Math.abs(averagePicth) < 80) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_DOWN_1);

                }

            } else {
                if (Math.abs(averagePicth) >= 0 && Math.abs(averagePicth) < 26) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_UP_3);

                } else if (Math.abs(averagePicth) >= 26 && Math.abs(averagePicth) < 52) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_UP_2);

                } else if (Math.abs(averagePicth) >= 52 && Math.abs(averagePicth) < 80) {
                    capturingStatus.updatePosition(DevicePositionStatus.INVALID_POSITION_UP_1);

                }
            }
        } else if (averagePicth <= -80 && averagePicth > -90) {

            // Only an average in (-90, -80] is treated as level. Positive averages or values at
            // -90 or below leave the position unchanged.
            capturingStatus.updatePosition(DevicePositionStatus.VALID_POSITION_HORIZONTAL);
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tlk_header_cancel_btn) {
            // The status is reset before cancelAction, so the cached frames are cleared and the
            // attempt restarts if the user later declines to cancel.
            capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
            cancelAction();
        } else if (v.getId() == R.id.tlk_preview_confirm) {
            onImgDetected();
        } else if (v.getId() == R.id.tlk_preview_retake) {
            // Retake removes the packed file, hides the preview buttons and recycles both frames;
            // the capture continues from whatever status is currently set.
            deleteFileClearImg();
            previewBtn.setVisibility(View.GONE);
            graphicOverlay.setThumbnail(null);
            customFaceDetector.resetCount();
            if (openEyesBitmap != null) {
                openEyesBitmap.recycle();
            }
            if (closeEyesBitmap != null) {
                closeEyesBitmap.recycle();
            }

        }
    }

    /**
     * Runs on the main looper so the CountDownTimer is created on a thread with a looper and its
     * callbacks arrive on the UI thread. Any earlier countdown is cancelled first.
     */
    private void recreateBlinkTimer() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                }
                Random random = new Random();
                // The countdown length n is 1, 2 or 3 seconds, and the timer runs n + 5 seconds.
                // For n = 3 the timer lasts 8000 ms: under 7000 ms left it steps to 2, under 6000
                // to 1, and under 5000 it opens the blink window.
                int randomTime = random.nextInt(3) + 1;
                int randomTimeMil = randomTime + 5;

                if (randomTime == 1) {
                    capturingStatus.updateStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
                } else if (randomTime == 2) {
                    capturingStatus.updateStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
                } else if (randomTime == 3) {
                    capturingStatus.updateStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS);
                }

                blinkTimer = new CountDownTimer(randomTimeMil * 1000, 50) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each step compares whole seconds left (integer division) and moves down
                        // one state, so each displayed number lasts about one second whatever n
                        // was.
                        if (capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS) {
                            long sec = (millisUntilFinished) / 1000;
                            if (sec == 6) {
                                capturingStatus.updateStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
                            }
                        } else if (capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS) {
                            long sec = (millisUntilFinished) / 1000;
                            if (sec == 5) {
                                capturingStatus.updateStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
                            }
                        } else if (
                                capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC) {
                            long sec = (millisUntilFinished) / 1000;
                            if (sec == 4) {
                                capturingStatus.allowBlink = true;
                                capturingStatus.updateStatus(LivenessStatus.WAITING_FOR_BLINK_AGAIN);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        capturingStatus.allowBlink = false;
                        capturingStatus.updateStatus(LivenessStatus.BLINKED_SLOWER);
                    }
                };
                blinkTimer.start();

            }
        });
    }

    /**
     * Recycles only frames that are still live; the fields keep pointing at the recycled bitmaps,
     * so hasClosedEyesShot and hasOpenEyesShot report false afterwards.
     */
    public void clearCachedImages() {
        if (hasClosedEyesShot()) {
            closeEyesBitmap.recycle();
        }

        if (hasOpenEyesShot()) {
            openEyesBitmap.recycle();
        }
        customFaceDetector.clearCapturedFaceState();
    }


    /**
     * A frame counts only when present and not yet recycled.
     */
    public boolean hasClosedEyesShot() {
        return closeEyesBitmap != null && !closeEyesBitmap.isRecycled();

    }

    public boolean hasOpenEyesShot() {
        return openEyesBitmap != null && !openEyesBitmap.isRecycled();
    }

    /**
     * Needs both frames and throws MISSING_SELFIES otherwise. Both frames are encoded as JPEG,
     * each is combined with its name string and passed to CapturedDataHelper.b, and the two blocks
     * are joined with a length field and a fixed stamp before being written by writeToFile.
     */
    public void combineTwoSelfies() throws SystemErrorException {

        if (hasClosedEyesShot() && hasOpenEyesShot()) {

            Matrix matrix = new Matrix();

            // A frame in which the scaled check finds no face is taken to be upside down. Both
            // frames are rotated only when neither shows a face, so they always stay in the same
            // orientation.
            boolean isClosedEyeDataNeedToRotate = !hasFace(closeEyesBitmap);
            boolean isOpenEyeDataNeedToRotate = !hasFace(openEyesBitmap);


            if (isClosedEyeDataNeedToRotate && isOpenEyeDataNeedToRotate) {

                matrix.postRotate(180);
                closeEyesBitmap = Bitmap.createBitmap(closeEyesBitmap, 0, 0, closeEyesBitmap.getWidth(), closeEyesBitmap.getHeight(), matrix, true);
                openEyesBitmap = Bitmap.createBitmap(openEyesBitmap, 0, 0, openEyesBitmap.getWidth(), openEyesBitmap.getHeight(), matrix, true);

            }

            ByteArrayOutputStream closeEyesStream = new ByteArrayOutputStream();
            ByteArrayOutputStream openEyesStream = new ByteArrayOutputStream();

            // Each bitmap is recycled right after compressing; from here on only the byte arrays
            // hold the image data.
            closeEyesBitmap.compress(Bitmap.CompressFormat.JPEG, 100, closeEyesStream);
            byte[] closedImg = closeEyesStream.toByteArray();
            closeEyesBitmap.recycle();

            openEyesBitmap.compress(Bitmap.CompressFormat.JPEG, 100, openEyesStream);

            byte[] opensImg = openEyesStream.toByteArray();
            // A second copy of the same JPEG bytes is kept for finishAction's preview extra.
            previewImg = openEyesStream.toByteArray();

            graphicOverlay.setThumbnail(openEyesBitmap);
            openEyesBitmap.recycle();

            // ByteBuffer writes big-endian by default, so the stamp and the length field below are
            // stored most significant byte first.
            ByteBuffer versionStampBuffer = ByteBuffer.allocate(4);
            versionStampBuffer.putInt(-1430532899);

            byte[] versionStampLen = versionStampBuffer.array();

            // Open eyes image set
            String openNameStr = CapturedDataHelper.a(RawDataAttribute.SELFIE1.toString(), null);
            byte[] openImgNameStrByteArr = openNameStr.getBytes();

            // Each block is the JPEG bytes followed directly by the name string bytes, encoded in
            // the platform default charset, and passed to CapturedDataHelper.b together with the
            // asset alias.
            byte[] openImgRsaEncrypted = CapturedDataHelper.b(getResources().getAssets(),
                    ByteBuffer.wrap(new byte[opensImg.length + openImgNameStrByteArr.length])
                            .put(opensImg)
                            .put(openImgNameStrByteArr)
                            .array()
                    , RSAKeyAlias);

            // Closed eyes image set
            String closedNameStr = CapturedDataHelper.a(RawDataAttribute.SELFIE2.toString(), null);
            byte[] closedImgNameStrByteArr = closedNameStr.getBytes();

            byte[] closedImgRsaEncrypted = CapturedDataHelper.b(getResources().getAssets(),
                    ByteBuffer.wrap(new byte[closedImg.length + closedImgNameStrByteArr.length])
                            .put(closedImg)
                            .put(closedImgNameStrByteArr)
                            .array()
                    , RSAKeyAlias);

            // For example, with a 256-byte closed block and a 512-byte open block, the packed
            // array is 776 bytes. Bytes 768 to 771 hold 256, which lets a reader split the blocks
            // from the end: the last 4 bytes are the stamp, the 4 before them the length of the
            // first block.
            int closedImgRsaByteBufferSize = closedImgRsaEncrypted.length;
            ByteBuffer closedImgRsaByteBufferSizeByteBuffer = ByteBuffer.allocate(4);
            closedImgRsaByteBufferSizeByteBuffer.putInt(closedImgRsaByteBufferSize);
            byte[] closedImgRsaByteArrayBufferSizeByteArray =
                    closedImgRsaByteBufferSizeByteBuffer.array();
            // Closed eyes, open eyes, size of the closed eyes part, version stamp
            byte[] selfiesFullByteArray = ByteBuffer.wrap(
                    new byte[closedImgRsaEncrypted.length
                            + openImgRsaEncrypted.length
                            + closedImgRsaByteArrayBufferSizeByteArray.length
                            + versionStampLen.length])
                    .put(closedImgRsaEncrypted)
                    .put(openImgRsaEncrypted)
                    .put(closedImgRsaByteArrayBufferSizeByteArray)
                    .put(versionStampLen)
                    .array();
            livenessFilePath = writeToFile(selfiesFullByteArray,
                    filePath,
                    RawDataAttribute.SELFIE_ALL,
                    "Live");

        }else{
            // Also reached after clearCachedImages or a retake has recycled the frames.
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_SELFIES);
        }
    }

    /**
     * Removes the packed selfie file so a retake cannot return an old capture.
     */
    public void deleteFileClearImg(){
        if (rotatedBitmap != null) {
            rotatedBitmap.recycle();
            rotatedBitmap = null;
            graphicOverlay.setThumbnail(null);
        }

        if (livenessFilePath != null) {
            File livenessTempFile = new File(livenessFilePath);
            if (livenessTempFile.exists()) {
                livenessTempFile.delete();
            }
        }
    }

    /**
     * Shows the tilt mask and hides the instruction background, or the reverse; ignored once
     * capture has succeeded.
     */
    public void updateMask(boolean show) {

        if (isCapturedSuccess) {
            return;
        }

        if (show) {
            livenessMask.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.VISIBLE);
            instrBg.setVisibility(View.GONE);
        } else {
            livenessMask.setVisibility(View.INVISIBLE);
            maskLayout.setVisibility(View.GONE);
            instrBg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets AWAIT first so updateDetectionStatus drops detector reports and the blink count resets
     * while the alert is open. Every confirm path then sets EYES_OUTSIDE_THE_CIRCLES to restart
     * the attempt. Analytics records whether the blink was too early or too late.
     */
    public void alertAction(final LivenessAlertAction.AlertType alertType) {
        capturingStatus.updateStatus(LivenessStatus.AWAIT);
        Analytics2.logEvent(this, "event", alertType == LivenessAlertAction.AlertType.earlier ?
                "failed_liveness_detection_tooFast" : "failed_liveness_detection_tooLate");

        // With a host callback, the host gets either an AlertDialog.Builder or an empty themed
        // Dialog, chosen by defaultDialog, and must call onProceedConfirm to restart detection.
        if (verificationCallback != null) {
            int alertFullScreenTheme = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
            final Dialog dialog = new Dialog(LivenessActivity.this, alertFullScreenTheme);
            dialog.setCancelable(false);
            if (IntegrateHKIDApi.isFullScreen()) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            LivenessAlertAction livenessAlertAction = new LivenessAlertAction();
            livenessAlertAction.setAlertType(alertType);
            livenessAlertAction.setOnAlertListener(new LivenessAlertAction.OnAlertListener() {
                @Override
                public void onProceedConfirm() {
                    capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                    dialog.dismiss();
                }
            });

            if (defaultDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                verificationCallback.onLivenessDefaultAlert(builder, livenessAlertAction);
            } else {
                verificationCallback.onLivenessCustomAlert(dialog, livenessAlertAction);
            }
        } else {
            // Without a host callback a built-in prompt is shown: a plain AlertDialog, or the
            // bundled alert layout in a full dialog.
            if (defaultDialog) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage(LocalizedManager.getString(
                        alertType == LivenessAlertAction.AlertType.earlier ?
                                StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR : StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
                builder1.setCancelable(false);

                builder1.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder1.create();
                alert.setCancelable(false);
                alert.show();
            } else {
                // The header always uses the earlier-blink text, while the instruction line
                // changes with the alert type.
                final Dialog dialog = new Dialog(LivenessActivity.this, android.R.style.Theme_Black_NoTitleBar);
                dialog.setContentView(R.layout.tlk_liveness_alert);
                dialog.setCancelable(false);

                TextView alertHeader = dialog.findViewById(R.id.tlk_liveness_alert_header);
                if (alertHeader != null) {
                    alertHeader.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER));
                }

                TextView alertInstr = dialog.findViewById(R.id.tlk_liveness_alert_instr);
                if (alertInstr != null) {
                    alertInstr.setText(
                            LocalizedManager.getString(alertType == LivenessAlertAction.AlertType.earlier ?
                                    StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR : StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
                }

                final Button alertConfirmBtn = dialog.findViewById(R.id.tlk_liveness_alert_confirm);
                alertConfirmBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_OK));
                alertConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                        dialog.dismiss();
                    }
                });
                // Like the cancel page, this listener matches the confirm button even though the
                // dialog is set non-cancelable.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog1) {
                        capturingStatus.updateStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

}
