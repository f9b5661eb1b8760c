/*
 * Gathers device, display, network and CPU details for the rest of the app and keeps process-wide
 * settings in static fields that every caller shares. setApplicationContext and setConfiguration
 * have to run first; until then, the getters that read applicationContext or the transport flags
 * see null. The compatibility check combines a configurable model list, the core count and fixed
 * model comparisons. CPU load is computed from two successive /proc/stat samples kept in cpuBefore
 * and cpuNow. A Handler loop repeats a status task every
 * printCpuAndMemoryAndGcStatusInHandlerDelay milliseconds while doPrinting stays true.
 */
package com.zennotor.vcc.android.helpers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.AcousticEchoCanceler;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import timber.log.Timber;
import com.google.libvpx.LibVpxCom;
import com.zennotor.util.StringUtils;
import com.zennotor.vcc.R;
import com.zennotor.vcc.android.activities.IncomingSmsReceiver;
import com.zennotor.vcc.android.launcher.PelvitorConfiguration;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults;
import com.zennotor.vcc.shared.media.video.VideoResolution;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;

public class DeviceInfoHelper {

    /**
     * Matches a single literal space; getBuildModel uses it to turn every space in the model name
     * into a hyphen.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile(" ", Pattern.LITERAL);

    @NonNls
    private static final String ABI_X86 = "x86";
    /**
     * Filled only through setLowEndDevices. While it is null, no model counts as low end. Entries
     * are compared case-insensitively with the raw BUILD_MODEL, which keeps its spaces.
     */
    private static List<String> lowEndDevices;
    /**
     * These transport flags are written only by setConfiguration through the private setters
     * below. Each one stays null until that call, and the getters return the boxed value
     * unchanged, so callers must handle null.
     */
    private static Boolean brokenHttpPolling;
    private static Boolean brokenTcp;
    private static Boolean brokenWebrtcTcp;
    private static Boolean brokenWebrtcTls;
    private static Boolean brokenWebrtcUdp;
    private static Boolean brokenWebsocket;
    private static Boolean tryTcp;
    /**
     * Stays null until setVideoResolution runs; getVideoResolution hides that by returning a 0x0
     * resolution.
     */
    private static VideoResolution videoResolution;
    private static NetworkDiagnosticResults networkDiagnosticResults;

    public enum ScreenRatio {
        SIXTEEN_NINE,
        FOUR_THREE
    }

    /**
     * Holds only the most recently started status task, because each printCpuAndMemoryAndGcStatus
     * call replaces it.
     */
    private static CpuAndMemoryAndGcStatusAsyncTask cpuAndMemoryAndGcStatusAsyncTask;
    private static boolean running = false;
    /**
     * Delay in milliseconds between runs of the handler loop: 10000 means one status print every
     * ten seconds.
     */
    private static long printCpuAndMemoryAndGcStatusInHandlerDelay = 10000L;
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class. That
     * thread must therefore have a Looper, and the repeated status runnables run on it.
     */
    private static final Handler handler = new Handler();
    /**
     * Gate for the handler loop: init sets it to true and stopPrintingCpuAndMemoryAndGcStatus sets
     * it to false. The runnable checks it before every print and before reposting itself.
     */
    private static boolean doPrinting = false;
    /**
     * Each sample list holds two arrays with one slot per core: idle times at index 0 and summed
     * busy times at index 1. cpuBefore is the previous sample that readCpuUsage subtracts from the
     * new one.
     */
    private static List<long[]> cpuBefore;
    private static List<long[]> cpuNow;

    /**
     * Copies all seven transport flags from the configuration in one step. This is the only path
     * that sets them, because their setters are private.
     */
    public static void setConfiguration(PelvitorConfiguration configuration) {

        DeviceInfoHelper.setTryTcp(configuration.getTryTcp());
        DeviceInfoHelper.setBrokenTcp(configuration.getBrokenTcp());
        DeviceInfoHelper.setBrokenWebsocket(configuration.getBrokenWebSocket());
        DeviceInfoHelper.setBrokenHttpPolling(configuration.getBrokenHttpPolling());

        DeviceInfoHelper.setBrokenWebrtcUdp(configuration.getBrokenWebrtcUdp());
        DeviceInfoHelper.setBrokenWebrtcTls(configuration.getBrokenWebrtcTls());
        DeviceInfoHelper.setBrokenWebrtcTcp(configuration.getBrokenWebrtcTcp());
    }

