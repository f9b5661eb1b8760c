/*
 * Base activity for a card-scanning screen. On create it reads required launch extras into fields,
 * starts an optional countdown that broadcasts a timeout action, keeps the window out of
 * screenshots, and covers extra displays with a presentation dialog. It then either asks for
 * camera permission or calls the subclass's scanFirstCard. Subclasses use the helpers to compress
 * bitmaps and to write images or packed metadata under the app's files directory. Every exit goes
 * through setResultAndFinish, which sets a result code offset from RESULT_FIRST_USER and resets
 * shared IntegrateHKIDApi flags, while onDestroy releases the receiver, timer and TTS engine.
 */
package com.telletro.card.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.utils.AuditLogBroadcastManager;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.Logger;
import com.telletro.card.utils.SavedInstance;
import com.telletro.utils.CaptureType;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fileutil.FileUtils;
import app.platform.ReceiverUtils;

import static com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION;

/**
 * Subclasses supply scanFirstCard. The TimerCallback hook onFinishActivity ends the screen with
 * result code RESULT_FIRST_USER + 1.
 */
public abstract class AbstractMainActivity extends AppCompatActivity implements TimerCallback {

    /**
     * Resolved from the runtime class, so it holds the concrete subclass's name rather than this
     * abstract type's.
     */
    private final String ERROR_TAG = this.getClass().getSimpleName();
    public AuditLogBroadcastManager auditLogManager;
    public CaptureType captureType;
    /**
     * Relative path under getFilesDir(). writeImageToFile uses it as the output folder, and
     * onActivityResult deletes what it points to.
     */
    public String filePath;
    public SavedInstance savedInstance;
    public String locale;
    public int wintoneCardMainType;
    public int wintoneCardSubType;
    public boolean defaultDialog;
    public VerificationCallback verificationCallback = null;
    /**
     * Set to 2 on every successful setupConfiguration.
     */
    public int blinkCount;
    public DeviceProfileHelper deviceProfileHelper;
    public LanguageTTSHelper languageTTSHelper;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int PERMISSION_REQUEST_ID = 0;
    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;
    private final List<Dialog> presentations = new ArrayList<>();
    @Nullable
    private CountDownTimer mainTimer;
    private TimeoutEventReceiver timeoutEventReceiver;

    /**
     * Static, so it is shared by all instances and overwritten by each onCreate.
     */
    public static boolean hasGooglePlayServices = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child result other than RESULT_FIRST_USER, including OK and canceled, removes
        // whatever filePath points to; requestCode and data are not read.
        if (resultCode != Activity.RESULT_FIRST_USER) {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(getFilesDir(), filePath);
                if (file.exists()) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(this.getClass(), "onCreate");
        Logger.debug(this.getClass(), "BRAND:" + Build.BRAND);
        Logger.debug(this.getClass(), "BOARD:" + Build.BOARD);
        Logger.debug(this.getClass(), "PRODUCT:" + Build.PRODUCT);
        Logger.debug(this.getClass(), "BOOTLOADER:" + Build.BOOTLOADER);
        Logger.debug(this.getClass(), "DEVICE:" + Build.DEVICE);
        Logger.debug(this.getClass(), "Android release version:" + Build.VERSION.RELEASE);
        Logger.debug(this.getClass(), "Android sdk version:" + Build.VERSION.SDK);
        Logger.debug(this.getClass(), "DvCode:" + IntegrateHKIDApi.getDevCodeIsNull());
        Logger.debug(this.getClass(), "Application ID:" + getApplication().getPackageName());

        // Must be assigned before setupConfiguration runs, because that method reads and writes
        // the shared duration and request code.
        savedInstance = SavedInstance.getInstance();

        // If any required extra is missing, the screen finishes with RESULT_FIRST_USER + 7 (8) and
        // the error's code and message under "tlk.card.error". The return skips the receiver,
        // display listener and scan setup; the null checks in onDestroy and onResume cover that
        // case.
        try {
            deviceProfileHelper = DeviceProfileHelper.getInstance(this);
            setupConfiguration(getIntent());
        } catch (SystemErrorException e) {
            Intent result = new Intent();
            Logger.debug(this.getClass(), "onCreate:::SystemErrorException:" + result);
            result.putExtra("tlk.card.error",
                    e.getError().getCodeAndMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
            return;
        }

        auditLogManager = AuditLogBroadcastManager.getInstance();
        languageTTSHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, null);

        // check play service available
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        Logger.debug(this.getClass(), "hasGooglePlayServices:" + isAvailable);
        // Only SUCCESS counts as available; every other status, such as missing or needing an
        // update, clears the flag.
        if (isAvailable != ConnectionResult.SUCCESS) {
            hasGooglePlayServices = false;
        } else {
            hasGooglePlayServices = true;
        }
        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        // Only newly added displays trigger covering; changes and removals are ignored.
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                disableSecondaryDisplay();
            }

