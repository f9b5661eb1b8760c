/*
 * The chat screens' device helpers, declared nowhere in the tree; written from its callers, with
 * only the members the compiling ones use (hiding the soft keyboard from a view, dp to pixels,
 * the screen density, toasts; showing the soft keyboard, the screen and download-manager state,
 * opening a link, video or audio in the system's viewer, sharing a text, a rich message's tapped image shown whole), and the adaptive UI: a screen (a fragment named by its class) is
 * shown in its own stack activity, which gets the fragment's class and arguments under the extras
 * "primary_fragment_clazz" and "primary_fragment_args" (the names the pager uses when it starts
 * MXStackActivity itself), and is closed by finishing that activity, with a result where one is
 * asked for. A fragment is pushed onto the activity's stack pane (layout_stack, as MXActivity.push).
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.meetsdk.share.Size;

import java.net.URL;

public final class UIDevice {

    public static final String EXTRA_FRAGMENT_CLASS = "primary_fragment_clazz";
    public static final String EXTRA_FRAGMENT_ARGS = "primary_fragment_args";
    public static final String EXTRA_FRAGMENT_TAG = "primary_fragment_tag";

    /** The long toast that showSingleLongToast shows, so that a new one replaces it. */
    private static Toast singleLongToast;

    private UIDevice() {
    }

    public static void hideSoftKeyboard(Context context, View view) {
        AndroidUtils.hideSoftKeyboard(context, view);
    }

    /** Hides the soft keyboard of the activity's focused view (its window when nothing has focus). */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        AndroidUtils.hideSoftKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToastMessage(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user that the call could not be placed, with an OK button that closes the alert. */
    public static void showCallFailedAlert(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.Call_failed)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** An activity that picks its own screen (no fragment class) gets only the arguments. */
    public static void showAdaptiveUI(Context context, Class<?> activityClass, Bundle args) {
        showAdaptiveUI(context, activityClass, (String) null, args, null);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, Class<?> fragmentClass, Bundle args) {
        showAdaptiveUI(context, activityClass, fragmentClass.getName(), args, null);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args) {
        showAdaptiveUI(context, activityClass, fragmentClass, args, null);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args, boolean fullScreen) {
        showAdaptiveUI(context, activityClass, fragmentClass, args, null, fullScreen);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args, String tag, boolean fullScreen) {
        showAdaptiveUI(context, activityClass, fragmentClass, args, tag, fullScreen, 0);
    }

    /**
     * fullScreen: a screen that is not full screen would be a popup on a large display; on this phone build every
     * adaptive screen is its own full-screen activity, so the flag changes nothing. intentFlags are added to the launch.
     */
    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args, String tag, boolean fullScreen, int intentFlags) {
        Intent intent = adaptiveUIIntent(context, activityClass, fragmentClass, args, tag);
        intent.addFlags(intentFlags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args, String tag) {
        showAdaptiveUI(context, activityClass, fragmentClass, args, tag, true, 0);
    }

    public static void showAdaptiveUIForResult(Activity activity, int requestCode, Class<?> activityClass, String fragmentClass, Bundle args) {
        showAdaptiveUIForResult(activity, requestCode, activityClass, fragmentClass, args, null);
    }

    public static void showAdaptiveUIForResult(Activity activity, int requestCode, Class<?> activityClass, String fragmentClass, Bundle args, String tag) {
        activity.startActivityForResult(adaptiveUIIntent(activity, activityClass, fragmentClass, args, tag), requestCode);
    }

    public static void showAdaptiveUIForResult(Context context, Fragment fragment, int requestCode, Class<?> activityClass, String fragmentClass, Bundle args) {
        showAdaptiveUIForResult(context, fragment, requestCode, activityClass, fragmentClass, args, null);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static void showAdaptiveUIForResult(Context context, Fragment fragment, int requestCode, Class<?> activityClass, String fragmentClass, Bundle args, String tag) {
        fragment.startActivityForResult(adaptiveUIIntent(context, activityClass, fragmentClass, args, tag), requestCode);
    }

    private static Intent adaptiveUIIntent(Context context, Class<?> activityClass, String fragmentClass, Bundle args, String tag) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        intent.putExtra(EXTRA_FRAGMENT_TAG, tag);
        return intent;
    }

    public static void destroyAdaptiveUI(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Closes the screen that shows the fragment. */
    public static void destroyAdaptiveUI(Activity activity, Fragment fragment) {
        destroyAdaptiveUI(activity);
    }

    public static void destroyAdaptiveUI(Activity activity, int resultCode, Intent data) {
        destroyAdaptiveUIForResult(activity, resultCode, data);
    }

    public static void destroyAdaptiveUIForResult(Activity activity, int resultCode, Intent data) {
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    public static void pushFragment(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
        pushFragment(activity, fragmentClass, args, addToBackStack, null);
    }

    public static void pushFragment(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack, String tag) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        pushFragment(activity, fm.getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass.getName()), args, addToBackStack, tag);
    }

    public static void pushFragment(Activity activity, Fragment fragment, Bundle args, boolean addToBackStack) {
        pushFragment(activity, fragment, args, addToBackStack, null);
    }

    public static void pushFragment(Activity activity, Fragment fragment, Bundle args, boolean addToBackStack, String tag) {
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_stack, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Goes back to the fragment pushed before; with none left, the stack activity closes. */
    public static void popFragment(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }

    public static void showSingleLongToast(Context context, int resId) {
        cancelSingleLongToast();
        singleLongToast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        singleLongToast.show();
    }

    public static void cancelSingleLongToast() {
        if (singleLongToast != null) {
            singleLongToast.cancel();
            singleLongToast = null;
        }
    }

    public static void showToastMessageCenter(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboardDelayed(final EditText editText, final Context context, long delayMillis) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(context, editText);
            }
        }, delayMillis);
    }

    /** Whether an editor action (or the Enter key) finishes the input. */
    public static boolean isActionDone(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    public static boolean isScreenOff(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isInteractive();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen's size in pixels, as the display metrics give it. */
    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return AndroidUtils.isIntentAvailable(context, intent);
    }

    /** Whether the system's download manager is enabled (a user can disable it). */
    public static boolean isDownloadManagerEnabled(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static void openURL(Context context, URL url) {
        startView(context, Uri.parse(url.toString()), null);
    }

    public static void playVideo(Context context, String uri) {
        playVideo(context, Uri.parse(uri));
    }

    public static void playVideo(Context context, Uri uri) {
        startView(context, uri, "video/*");
    }

    public static void playAudio(Context context, Uri uri) {
        startView(context, uri, "audio/*");
    }

    /** A tapped image of a rich (BBCode) message, shown whole over the screen; a tap closes it. */
    public static void tapOnBBCodeImage(Context context, ImageView imageView) {
        if (context == null || imageView == null || imageView.getDrawable() == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView fullView = new ImageView(context);
        fullView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullView.setImageDrawable(imageView.getDrawable().getConstantState() != null
                ? imageView.getDrawable().getConstantState().newDrawable() : imageView.getDrawable());
        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(fullView);
        dialog.show();
    }

    /** Shares a text (with an optional subject) through the system's share sheet. */
    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static void startView(Context context, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (type == null) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Leaves the meeting's floating window for the full meeting screen. */
    public static void exitFloating() {
        com.belrazo.meetfloating.MeetFloatingManager.getInstance().switchToFullScreen2();
    }
}