    /**
     * Must run before printCpuAndMemoryAndGcStatusInHandler. Otherwise the first scheduled run
     * sees doPrinting false, prints nothing and does not reschedule itself.
     */
    public static synchronized void init() {
        doPrinting = true;
    }

    /**
     * Reads the code that IncomingSmsReceiver stored in its private preferences. It returns null
     * when the code is missing or empty, or when any exception occurs; the sender number is only
     * logged.
     */
    public static String getIncomingSmsCode(@NonNull final Context context) {
        Timber.d("Get incoming sms code from shared preferences");

        String code = null;

        try {
            SharedPreferences preferences = context.getSharedPreferences(IncomingSmsReceiver.IncomingSmsReceiverTag, Activity.MODE_PRIVATE);
            String messageCode = preferences.getString(IncomingSmsReceiver.IncomingSmsReceiverMessageCodeTag, null);
            String number = preferences.getString(IncomingSmsReceiver.IncomingSmsReceiverNumberTag, null);
            // An empty string is treated the same as a missing value, so callers only ever get
            // null or a non-empty code.
            if ((messageCode != null) && (0 < messageCode.length())) {
                code = messageCode;
                Timber.d("Getting incoming sms code success:%s from number:%s", code, number);
            }
        } catch (final Exception e) {
            Timber.e(e, "Getting incoming sms code exception");
        }

        return code;
    }

    /**
     * Entries use hyphens, which is the form getBuildModel produces, not the raw BUILD_MODEL with
     * spaces.
     */
    @NonNls
    @NonNull
    public static final String[] BUILD_MODEL_HUAWEI_P9_LITE = new String[]{
            "HUAWEI-VNS-L31",
            "HUAWEI-VNS-L21",
            "HUAWEI-VNS-L22",
            "HUAWEI-VNS-L23",
            "HUAWEI-VNS-L53",
            "PRA-LA1",
            "PRA-LX2",
            "PRA-LX1",
            "PRA-LX3"
    };

    private static Context applicationContext;

    /**
     * Cache for getBuildModel; it stays null until the first call.
     */
    private static String buildModel = null;

    private static Boolean shouldRotationBeFlipped = null;

    /**
     * Returns true when the device is incompatible. The raw model is compared case-insensitively
     * with one fixed string, the same comparison checkDeviceOpenGlNoCompatibility makes.
     */
    public static boolean checkDeviceAudioStreamerNoCompatibility() {
        String deviceInfo = String.format("[%s/%s/%s/%s/%s/%s]", Build.BRAND, Build.DEVICE, Build.HARDWARE,
                Build.MANUFACTURER, BUILD_MODEL, Build.PRODUCT);
        String model = BUILD_MODEL;

        boolean yes = model.equalsIgnoreCase("GT-S7580");

        Timber.d("checkDeviceAudioStreamerNoCompatibility deviceInfo:%s", deviceInfo);
        Timber.d("checkDeviceAudioStreamerNoCompatibility model:%s, compatibility?:%s", model, !yes);

        return yes;
    }

    /**
     * Runs the checks in order (model list, OS level, core count, OpenGL) and returns false at the
     * first one that flags the device. It returns true only when all of them pass; every step is
     * logged.
     */
    public static boolean checkDeviceCompatibility() {
        String deviceInfo = String.format("[%s/%s/%s/%s/%s/%s]", Build.BRAND, Build.DEVICE, Build.HARDWARE,
                Build.MANUFACTURER, BUILD_MODEL, Build.PRODUCT);
        String model = BUILD_MODEL;
        Timber.d("checkDeviceCompatibility deviceInfo:%s", deviceInfo);
        Timber.d("checkDeviceCompatibility model:%s", model);
        if (checkDeviceIsLowEnd(model)) {
            Timber.d("checkDeviceCompatibility lowEndDevice from list detected");
            return false;
        }
        if (checkDeviceOsVersionNoCompatibility()) {
            Timber.d("checkDeviceCompatibility lowEndDevice by api version detected");
            return false;
        }
        if (checkDeviceProcessorCoresNoCompatibility()) {
            Timber.d("checkDeviceCompatibility lowEndDevice by cpu cores detected");
            return false;
        }
        if (checkDeviceOpenGlNoCompatibility()) {
            Timber.d("checkDeviceCompatibility lowEndDevice by opengl detected");
            return false;
        }
        Timber.d("checkDeviceCompatibility lowEndDevice no lowEndDevice detected");
        return true;
    }