            @Override
            public void onDisplayChanged(int displayId) {

            }

            @Override
            public void onDisplayRemoved(int displayId) {

            }
        };

        if (IntegrateHKIDApi.isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Short-edges mode lets full-screen content extend into a display cutout on the short
            // edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Applied whether or not full screen is on, so window content is kept out of screenshots
        // and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // check the permission for block the whole scanning
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // Scanning then waits for onRequestPermissionsResult instead of starting here.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_ID);
        } else {
            // open the scanning camera
            scanFirstCard();
        }

        // register the timeout broadcast receiver
        timeoutEventReceiver = new TimeoutEventReceiver(this);
        // Listens for the same "TIMEOUTACTION" action that sendTimeoutInstruction broadcasts when
        // mainTimer finishes. The extra string passed is built from the application ID.
        ReceiverUtils.registerReceiver(
                this,
                timeoutEventReceiver,
                new IntentFilter("TIMEOUTACTION"),
                getApplication().getPackageName() + ".SEND_TIMEOUT_SMS",
                null, 2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(this.getClass(), "onDestroy:");
        dismissPresentations();
        if (timeoutEventReceiver != null) {
            // Only registered when onCreate got past configuration, hence the null check.
            unregisterReceiver(timeoutEventReceiver);
        }
        Logger.debug(this.getClass(), "mainTimer:" + (mainTimer != null));
        if (mainTimer != null) {
            // Cancelling keeps onFinish from broadcasting a timeout after the screen is gone.
            mainTimer.cancel();
        }
        Logger.debug(this.getClass(), "languageTTSHelper:!=null:::" + (languageTTSHelper != null));
        Logger.debug(this.getClass(), "languageTTSHelper:isTTSActivated:::"
                + (languageTTSHelper != null && languageTTSHelper.isTTSActivated()));
        // Shutdown runs only when the TTS engine reports it is activated; a paused engine was
        // already stopped in onPause.
        if (languageTTSHelper != null && languageTTSHelper.isTTSActivated()) {
            languageTTSHelper.shutdown();
        }
    }

    /**
     * Called from onCreate when camera permission is already held, from onRequestPermissionsResult
     * on a grant, and from retakeCard.
     */
    public abstract void scanFirstCard();

    public void retakeCard() {
        scanFirstCard();
    }

    public void addFilePath(String filePath) {
        // Stored in the shared SavedInstance, so recorded paths outlive this activity.
        savedInstance.addFilePath(filePath);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void disableSecondaryDisplay() {
        dismissPresentations();
        Display[] displays = displayManager.getDisplays();
        // With one display the loop is skipped entirely.
        if (displays.length > 1) {
            int count = 0;
            for (Display display : displays) {
                if (count == 0) {
                    count++;
                    continue;
                }
                Dialog presentation = new PresentationActivity(this, display);
                try {
                    presentation.show();
                    presentations.add(presentation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void dismissPresentations() {
        for (Dialog presentation : presentations) {
            presentation.dismiss();
        }
        presentations.clear();
    }

    /**
     * Returns null for a null or recycled bitmap. Otherwise it encodes an in-memory JPEG at
     * quality 50, lighter than the quality-100 files written below.
     */
    public byte[] extractPreviewImg(Bitmap bitmap) {

        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream destBitmapOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, destBitmapOutputStream);

        return destBitmapOutputStream.toByteArray();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled
    }

    @Override
    public void onFinishActivity() {
        setResultAndFinish(Activity.RESULT_FIRST_USER + 1, null);
    }

    @Override
    public void onPause() {
        // Pausing stops current speech and display callbacks; the engine is shut down in onDestroy.
        super.onPause();
        if (displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_ID:
                // There is one entry per requested permission, and only CAMERA is requested. A
                // denial finishes with RESULT_FIRST_USER + 3 (4). An empty array, from an
                // interrupted request, does nothing, so the screen stays open without scanning.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        setResultAndFinish(Activity.RESULT_FIRST_USER + 3, null);
                    } else {
                        scanFirstCard();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (displayListener != null) {
            // A null handler delivers callbacks on the calling thread's looper. Registration
            // repeats on every resume.
            displayManager.registerDisplayListener(displayListener, null);
            // Check if display presentations already exist.
            Display[] existingPresentations = displayManager.getDisplays(
                    DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            if (existingPresentations.length > 0)
                disableSecondaryDisplay();
        }
    }

    public void setResultAndFinish(int result, Intent data) {
        // The result must be set before finish() to reach the caller. resetConfig then clears the
        // static flags so the next launch starts from defaults.
        setResult(result, data);
        resetConfig();
        finish();
    }

    public void setVoLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);
        // A saved voice-over language takes precedence; the launch locale is only the fallback.
        // languageTTSHelper must already exist, which holds after onCreate.
        String voLanguageOrLocale = sharedPreferences.getString("tlk.config.voice.over.language", locale);
        languageTTSHelper.setLanguage(voLanguageOrLocale);
    }


    /**
     * Each of the five extras must be present, or MISSING_INPUT_CONFIGURATION is thrown and no
     * later field is set. The scan type must match a CaptureType constant name exactly, or
     * MISSING_INPUT_CONFIGURATION is thrown as well.
     */
    public void setupConfiguration(Intent intent) throws SystemErrorException {
        if (!getIntent().hasExtra("tlk.card.scan.type")) {
            Logger.debug(this.getClass(), "MISSING_INPUT_CONFIGURATION:EXTRA_CAPTURE_TYPE");
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        try {
            captureType = CaptureType.valueOf(getIntent().getStringExtra("tlk.card.scan.type"));
        } catch (IllegalArgumentException e) {
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        if (!intent.hasExtra("tlk.card.path")) {
            Logger.debug(this.getClass(), "MISSING_INPUT_CONFIGURATION:EXTRA_CAPTURE_FILE_PATH");
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        filePath = intent.getStringExtra("tlk.card.path");
        if (!intent.hasExtra("com.telletro.card.languageOrLocale")) {
            Logger.debug(this.getClass(), "MISSING_INPUT_CONFIGURATION:EXTRA_LANGUAGE_OR_LOCALE");
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        locale = intent.getStringExtra("com.telletro.card.languageOrLocale");
        if (!intent.hasExtra("tlk.card.default.flip.dialog")) {
            Logger.debug(this.getClass(), "MISSING_INPUT_CONFIGURATION:MISSING_INPUT_CONFIGURATION");
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        defaultDialog = intent.getBooleanExtra("tlk.card.default.flip.dialog", true);
        if (!intent.hasExtra("tlk.card.timerDuration.duration")) {
            Logger.debug(this.getClass(), "MISSING_INPUT_CONFIGURATION:savedInstance.getDuration() < 0");
            throw new SystemErrorException(MISSING_INPUT_CONFIGURATION);
        }
        // The duration is taken from the extra only when no request code is recorded (-1).
        // Otherwise the remaining seconds in SavedInstance carry over. For example, 45 s into a 60
        // s run the stored value is 15, so a relaunch in the same flow restarts a 15 s timer.
        if (savedInstance.getCurrentRequestCode() == -1) {
            savedInstance.setDuration(intent.getIntExtra("tlk.card.timerDuration.duration", -1));
        }
        if (savedInstance.getDuration() > 0) {
            // Seconds become milliseconds, and a tick every 250 ms keeps the stored remainder
            // current.
            mainTimer = new CountDownTimer(savedInstance.getDuration() * 1000, 250) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, and integer division truncates: 14750
                    // ms stores 14.
                    savedInstance.setDuration((int) millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Consumed by the TimeoutEventReceiver registered in onCreate.
                    sendTimeoutInstruction();
                }
            }.start();
        }

        // verificationCallback keeps its null default when none is registered.
        if (IntegrateHKIDApi.getVerificationCallback() != null) {
            verificationCallback = IntegrateHKIDApi.getVerificationCallback();
        }

        blinkCount = 2;

        // The locale is applied only after every required extra has passed validation.
        LocaleUtils.updateResources(this, locale);
        LocaleUtils.updateLocale(this, locale);
    }

    /**
     * Called on every exit through setResultAndFinish. Five flags return to false and the no-face
     * alert timeout returns to -1.
     */
    private void resetConfig() {
        IntegrateHKIDApi.setDisableGlareDetection(false);
        IntegrateHKIDApi.setDisableChecking(false);
        IntegrateHKIDApi.setEnableBubbleLevel(false);
        IntegrateHKIDApi.setEnableYearOnlyOfBirthday(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2018(false);
        IntegrateHKIDApi.setTimeoutForShowNoFaceAlert(-1);
    }

    /**
     * Encodes to UTF-8 and copies only position..limit, because the encoder's backing array can be
     * longer than the output. It then zeroes that array. The input chars are not cleared; the
     * caller owns them. For example, "é" yields 2 bytes.
     */
    public byte[] toBytes(char[] chars) {
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);
        byte[] bytes = Arrays.copyOfRange(byteBuffer.array(),
                byteBuffer.position(), byteBuffer.limit());
        Arrays.fill(byteBuffer.array(), (byte) 0); // clear sensitive data
        return bytes;
    }

    /**
     * The folder comes from the filePath field and the file is "<fileName>.jpg", written as a
     * quality-100 JPEG without scaling. It returns the absolute path, or null if opening or
     * compressing throws.
     */
    public String writeImageToFile(Bitmap bmp, String fileName) {
        String storedFilePath = getApplicationContext().getFilesDir().getAbsolutePath();
        File file = new File(storedFilePath, filePath);

        if (!file.exists()) {
            file.mkdirs();
        }
        String imageFilePath = file.getAbsolutePath() + "/" + fileName + ".jpg";

        File imageFile = new File(imageFilePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageFilePath;
    }

    /**
     * Here path names the folder. info is encoded with the platform default charset and packed
     * with a null checksum plus rawDataAttribute's text. A packing, I/O or null error finishes the
     * screen with RESULT_FIRST_USER + 7 and its message, yet the path is still returned.
     */
    public String writeMetadataToFile(String info, String path, RawDataAttribute rawDataAttribute,
                                      String fileName) {
        File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), path);

        if (!file.exists()) {
            file.mkdirs();
        }
        String dataFilePath = file.getAbsolutePath() + "/" + fileName + ".jpg";

        ByteArrayOutputStream dataOutputStream = new ByteArrayOutputStream();
        FileOutputStream fos = null;
        try {
            dataOutputStream.write(info.getBytes());
            fos = new FileOutputStream(dataFilePath);
            fos.write(CapturedDataHelper.packData(getAssets(), dataOutputStream.toByteArray(),
                    null, rawDataAttribute.toString(), IntegrateHKIDApi.isEnableBase64Encoding()));
            fos.close();

        } catch (SystemErrorException error) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error",
                    error.getError().getCodeAndMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
        } catch (NullPointerException e) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error", e.getMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
        } catch (IOException e1) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error", e1.getMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Intent result = new Intent();
                    result.putExtra("tlk.card.error", e.getMessage());
                    setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
                }
            }
        }
        return dataFilePath;
    }

    /**
     * Here fileName names the folder and templatePackage the file. The image is scaled to
     * 1712x1080 and encoded at quality 100, while the checksum is computed from the unscaled bmp.
     * Failures finish with RESULT_FIRST_USER + 7, and the path is returned regardless.
     */
    public String writeToFileWithCheckSum(Bitmap bmp, String fileName, RawDataAttribute rawDataAttribute,
                                          String templatePackage) {
        File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), fileName);

        if (!file.exists()) {
            file.mkdirs();
        }
        String imageFilePath = file.getAbsolutePath() + "/" + templatePackage + ".jpg";
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 1712, 1080, true);
        ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutputStream);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFilePath);
            fos.write(CapturedDataHelper.packData(getAssets(), imageOutputStream.toByteArray(),
                    FileUtils.getChecksum(bmp), rawDataAttribute.toString(),
                    IntegrateHKIDApi.isEnableBase64Encoding()));
            fos.close();
        } catch (SystemErrorException error) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error",
                    error.getError().getCodeAndMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
        } catch (IOException e) {
            Intent result = new Intent();
            result.putExtra("tlk.card.error", e.getMessage());
            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Intent result = new Intent();
                    result.putExtra("tlk.card.error", e.getMessage());
                    setResultAndFinish(Activity.RESULT_FIRST_USER + 7, result);
                }
            }
        }
        return imageFilePath;
    }

    /**
     * Sends a broadcast carrying only the action, matched by the filter registered in onCreate.
     */
    private void sendTimeoutInstruction() {
        Intent intent = new Intent();
        intent.setAction("TIMEOUTACTION");
        sendBroadcast(intent);
    }

}
