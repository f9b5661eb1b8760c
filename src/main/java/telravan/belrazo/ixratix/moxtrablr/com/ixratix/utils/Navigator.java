/*
 * Keeps static registries that map int codes to Activity and Fragment classes and launches screens
 * through them, along with a binder-settings launch through EmptyContainerActivity. The static
 * block registers only the main activity; other codes must be registered with putActivity or
 * putFragment before they are looked up. Activity and fragment codes live in separate maps, so
 * MEP_LOGIN_ACTIVITY and MEP_CUSTOMER_360_FRAGMENT can share the value 2 without clashing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BinderSettingsFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class Navigator {
    public static final int MEP_MAIN_ACTIVITY = 1;
    public static final int MEP_LOGIN_ACTIVITY = 2;
    public static final int MEP_FILTER_ACTIVITY = 3;
    public static final int MEP_CUSTOMER_360_FRAGMENT = 2 ;
    public static final int MEP_TRIGGER_FRAGMENT = 1 ;


    /**
     * Keyed by the int code; registering a code again replaces its class.
     */
    private static SparseArray<Class> activityRegistrations = new SparseArray<>();

    private static SparseArray<Class> fragmentRegistrations = new SparseArray<>();


    static{
        // Runs once when the class loads, so navigateToMain works without any setup call.
        putActivity(MEP_MAIN_ACTIVITY, MEPMainActivity.class);
    }

    private Navigator() {

    }

    /**
     * A null chat does nothing. The Chat itself is stored as a Parcelable under "binderid", and
     * the config is added only when it is present.
     */
    public static void navigateToBinderSettings(final Context context, final Chat chat, BinderConfigResponse binderConfigResponse) {
        if (chat == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("binderid", chat);
        if(binderConfigResponse != null){
            bundle.putSerializable("binderconfig",binderConfigResponse);
        }

        EmptyContainerActivity.launch(context, BinderSettingsFragment2.class.getName(), bundle);
    }


    public static void putActivity(int requestCode, Class activityClass) {
        activityRegistrations.put(requestCode, activityClass);
    }

    public static void putFragment(int requestCode, Class activityClass) {
        fragmentRegistrations.put(requestCode, activityClass);
    }

    /**
     * An unregistered code throws instead of returning null, for example "Class not found for <2>"
     * when no login activity has been registered.
     */
    public static Class getActivity(int requestCode) {
        Class result = activityRegistrations.get(requestCode);

        if (result == null) {
            throw new IllegalArgumentException(String.format("Class not found for <%d>", requestCode));
        }

        return result;
    }

    /**
     * Unlike getActivity, an unregistered code returns null here.
     */
    public static Class getFragment(int requestCode) {
        Class result = fragmentRegistrations.get(requestCode);
        return result;
    }

    /**
     * newInstance needs an accessible no-argument constructor. If it fails, the error is printed
     * and null is returned, the same result as an unregistered code.
     */
    public static Fragment getNavigatorFragment(int requestCode) {
        Fragment fragment = null;
        Class result = getFragment(requestCode);
        if (result == null) {
            return null;
        }
        try {
            fragment = (Fragment) result.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return fragment;
    }


    public static void navigateToMain(Context context, Intent extras) {
        // The application context is used only to build the component; the launch itself goes
        // through the original context.
        Intent intent = new Intent(context.getApplicationContext(), Navigator.getActivity(Navigator.MEP_MAIN_ACTIVITY));

        // REORDER_TO_FRONT brings an existing main activity forward instead of stacking a new one.
        // NEW_TASK is added only for an Application context, which cannot start an activity
        // without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtras(extras);

        context.startActivity(intent);
    }

    public static void navigateToMain(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), Navigator.getActivity(Navigator.MEP_MAIN_ACTIVITY));

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * MEP_LOGIN_ACTIVITY must be registered through putActivity beforehand, otherwise getActivity
     * throws. CLEAR_TASK together with NEW_TASK makes the login screen the root of a fresh task,
     * so Back cannot return to signed-in screens.
     */
    public static void navigatorToLoginAfterSignedOut(Context context) {
        Class loginActivity = getActivity(MEP_LOGIN_ACTIVITY);
        if (loginActivity == null) {
            return;
        }
        Intent intent = new Intent(context, loginActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
