/*
 * Android helpers of the chat screens: tinting drawables, releasing the drawables of a view tree,
 * the soft keyboard, the device's form factor, permission checks and whether this process is one
 * of the app's remote service processes.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.util.SparseIntArray;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.belrazo.binder.model.util.CoreFileUtil;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import androidx.core.graphics.drawable.DrawableCompat;

public final class AndroidUtils {

    private AndroidUtils() {
    }

    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    public static void tint(Drawable drawable, ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable.mutate(), colors);
        }
    }

    /** Drops the background drawable (and its callback) of view and of every view under it. */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The DateUtils hour flag of the device's clock setting, which the chat's time labels add to
     * their formatting flags.
     */
    public static int getSystemHourFormat(Context context) {
        return DateFormat.is24HourFormat(context) ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR;
    }

    /** The full name of a Calendar day of the week (Calendar.SUNDAY ... Calendar.SATURDAY) in the device's language. */
    public static String getWeekName(int dayOfWeek) {
        return DateFormatSymbols.getInstance().getWeekdays()[dayOfWeek];
    }

    /** A time stamp (milliseconds) as a time relative to now, e.g. "5 minutes ago". */
    public static String formatRelativeTimeStampString(Context context, long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A one-line list of options, each an option key with the string resource shown for it; the
     * option's key is its item id, which the dialogs read back when a row is picked.
     */
    public static ArrayAdapter<String> createArrayAdapter(Context context, final SparseIntArray options) {
        return createArrayAdapter(context, options, 0);
    }

    /** As above, each row padded horizontally by the given dp on both sides (0 keeps the row's own padding). */
    public static ArrayAdapter<String> createArrayAdapter(Context context, final SparseIntArray options, final int paddingDp) {
        List<String> labels = new ArrayList<>(options.size());
        for (int i = 0; i < options.size(); i++) {
            labels.add(context.getString(options.valueAt(i)));
        }
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public long getItemId(int position) {
                return options.keyAt(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (paddingDp > 0) {
                    int px = Math.round(paddingDp * getContext().getResources().getDisplayMetrics().density);
                    view.setPadding(px, view.getPaddingTop(), px, view.getPaddingBottom());
                }
                return view;
            }
        };
    }

    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /** Two panes (list and content side by side) are shown on a tablet; a phone shows one. */
    public static boolean isTwoPaneMode(Context context) {
        return isTablet(context);
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean checkSelfPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** What reading pictures and videos from shared storage takes: the media permissions from Android 13, the storage one before. */
    public static List<String> getReadStoragePermissionsList() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    public static String[] getReadStoragePermissions() {
        return getReadStoragePermissionsList().toArray(new String[0]);
    }

    /** Whether the ringer is on: the device is in its normal ringer mode. */
    public static boolean isRingerOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /** Whether an incoming ring may vibrate: the device is in normal or vibrate ringer mode, not silent. */
    public static boolean isVibrateOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    /** True in a process other than the app's main one (a service declared with android:process). */
    public static boolean isRemoteService(Context context) {
        return context != null && !context.getPackageName().equals(Application.getProcessName());
    }

    /** Locks the activity in its current orientation, or lets it rotate again. */
    public static void lockScreenRotation(boolean lock, Activity activity) {
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Whether the device has a connected network. */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A due date: the date with its time, in the device's clock format. */
    public static String formatDueDate(long time) {
        return DateFormatUtil.formatDateTime(time, false);
    }

    /** The date and time a reminder goes off. */
    public static String formatRemindDate(long time) {
        return DateFormatUtil.formatDateTime(time, false);
    }

    /** A time stamp as a date and time; relative ("5 minutes ago") when asked. */
    public static String formatTimeStampString(Context context, long timestamp, boolean relative) {
        if (relative) {
            return formatRelativeTimeStampString(context, timestamp);
        }
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | getSystemHourFormat(context));
    }

    /** When a file was changed: the time today, else the date. */
    public static String formatFileModifiedTime(Context context, long timestamp) {
        int flags = DateUtils.isToday(timestamp) ? DateUtils.FORMAT_SHOW_TIME | getSystemHourFormat(context) : DateUtils.FORMAT_SHOW_DATE;
        return DateUtils.formatDateTime(context, timestamp, flags);
    }

    /** As formatFileModifiedTime, with the year on dates. */
    public static String formatFileModifiedTimeAddYear(Context context, long timestamp) {
        int flags = DateUtils.isToday(timestamp) ? DateUtils.FORMAT_SHOW_TIME | getSystemHourFormat(context)
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, timestamp, flags);
    }

    /** A clip's length as hours:minutes:seconds, e.g. "00:01:05". */
    public static String formatClipTime(long hour, long minute, long second) {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /** A clip's length in milliseconds, as formatClipTime(hour, minute, second). */
    public static String formatClipTime(long millis) {
        long seconds = millis / 1000;
        return formatClipTime(seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Removes the JavaScript bridges that older WebViews add by themselves. */
    public static void checkWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /** The local path of the image a picker returned; a content address is copied to the cache first. */
    public static String getPathForAnnotationImage(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return CoreFileUtil.copyFileToDirectory(context, uri, context.getCacheDir().getPath()).getPath();
    }

    public static boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Whether a phone call is ringing or going on. */
    public static boolean isPhoneInUse(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isSystemAlertPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Asks to draw over other apps when that is not yet allowed: opens the system's overlay setting for this app. */
    public static void requestSystemAlertPermission(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null || isSystemAlertPermissionGranted(context)) {
            return;
        }
        fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    /** True when recording audio is allowed; otherwise asks for it through the fragment and returns false. */
    public static boolean requestAudioRecordPermission(Context context, Fragment fragment, int requestCode) {
        if (checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        return false;
    }

    /** Opens the app's page in the store. */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The screen's width and height in pixels. */
    public static int[] getWidthAndHeight(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Dims (or undims) the activity's window behind a popup. */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static ColorStateList createTextColorSelector(int normalColor, int pressedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, normalColor});
    }

    public static ColorStateList selectorText(Context context, int normalColor, int pressedColor) {
        return createTextColorSelector(normalColor, pressedColor);
    }

    public static StateListDrawable selectorBackgroundDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap base64Decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void saveBitmapToPng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            android.util.Log.e("AndroidUtils", "saveBitmapToPng", e);
        }
    }

    /** The rotation, in degrees, that an image file's EXIF orientation asks for. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateImage(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The choices an anonymous signer gets on leaving a document to sign (the page viewer shows it
     * at the bottom of the page): "Close and Sign Later", "Close and Decline to Sign" and "Cancel",
     * under the ids the viewer's click handler reads (btn_close_and_sign_later,
     * btn_close_and_decline_to_sign, btn_cancel); a row's click goes to the listener.
     */
    public static android.widget.PopupWindow getAnonymousSignCancelPopupWindows(Activity activity,
            View.OnClickListener listener) {
        int[][] rows = {
                {com.belrazo.binder.R.id.btn_close_and_sign_later, com.belrazo.binder.R.string.Close_and_Sign_Later, 1},
                {com.belrazo.binder.R.id.btn_close_and_decline_to_sign, com.belrazo.binder.R.string.Close_and_Decline_to_Sign, 1},
                {com.belrazo.binder.R.id.btn_cancel, com.belrazo.binder.R.string.Cancel, 1},
        };
        return menuPopupWindow(activity, rows, listener);
    }

    /**
     * The meeting menu the chat and calendar screens drop down from their call button: "Meet Now",
     * "Schedule" and "Join Meet" rows, each only when enabled, under the ids the screens' click
     * handlers read (item_meet_now, item_schedule_meet, item_join_meet); a row's click goes to the
     * listener. Null when no row is enabled. Dismissing it takes back the dimming the screens put
     * on the window before showing it.
     */
    public static android.widget.PopupWindow getMeetPopupWindows(final Activity activity, boolean meetNowEnable,
            boolean scheduleMeetEnable, boolean joinMeetEnable, View.OnClickListener listener) {
        int[][] rows = {
                {com.belrazo.binder.R.id.item_meet_now, com.belrazo.binder.R.string.Meet_Now, meetNowEnable ? 1 : 0},
                {com.belrazo.binder.R.id.item_schedule_meet, com.belrazo.binder.R.string.Schedule, scheduleMeetEnable ? 1 : 0},
                {com.belrazo.binder.R.id.item_join_meet, com.belrazo.binder.R.string.Join_Meet, joinMeetEnable ? 1 : 0},
        };
        android.widget.PopupWindow popupWindow = menuPopupWindow(activity, rows, listener);
        if (popupWindow == null) {
            return null;
        }
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        return popupWindow;
    }

    /**
     * A white drop-down of text rows, one per {id, text, shown} row whose shown flag is not 0, each
     * under its id with its click going to the listener; null when no row is shown.
     */
    private static android.widget.PopupWindow menuPopupWindow(Activity activity, int[][] rows,
            View.OnClickListener listener) {
        android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (int[] row : rows) {
            if (row[2] == 0) {
                continue;
            }
            android.widget.TextView item = new android.widget.TextView(activity);
            item.setId(row[0]);
            item.setText(row[1]);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(listener);
            content.addView(item);
        }
        if (content.getChildCount() == 0) {
            return null;
        }
        android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** Whether the device's connected network is Wi-Fi (the chat rows download originals only there). */
    public static boolean isWifiConnected() {
        Context context = com.belrazo.binder.ui.app.ApplicationDelegate.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
