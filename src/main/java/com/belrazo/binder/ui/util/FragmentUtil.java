/*
 * Wraps FragmentManager transactions that add, hide, show, replace, remove and find fragments. The
 * add overloads all end in addFragmentByIdWithAnimation, with the default content container and no
 * animation. Most methods commit and then call executePendingTransactions, so the change is
 * applied before they return. addFragmentByTag and the two remove methods only commit. Methods
 * that check for a null manager log it and return.
 */
package com.belrazo.binder.ui.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

public class FragmentUtil {
    public static final String ARGS_KEY_BACK_STACK_ENABLED = "backStackEnabled";
    public static final String NO_BACK_STACK = "noBackStack";
    private static final String fragmentUtilTag = "FragmentUtil";

    /**
     * Adds into layout_content_container. A backStackName passed here is used only as the
     * fragment's tag, because no add method calls addToBackStack.
     */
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

    /**
     * The fragment is added without a container, so it gets no place in the layout. The commit is
     * only scheduled, so findFragmentByTag may not see the fragment straight away.
     */
    public static void addFragmentByTag(FragmentManager fm, Fragment fragment, String tag) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "addFragmentByTag(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Adding and hiding happen in one transaction, so the fragment is never shown. Executing the
     * pending transactions makes it findable by tag as soon as the method returns. Null args leave
     * any existing arguments in place.
     */
    public static void addAndHideFragment(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "hideFragmentWithAnimation(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (args != null) {
            toFragment.setArguments(args);
        }
        if (backStackName == null) {
            fragmentTransaction.add(containerViewId, toFragment, null);
        } else {
            fragmentTransaction.add(containerViewId, toFragment, backStackName);
        }
        fragmentTransaction.hide(toFragment);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * endAnim fills the enter slot of setCustomAnimations for the added fragment; zero or a
     * negative value means no animation. backStackName becomes the fragment's tag.
     */
    public static void addFragmentByIdWithAnimation(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId, int endAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "addFragmentById(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (endAnim > 0) {
            fragmentTransaction.setCustomAnimations(endAnim, 0, 0, 0);
        }
        if (args != null) {
            toFragment.setArguments(args);
        }
        if (backStackName == null) {
            fragmentTransaction.add(containerViewId, toFragment, null);
        } else {
            fragmentTransaction.add(containerViewId, toFragment, backStackName);
        }
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * A null or empty tag returns null without querying the manager.
     */
    public static Fragment findFragmentByTag(FragmentManager fm, String tag) {
        if (fm == null || TextUtils.isEmpty(tag)) {
            return null;
        }
        return fm.findFragmentByTag(tag);
    }

    public static Fragment findFragmentById(FragmentManager fm, int containerViewId) {
        return fm.findFragmentById(containerViewId);
    }

    /**
     * Pending transactions are not executed here, so the fragment can still be found until the
     * removal runs.
     */
    public static void removeFragmentById(FragmentManager fm, int containerViewId) {
        Fragment fragment = findFragmentById(fm, containerViewId);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    public static void removeFragmentByTag(FragmentManager fm, String tag) {
        Fragment fragment = findFragmentByTag(fm, tag);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * backStackName is used as the new fragment's tag. The transaction is not added to the back
     * stack, so Back does not restore the fragment that was replaced.
     */
    public static void replaceFragmentById(FragmentManager fm, Fragment toFragment, Bundle args, String backStackName, int containerViewId) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "replaceFragmentById(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!(toFragment == null || args == null)) {
            toFragment.setArguments(args);
        }
        fragmentTransaction.replace(containerViewId, toFragment, backStackName);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * prevAnim fills the exit slot of setCustomAnimations and plays while the fragment hides.
     */
    public static void hideFragmentWithAnimation(FragmentManager fm, Fragment fragment, int prevAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "hideFragmentWithAnimation(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (prevAnim > 0) {
            fragmentTransaction.setCustomAnimations(0, prevAnim, 0, 0);
        }
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * nextAnim fills the enter slot and plays while the fragment appears.
     */
    public static void showFragmentWithAnimation(FragmentManager fm, Fragment fragment, int nextAnim) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "showFragmentWithAnimation(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (nextAnim > 0) {
            fragmentTransaction.setCustomAnimations(nextAnim, 0, 0, 0);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * Unlike replaceFragmentById, this sets the arguments even when args is null, which clears
     * them. It records the replacement on the back stack under removeFragmentTag, and
     * backStackName becomes the new fragment's tag. Back then pops this entry and restores the
     * previous fragment.
     */
    public static void navigateTo(FragmentManager fm, Fragment toFragment, String removeFragmentTag, String backStackName, Bundle args) {
        if (fm == null) {
            Log.e(fragmentUtilTag, "navigateTo(), fm = null");
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        toFragment.setArguments(args);
        fragmentTransaction.replace(R.id.layout_content_container, toFragment, backStackName);
        fragmentTransaction.addToBackStack(removeFragmentTag);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }
}