    private static boolean checkDeviceOsVersionNoCompatibility() {

        return false;
    }

    /**
     * Exact, case-insensitive match against the configured list. A null list means nothing
     * matches.
     */
    private static boolean checkDeviceIsLowEnd(String model) {
        if (lowEndDevices == null) {
            return false;
        }
        for (String s : lowEndDevices) {
            if (model.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkDeviceOpenGlNoCompatibility() {
        String deviceInfo = String.format("[%s/%s/%s/%s/%s/%s]", Build.BRAND, Build.DEVICE, Build.HARDWARE,
                Build.MANUFACTURER, BUILD_MODEL, Build.PRODUCT);
        String model = BUILD_MODEL;

        boolean yes = model.equalsIgnoreCase("GT-S7580");

        Timber.d("checkDeviceOpenGlNoCompatibility deviceInfo:%s", deviceInfo);
        Timber.d("checkDeviceOpenGlNoCompatibility model:%s, compatibility?:%s", model, !yes);

        return yes;
    }

    /**
     * A device reporting fewer than two processors to the JVM counts as incompatible.
     */
    private static boolean checkDeviceProcessorCoresNoCompatibility() {
        return Runtime.getRuntime().availableProcessors() < 2;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Boolean getBrokenHttpPolling() {
        return brokenHttpPolling;
    }

    public static Boolean getBrokenTcp() {
        return brokenTcp;
    }

    public static Boolean getBrokenWebrtcTcp() {
        return DeviceInfoHelper.brokenWebrtcTcp;
    }

    public static Boolean getBrokenWebrtcTls() {
        return brokenWebrtcTls;
    }

    public static Boolean getBrokenWebrtcUdp() {
        return DeviceInfoHelper.brokenWebrtcUdp;
    }

    public static Boolean getBrokenWebsocket() {
        return brokenWebsocket;
    }

    @NonNls
    @NonNull
    private static String BUILD_MODEL = Build.MODEL == null ? "" : Build.MODEL;

    /**
     * Computed once and cached: a model string of "A B C" becomes "A-B-C". quoteReplacement keeps
     * the hyphen from being read as a group reference.
     */
    @NonNull
    public static String getBuildModel() {

        if (buildModel == null) {
            buildModel = SPACE_PATTERN.matcher(DeviceInfoHelper.BUILD_MODEL).replaceAll(Matcher.quoteReplacement("-"));
            Timber.d("getBuildModel: %s", buildModel);
        }

        return buildModel;
    }

    //noinspection deprecation
    public static Display getDisplay(Context context) {

        // Returns null for a null context. Otherwise it returns the window manager's default
        // display.
        if (null == context) {
            return null;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metrics);

        return mWindowManager.getDefaultDisplay();
    }

    /**
     * Uses resource display metrics, so the value follows the current orientation, unlike the
     * Context-based getScreenHeight. It returns 0 when applicationContext or its resources are
     * null.
     */
    public static int getDisplayHeight() {

        DisplayMetrics displayMetrics = getDisplayMetrics(getApplicationContext());

        if (displayMetrics == null) {
            return 0;
        }

        int height = displayMetrics.heightPixels;

        TraceLog.trace("Getting screen height:%s, display:%s", height, displayMetrics.toString());

        return height;
    }

    /**
     * Null-safe on both the context and its resources, so the pixel getters can turn a missing
     * context into 0.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {

        if (null == context) {
            return null;
        }

        if (null == context.getResources()) {
            return null;
        }

        return context.getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth() {

        DisplayMetrics displayMetrics = getDisplayMetrics(getApplicationContext());

        if (displayMetrics == null) {
            return 0;
        }

        int width = displayMetrics.widthPixels;

        TraceLog.trace("Getting screen width:%s, display:%s", width, displayMetrics.toString());

        return width;
    }

    /**
     * Scans the installed content providers (queried with a null process name) for authorities
     * that contain both ".vcc.file.provider" and this package name. The last match wins. If
     * nothing matches, the literal "empty" is returned. A RuntimeException stops the scan but
     * keeps whatever was found before it.
     */
    public static String getFileProviderAuthorities() {
        Timber.d("getFileProviderAuthorities, package: %s", getApplicationContext().getPackageName());
        String fileProviderAuthorities = "empty";
        try {
            for (ProviderInfo info : getApplicationContext().getPackageManager().queryContentProviders(null, 0, 0)) {
                if (info.authority.contains(".vcc.file.provider")) {
                    Timber.d("getFileProviderAuthorities, Pelvitor candidate: %s", info.authority);
                    if (info.authority.contains(getApplicationContext().getPackageName())) {
                        fileProviderAuthorities = info.authority;
                        Timber.d("getFileProviderAuthorities, Pelvitor candidate tested: %s", info.authority);
                    }
                }
            }
        } catch (RuntimeException e) {
            Timber.w(e, "getFileProviderAuthorities exception");
        }
        Timber.d("getFileProviderAuthorities, result: %s", fileProviderAuthorities);
        return fileProviderAuthorities;
    }

    /**
     * Returns the integer resource, or 1 on any failure. The failures include a null
     * applicationContext, because that call sits inside the try.
     */
    public static int getInt(final int id) {
        int ret = 1;

        try {
            ret = getApplicationContext().getResources().getInteger(id);
        } catch (Exception e) {
            Timber.w(e, "Error getting int from resources");
        }
        return ret;
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = iface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {

                        String ip = inetAddress.getHostAddress();
                        Timber.i("Device Ip address: %s", ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Timber.e(ex, "Could not get IpAddress");
        }
        return "0.0.0.0";
    }

    public static NetworkDiagnosticResults getNetworkDiagnosticResults() {
        return networkDiagnosticResults;
    }

    /**
     * Wi-Fi is checked first, so it wins when both networks are available. The checks use
     * availability, not an active connection. For mobile, the raw subtype is returned.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // 16 marks wifi, -1 marks no network
        if (wifiInfo != null && wifiInfo.isAvailable()) {
            return 16;
        } else if (mobileInfo != null && mobileInfo.isAvailable()) {
            return mobileInfo.getSubtype();
        }

        return -1;
    }

    public static boolean isNetworkTypeWifi(int networkType) {
        return networkType == 16;
    }

    /**
     * Width over height, with the status bar removed from the height. For a 1080x1920 display and
     * a 60 px bar: 1920 / (1080 - 60) ≈ 1.88. Width is cast to double first, so a zero height
     * gives Infinity rather than an exception.
     */
    public static double getProportion() {
        int screenHeightWithoutStatusBar = getScreenHeightWithoutStatusBar(getApplicationContext());
        return ((double) getScreenWidth(getApplicationContext())) / screenHeightWithoutStatusBar;
    }

    public static DisplayMetrics getScreenDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenHeight(Activity activity) {
        if (null == activity) {
            return 0;
        }

        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Uses the raw display height for the activity's current orientation and subtracts the
     * framework's status_bar_height dimension. When that resource identifier is 0 (not found),
     * nothing is subtracted.
     */
    public static int getScreenHeightWithoutStatusBar(Activity activity) {
        if (null == activity) {
            return 0;
        }

        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return screenHeight - result;
    }

    @Deprecated
    public static int getScreenHeightWithoutStatusBar(Context context) {
        int screenHeight = getScreenHeight(context);
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        int ret = screenHeight - result;

        TraceLog.trace("Getting screen height without status bar:%s", ret);

        return ret;
    }

    /**
     * Not a real ratio function, it calculates the nearest one (16:9 or 4:3).
     *
     * @param videoResolution some specific video resolution
     * @return calculates to nearest standard.
     */
    public static ScreenRatio getScreenRatio(VideoResolution videoResolution) {

        // The measured ratio goes to whichever standard is closer. A ratio of 1.5 is 0.278 from
        // 16:9 and 0.167 from 4:3, so it becomes FOUR_THREE. An exact tie also becomes FOUR_THREE,
        // because the comparison is strict.
        ScreenRatio screenRatio = ScreenRatio.SIXTEEN_NINE;
        double ratio = videoResolution.getRatio();
        double ratio169 = 16d / 9d;
        double ratio43 = 4d / 3d;
        if (Math.abs(ratio - ratio169) < Math.abs(ratio - ratio43)) {
            screenRatio = ScreenRatio.SIXTEEN_NINE;

        } else {
            screenRatio = ScreenRatio.FOUR_THREE;
        }

        TraceLog.trace("Calculating screen ratio. Original:%s,16:9:%s,4:3:%s,Result:%s", ratio, ratio169, ratio43, screenRatio);

        return screenRatio;
    }

    //noinspection deprecation
    public static int getScreenRotation(Context context) {
        // Returns one of the Surface.ROTATION_* indices, or 0 for a null context.
        if (null == context) {
            return 0;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    /**
     * Maps the Surface rotation index to clockwise degrees. Any unexpected index, like a null
     * context, gives 0.
     */
    public static int getScreenRotationAsDegrees(Context context) {
        if (null == context) {
            return 0;
        }

        int rotationIndex = getScreenRotation(context);
        int ret;
        switch (rotationIndex) {
            case Surface.ROTATION_0:
                ret = 0;
                break;
            case Surface.ROTATION_90:
                ret = 90;
                break;
            case Surface.ROTATION_180:
                ret = 180;
                break;
            case Surface.ROTATION_270:
                ret = 270;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    /**
     * The switch is the same as (display degrees + 270) mod 360: display 90 gives 0 and display 0
     * gives 270. Unknown indices give 0.
     */
    public static int getScreenRotationForImage(Context context) {
        // image rotation in degrees, 90 degrees behind the display rotation
        if (null == context) {
            return 0;
        }

        int rotationIndex = getScreenRotation(context);
        int ret;
        switch (rotationIndex) {
            case Surface.ROTATION_0:
                ret = 270;
                break;
            case Surface.ROTATION_90:
                ret = 0;
                break;
            case Surface.ROTATION_180:
                ret = 90;
                break;
            case Surface.ROTATION_270:
                ret = 180;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    /**
     * Raw display width in the activity's current orientation. There is no swapping of sides,
     * unlike the Context overload.
     */
    public static int getScreenWidth(Activity activity) {
        if (null == activity) {
            return 0;
        }

        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    //noinspection deprecation
    @Deprecated
    public static int getScreenHeight(Context context) {
        // Always returns the shorter side, so a portrait 1080x1920 display and a landscape
        // 1920x1080 display both report 1080. It returns 0 when no display is obtained.
        Display display = getDisplay(context);
        if (null == display) {
            return 0;
        }
        int width = display.getWidth();
        int height = display.getHeight();
        int ret = width >= height ? height : width;

        TraceLog.trace("Getting screen height:%s, display:%s", ret, display.toString());

        return ret;
    }

    @Deprecated
    public static int getScreenHeight() {
        return getScreenHeight(getApplicationContext());
    }

    //noinspection deprecation
    @Deprecated
    public static int getScreenWidth(Context context) {
        // Always returns the longer side: 1920 for a 1080x1920 display in either orientation. It
        // returns 0 when no display is obtained.
        Display display = getDisplay(context);
        if (null == display) {
            return 0;
        }
        int width = display.getWidth();
        int height = display.getHeight();
        int ret = width > height ? width : height;

        TraceLog.trace("Getting screen width:%s, display:%s", ret, display.toString());

        return ret;
    }

    @Deprecated
    public static int getScreenWidth() {
        return getScreenWidth(getApplicationContext());
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, which the caller then owns.
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap getScreenshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public static String getSupportedInstructionSet() {
        return LibVpxCom.getSupportedInstructionSet();
    }

    @NonNls
    public static String getSystemArchitecture() {
        // Reads the JVM's os.arch property. It may be null if the property is unset.
        final String os_arch = System.getProperty("os.arch");
        Timber.d("Processor Architecture is |%s|", os_arch);
        return os_arch;
    }

    public static Boolean getTryTcp() {
        return tryTcp;
    }

    public static VideoResolution getVideoResolution() {
        // Returns a new 0x0 resolution on every call while none has been set, so callers can test
        // for zero size instead of null.
        return videoResolution != null ? videoResolution : new VideoResolution(0, 0);
    }

    /**
     * An instance method, unlike the rest of the class. It is true only when an active network
     * exists and is connected or connecting.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reads applicationContext without a null check, so setApplicationContext must have run first.
     */
    public static boolean isOrientationPortrait() {
        return applicationContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Debug needs both the manifest's debuggable flag and the module_flag_debug resource to be
     * true. A null context or a missing resource gives false.
     */
    public static boolean isApplicationInDebug() {

        boolean isDebudApp = false;
        boolean isDebudAppModule = false;

        if (applicationContext != null) {
            isDebudApp = (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            try {
                isDebudAppModule = applicationContext.getResources().getBoolean(R.bool.module_flag_debug);
            } catch (Exception e) {
                Timber.w("Cant find setings for module_flag_debug");
            }
        }

        boolean debug = isDebudApp && isDebudAppModule;

        Timber.d("Checking is application in debug:%s (APP:%s, MODULE:%s)(context is null:%s)",
                debug,
                isDebudApp,
                isDebudAppModule,
                applicationContext == null);
        return debug;
    }

    public static Boolean isEchoCancelerAvailable() {
        Boolean ret;

        ret = AcousticEchoCanceler.isAvailable();

        Timber.d("Echo canceler available:%s", ret == null ? "API < 16" : ret);

        return ret;
    }

    /**
     * Reads the module_flag_allowTrustAllCerts resource. A null context or a missing resource
     * gives false; a true value is also logged at wtf level.
     */
    public static Boolean isModuleAllowTrustAllCerts(Context context) {
        boolean isModuleAllowTrustAllCertsFlag = false;
        if (context != null) {
            try {
                isModuleAllowTrustAllCertsFlag = context.getResources().getBoolean(R.bool.module_flag_allowTrustAllCerts);
                if (isModuleAllowTrustAllCertsFlag)
                    Timber.wtf(StringUtils.format("AllowTrustAllCerts, isModuleAllowTrustAllCertsFlag is {0}, this shouldn't be used in a production code!", isModuleAllowTrustAllCertsFlag));
            } catch (Exception e) {
                Timber.w("Cant find setings for module_flag_allowTrustAllCerts");
            }
        }

        Timber.d("Checking security ION flag isModuleAllowTrustAllCerts:%s", isModuleAllowTrustAllCertsFlag);
        return isModuleAllowTrustAllCertsFlag;
    }

    /**
     * Reads the module_flag_forceTls12 resource. It gives false when the context is null or the
     * resource is missing.
     */
    public static Boolean isModuleForceTls12(Context context) {
        boolean isModuleForceTls12Flag = false;
        if (context != null) {
            try {
                isModuleForceTls12Flag = context.getResources().getBoolean(R.bool.module_flag_forceTls12);
            } catch (Exception e) {
                Timber.w("Cant find setings for module_flag_forceTls12");
            }
        }

        Timber.d("Checking security ION flag isModuleForceTls12:%s", isModuleForceTls12Flag);
        return isModuleForceTls12Flag;
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static boolean isSdkMin(int minAndroid) {
        return Build.VERSION.SDK_INT >= minAndroid;
    }

    /**
     * Reads the module_flag_ssl_pinning resource. It gives false when the context is null or the
     * resource is missing.
     */
    public static Boolean isSslPinningEnabled(Context context) {
        boolean isSslPinningEnabledFlag = false;

        if (context != null) {
            try {
                isSslPinningEnabledFlag = context.getResources().getBoolean(R.bool.module_flag_ssl_pinning);
            } catch (Exception e) {
                Timber.w("Cant find setings for module_flag_ssl_pinning");
            }
        }

        Timber.d("Checking security ION flag isSslPinningEnabled:%s", isSslPinningEnabledFlag);
        return isSslPinningEnabledFlag;
    }

    /**
     * Logs the name and path of each top-level entry in the app's internal files directory,
     * without recursing. A null listing is caught by the exception handler and logged.
     */
    public static void listFilesInInternalStorage(Context context) {

        try {
            File internalStorageDir = context.getFilesDir();
            File[] files = internalStorageDir.listFiles();

            for (File file : files) {

                String name = file.getName();
                String absolutePath = file.getAbsolutePath();
                Timber.d("INTERNAL_STORAGE_FILE|%s|%s|", name, absolutePath);
            }
        } catch (Exception e) {
            Timber.e(e, "listFilesInInternalStorage");
        }
    }

    /**
     * Each call builds a fresh task with the debug-options flag and starts it with execute().
     * Overlapping calls are not prevented.
     */
    public static synchronized void printCpuAndMemoryAndGcStatus(boolean allowDisplayDebugOptions) {
        cpuAndMemoryAndGcStatusAsyncTask = new CpuAndMemoryAndGcStatusAsyncTask(allowDisplayDebugOptions);
        cpuAndMemoryAndGcStatusAsyncTask.execute();
    }

    /**
     * The first run is posted with zero delay. After that, each run reposts itself every
     * printCpuAndMemoryAndGcStatusInHandlerDelay ms until doPrinting turns false. Calling this
     * twice starts two independent chains.
     */
    public static synchronized void printCpuAndMemoryAndGcStatusInHandler(final boolean allowDisplayDebugOptions) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (doPrinting) {
                    printCpuAndMemoryAndGcStatus(allowDisplayDebugOptions);

                    handler.postDelayed(this, printCpuAndMemoryAndGcStatusInHandlerDelay);
                }
            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * @return List 1, 2, 3 - cpu-1, cpu-2 ...... List last (n-1 + 1) - average
     */

    public static List<Double> readCpuUsage() {
        // Per-core usage comes from the change since the previous sample: busy delta / (busy +
        // idle delta) × 100. Busy 100 and idle 300 give 25.0. The last element is the mean over
        // all cores, so the list has cores + 1 entries.
        List<Double> output = new ArrayList<>();

        List<long[]> cpuNow = readCpuUsageNoSleep();

        if (cpuNow.size() < 2) {
            return output;
        }


        DeviceInfoHelper.cpuNow = cpuNow;

        // On the first call both samples are the same, so every delta is zero and each core
        // reports 0. An empty sample list, returned when reading fails, gives an empty result
        // and is never kept as the baseline.
        if (cpuBefore == null) {
            cpuBefore = cpuNow;
        }

        Double sum = 0D;

        int availableProcessors = Runtime.getRuntime().availableProcessors();

        long[] idleCpuBefore = cpuBefore.get(0);
        long[] cpuInfoBefore = cpuBefore.get(1);
        long[] idleCpuNow = cpuNow.get(0);
        long[] cpuInfoNow = cpuNow.get(1);

        for (int i = 0; i < availableProcessors; i++) {
            double idle = idleCpuNow[i] - idleCpuBefore[i];
            double cpu = cpuInfoNow[i] - cpuInfoBefore[i];
            double cpuUsage;
            // Guards the division. A core with no elapsed ticks since the last sample reports 0
            // instead of NaN.
            if ((cpu + idle) > 0) {
                cpuUsage = Double.valueOf(cpu / (cpu + idle));
            } else {
                cpuUsage = 0D;
            }

            cpuUsage = cpuUsage * 100;
            output.add(cpuUsage);
            sum += cpuUsage;
        }

        sum = sum / availableProcessors;

        output.add(sum);

        // The current sample becomes the baseline, so the next call measures only the interval
        // between the two calls.
        cpuBefore = cpuNow;

        return output;
    }

    /**
     * Finds this process's name by pid, runs top once and takes the first output line that
     * contains both the name and the pid. The list holds at most one percentage. On IOException or
     * InterruptedException, an empty list is returned.
     */
    public static List<Double> readCpuUsageByProcess(Context context) {
        List<Double> output = new ArrayList<>();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcessInfo = am.getRunningAppProcesses();

            int myPID = android.os.Process.myPid();
            String myProcessName = "";
            for (int i = 0; i < runningProcessInfo.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = runningProcessInfo.get(i);
                if (processInfo.pid == myPID) {
                    myProcessName = processInfo.processName;
                }
            }

            java.lang.Process p = Runtime.getRuntime().exec("top -m 1000 -d 1 -n 1");

            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String line = reader.readLine();

            while (line != null) {
                // If the pid never appears in the running-process list, the name stays empty.
                // contains("") is always true, so the line is then matched on the pid text alone.
                if (line.contains(myProcessName) && line.contains(String.valueOf(myPID))) {

                    String[] props = line.split(" ");
                    for (String prop : props) {
                        if (prop.contains("%")) {
                            // Every character other than digits and the decimal point is stripped
                            // from the first token that contains "%", so "12%" parses to 12.0.
                            prop = prop.replaceAll("[^\\d.]+", "");
                            double percentage = Double.parseDouble(prop);
                            output.add(percentage);
                            break;
                        }
                    }
                    break;
                }
                line = reader.readLine();
            }

            // Reads the rest of the output so top can finish writing and exit.
            while (line != null) {
                line = reader.readLine();
            }

            p.waitFor();
            return output;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return output;

    }

    /**
     * Reads the per-core lines of /proc/stat, one per available processor, in file order. It
     * assumes the number of lines matches availableProcessors(). Any exception is logged and an
     * empty list returned.
     */
    private static List<long[]> readCpuUsageNoSleep() {

        List<long[]> output = new ArrayList<>();

        RandomAccessFile reader = null;
        try {

            reader = new RandomAccessFile("/proc/stat", "r");

            int availableProcessors = Runtime.getRuntime().availableProcessors();

            // skip the first line
            reader.readLine();

            long[] cpuIdledTime = new long[availableProcessors];
            long[] cpuInfoTime = new long[availableProcessors];

            for (int i = 0; i < availableProcessors; i++) {

                // Splits on single spaces. Field 4 is stored as idle time, and fields 1, 2, 3, 5,
                // 6, 7 and 8 are summed as busy time.
                String[] lineProps = reader.readLine().split(" ");

                long cpuIdleTime = Long.parseLong(lineProps[4]);

                long cpuUserTime = Long.parseLong(lineProps[1]);
                long cpuNetTime = Long.parseLong(lineProps[2]);
                long cpuRavelTime = Long.parseLong(lineProps[3]);
                long cpuIrqTime = Long.parseLong(lineProps[5]);
                long cpuSoftIrqTime = Long.parseLong(lineProps[6]);
                long cpuStealIrqTime = Long.parseLong(lineProps[7]);
                long cpuIowaitTime = Long.parseLong(lineProps[8]);

                long cpuInfo = cpuUserTime + cpuNetTime + cpuRavelTime +
                        cpuIrqTime + cpuSoftIrqTime + cpuStealIrqTime + cpuIowaitTime;

                cpuIdledTime[i] = cpuIdleTime;
                cpuInfoTime[i] = cpuInfo;
            }

            output.add(cpuIdledTime);
            output.add(cpuInfoTime);

        } catch (Exception e) {
            Timber.w(e, "Error on readCpuUsageNoSleep");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return output;
    }

    /**
     * Stores the context used by every helper here that takes no context argument. Until it runs,
     * those helpers return defaults or fail.
     */
    public static void setApplicationContext(Context context) {
        Timber.d("Style helper setting context in DeviceInfoHelper class:%s", context);
        applicationContext = context;
        Timber.d("Style helper initialized context in DeviceInfoHelper class:%s", applicationContext);
    }

    private static void setBrokenHttpPolling(Boolean brokenHttpPolling) {
        DeviceInfoHelper.brokenHttpPolling = brokenHttpPolling;
    }

    private static void setBrokenTcp(Boolean brokenTcp) {
        DeviceInfoHelper.brokenTcp = brokenTcp;
    }

    private static void setBrokenWebrtcTcp(Boolean brokenWebrtcTcp) {
        DeviceInfoHelper.brokenWebrtcTcp = brokenWebrtcTcp;
    }

    private static void setBrokenWebrtcTls(Boolean brokenWebrtcTls) {
        DeviceInfoHelper.brokenWebrtcTls = brokenWebrtcTls;
    }

    private static void setBrokenWebrtcUdp(Boolean brokenWebrtcUdp) {
        DeviceInfoHelper.brokenWebrtcUdp = brokenWebrtcUdp;
    }

    private static void setBrokenWebsocket(Boolean brokenWebsocket) {
        DeviceInfoHelper.brokenWebsocket = brokenWebsocket;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list affect
     * checkDeviceIsLowEnd.
     */
    public static void setLowEndDevices(List<String> lowEndDevices) {
        DeviceInfoHelper.lowEndDevices = lowEndDevices;
    }

    /**
     * Stores the results for later retrieval through getNetworkDiagnosticResults; passing null
     * clears them.
     */
    public static void setNetworkDiagnosticResults(NetworkDiagnosticResults networkDiagnosticResults) {
        DeviceInfoHelper.networkDiagnosticResults = networkDiagnosticResults;
    }

    private static void setTryTcp(Boolean tryTcp) {
        DeviceInfoHelper.tryTcp = tryTcp;
    }

    /**
     * Passing null makes getVideoResolution fall back to 0x0 again.
     */
    public static void setVideoResolution(VideoResolution videoResolution) {
        DeviceInfoHelper.videoResolution = videoResolution;
    }

    /**
     * Stops the handler loop at its next run, because that run skips both the print and the
     * repost. It does not cancel a status task that is already executing.
     */
    public static void stopPrintingCpuAndMemoryAndGcStatus() {
        doPrinting = false;
    }

}
