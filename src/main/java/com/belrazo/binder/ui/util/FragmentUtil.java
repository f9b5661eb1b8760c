package com.belrazo.binder.ui.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

public class FragmentUtil {
    public static final String ARGS_KEY_BACK_STACK_ENABLED = "backStackEnabled";
    public static final String NO_BACK_STACK = "noBackStack";
    private static final String fragmentUtilTag = "FragmentUtil";

    public static void addFragment(FragmentManager fm, Fragment toFragment, Bundle args) {
        addFragment(fm, toFragment, args, null);
    }

    public static void addFragment(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName) {
        addFragmentById(fm, toFragment, args, backStackName, R.id.layout_content_container);
    }

    public static void addFragmentById(FragmentManager fm, Fragment toFragment, int containerViewId) {
        addFragmentById(fm, toFragment, null, containerViewId);
    }

    public static void addFragmentById(FragmentManager fm, Fragment toFragment, Bundle args, int containerViewId) {
        addFragmentById(fm, toFragment, args, null, containerViewId);
    }

    public static void addFragmentById(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId) {
        addFragmentByIdWithAnimation(fm, toFragment, args, backStackName, containerViewId, 0);
    }

    public static void addFragmentByTag(FragmentManager fm, Fragment fragment, String tag) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "addFragmentByTag(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        fragmentTransaction.doAddOp(0, fragment, tag, 1);
        fragmentTransaction.d();
    }

    public static void addAndHideFragment(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "hideFragmentWithAnimation(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        if (args != null) {
            toFragment.setArguments(args);
        }
        if (backStackName == null) {
            fragmentTransaction.doAddOp(containerViewId, toFragment, null, 1);
        } else {
            fragmentTransaction.doAddOp(containerViewId, toFragment, backStackName, 1);
        }
        fragmentTransaction.o(toFragment);
        fragmentTransaction.k();
        app.analytics.B();
    }

    public static void addFragmentByIdWithAnimation(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId, int endAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "addFragmentById(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        if (endAnim > 0) {
            fragmentTransaction.b = endAnim;
            fragmentTransaction.c = 0;
            fragmentTransaction.d = 0;
            fragmentTransaction.e = 0;
        }
        if (args != null) {
            toFragment.setArguments(args);
        }
        if (backStackName == null) {
            fragmentTransaction.doAddOp(containerViewId, toFragment, null, 1);
        } else {
            fragmentTransaction.doAddOp(containerViewId, toFragment, backStackName, 1);
        }
        fragmentTransaction.k();
        app.analytics.B();
    }

    public static Fragment findFragmentByTag(FragmentManager fm, String tag) {
        if (fm == null || TextUtils.isEmpty(tag)) {
            return null;
        }
        return app.analytics.F(tag);
    }

    public static Fragment findFragmentById(FragmentManager fm, int containerViewId) {
        return app.analytics.E(containerViewId);
    }

    public static void removeFragmentById(FragmentManager fm, int containerViewId) {
        Fragment fragment = findFragmentById(fm, containerViewId);
        if (fragment != null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fm);
            fragmentTransaction.g(fragment);
            fragmentTransaction.k();
        }
    }

    public static void removeFragmentByTag(FragmentManager fm, String tag) {
        Fragment fragment = findFragmentByTag(fm, tag);
        if (fragment != null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fm);
            fragmentTransaction.g(fragment);
            fragmentTransaction.d();
        }
    }

    public static void replaceFragmentById(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "replaceFragmentById(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        if (!(toFragment == null || args == null)) {
            toFragment.setArguments(args);
        }
        fragmentTransaction.h(toFragment, containerViewId, backStackName);
        fragmentTransaction.k();
        app.analytics.B();
    }

    public static void hideFragmentWithAnimation(FragmentManager fm, Fragment fragment, int prevAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "hideFragmentWithAnimation(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        if (prevAnim > 0) {
            fragmentTransaction.b = 0;
            fragmentTransaction.c = prevAnim;
            fragmentTransaction.d = 0;
            fragmentTransaction.e = 0;
        }
        fragmentTransaction.o(fragment);
        fragmentTransaction.k();
        app.analytics.B();
    }

    public static void showFragmentWithAnimation(FragmentManager fm, Fragment fragment, int nextAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "showFragmentWithAnimation(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        if (nextAnim > 0) {
            fragmentTransaction.b = nextAnim;
            fragmentTransaction.c = 0;
            fragmentTransaction.d = 0;
            fragmentTransaction.e = 0;
        }
        fragmentTransaction.q(fragment);
        fragmentTransaction.k();
        app.analytics.B();
    }

    public static void navigateTo(FragmentManager fm, Fragment toFragment, String removeFragmentTag, String backStackName, Bundle args) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "navigateTo(), fm = null");
            return;
        }
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        toFragment.setArguments(args);
        fragmentTransaction.h(toFragment, R.id.layout_content_container, backStackName);
        fragmentTransaction.c(removeFragmentTag);
        fragmentTransaction.d();
        app.analytics.B();
    }
}
