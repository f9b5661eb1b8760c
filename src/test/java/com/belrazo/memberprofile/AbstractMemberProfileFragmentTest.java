/*
 * Calling a member from their profile (MemberProfileFragment on AbstractMemberProfileFragment,
 * with its MemberProfilePresenterImpl over the chat engine): without SIP, tapping a phone number
 * dials it, and when the app may not place calls yet it asks for the call permission and, once
 * that is granted, dials the number that was tapped.
 */
package com.belrazo.memberprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.sdk.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractMemberProfileFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private FragmentActivity showProfileOf(String contactId) {
        ChatClient.initialize(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntityVO contact = new EntityVO();
        contact.setObjectId("contacts");
        contact.setItemId(contactId);
        Bundle args = new Bundle();
        args.putParcelable(AbstractMemberProfileFragment.PARAM_CONTACT_VO, Parcels.wrap(contact));
        MemberProfileFragment fragment = new MemberProfileFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    // The user grants the permission the screen asked for.
    private void grantAsked(FragmentActivity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedNumberIsDialledOnceTheCallPermissionIsGranted() throws Exception {
        new AnsweringEngine().signedInAs("me").put("contacts", "c1", "phone_number", "5550101").install();
        FragmentActivity activity = showProfileOf("c1");

        activity.findViewById(R.id.phone_holder).performClick();
        grantAsked(activity);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("5550101", call.getData().toString());
    }

    @Test
    public void aTappedWorkNumberIsTheOneDialledOnceTheCallPermissionIsGranted() throws Exception {
        new AnsweringEngine().signedInAs("me").put("contacts", "c1", "phone_number", "5550101")
                .put("contacts", "c1", "work_phone_number", "5550202").install();
        FragmentActivity activity = showProfileOf("c1");

        activity.findViewById(R.id.work_phone_holder).performClick();
        grantAsked(activity);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("5550202", call.getData().toString());
    }
}
