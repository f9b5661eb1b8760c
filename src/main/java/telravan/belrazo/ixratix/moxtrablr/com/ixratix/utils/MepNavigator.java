/*
 * Opens screens hosted by MEPEmptyFragmentActivity. Each launch passes a view key, taken from the
 * string constants here, under the "view" extra and the caller's Bundle under the "data" extra.
 * The request codes let a caller recognise the result when it comes back through onActivityResult.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;

public class MepNavigator {

    public static final String SELECT_CONTACTS = "select_contact";
    public static final String CHANGE_PASSWORD = "change_password";
    public static final String CREATE_SCHEDULE_MEET = "schedule_meet";
    public static final String UPDATE_MEET = "update_meet";
    public static final String CONTACT_PROFILE = "profile";
    public static final String CHANGE_BINDER_TOPIC = "change_binder_topic";
    public static final String CONTENT_LIBRARY = "content_library";
    public static final String TRANSFER_SR = "transfer_sr";
    public static final String OUT_OF_OFFICE_MSG = "out_of_office_message";
    public static final String CALL_NOW = "call_now";


    /**
     * These codes pair with the ForResult launches, and the caller compares them against the
     * request code delivered in onActivityResult.
     */
    public static final int REQUESTR_SELECT_CONTACT = 1001;
    public static final int REQUESTR_CHANGE_BINDER_TOPIC = 1002;
    public static final int REQUESTR_OUT_OF_OFFICE = 1003;


    /**
     * Only context.startActivity is called and no flags are added, so the caller must supply a
     * context that can start an activity as it stands.
     */
    public static void navigatorToActivity(Context context, Bundle bundle, String view) {
        Intent i = new Intent(context, MEPEmptyFragmentActivity.class);
        i.putExtra("data", bundle);
        i.putExtra("view", view);
        context.startActivity(i);
    }

    /**
     * The result is delivered to this fragment's onActivityResult. fragment.getActivity() returns
     * null once the fragment is detached, so call this only while it is attached.
     */
    public static void navigatorToActivityForResult(Fragment fragment, Bundle bundle, String view, int requestCode) {
        Intent i = new Intent(fragment.getActivity(), MEPEmptyFragmentActivity.class);
        i.putExtra("data", bundle);
        i.putExtra("view", view);
        fragment.startActivityForResult(i, requestCode);
    }
    public static void navigatorToActivityForResult(Activity activity, Bundle bundle, String view, int requestCode) {
        Intent i = new Intent(activity, MEPEmptyFragmentActivity.class);
        i.putExtra("data", bundle);
        i.putExtra("view", view);
        activity.startActivityForResult(i, requestCode);
    }

}
