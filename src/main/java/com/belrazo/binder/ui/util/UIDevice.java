/*
 * The chat screens' device helpers, declared nowhere in the tree; written from its callers, with
 * only the members the compiling ones use (hiding the soft keyboard from a view, dp to pixels,
 * the screen density, toasts), and the adaptive UI: a screen (a fragment named by its class) is
 * shown in its own stack activity, which gets the fragment's class and arguments under the extras
 * "primary_fragment_clazz" and "primary_fragment_args" (the names the pager uses when it starts
 * MXStackActivity itself), and is closed by finishing that activity, with a result where one is
 * asked for. A fragment is pushed onto the activity's stack pane (layout_stack, as MXActivity.push).
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;

public final class UIDevice {

    public static final String EXTRA_FRAGMENT_CLASS = "primary_fragment_clazz";
    public static final String EXTRA_FRAGMENT_ARGS = "primary_fragment_args";
    public static final String EXTRA_FRAGMENT_TAG = "primary_fragment_tag";

    private UIDevice() {
    }

    public static void hideSoftKeyboard(Context context, View view) {
        AndroidUtils.hideSoftKeyboard(context, view);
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

    public static void showAdaptiveUI(Context context, Class<?> activityClass, Class<?> fragmentClass, Bundle args) {
        showAdaptiveUI(context, activityClass, fragmentClass.getName(), args, null);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args) {
        showAdaptiveUI(context, activityClass, fragmentClass, args, null);
    }

    public static void showAdaptiveUI(Context context, Class<?> activityClass, String fragmentClass, Bundle args, String tag) {
        Intent intent = adaptiveUIIntent(context, activityClass, fragmentClass, args, tag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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
}
