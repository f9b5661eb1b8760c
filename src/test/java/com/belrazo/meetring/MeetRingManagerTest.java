/*
 * The incoming-meeting ring's start (MeetRingManager.startRing as MeetRingControllerImpl calls
 * it for a started meet of someone else -> Navigator.navigateToRing): the ring screen is started with
 * the meet binder as a Parceler-wrapped UserBinderVO that comes back out of a parcel as the same binder,
 * and the ring type; the meet's own host is not rung.
 */
package com.belrazo.meetring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetRingManagerTest {

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private static UserBinder meet(String id) {
        UserBinder binder = new UserBinder();
        binder.setObjectId("user-board");
        binder.setId(id);
        return binder;
    }

    @Test
    public void aMeetOfSomeoneElseStartsTheRingScreenWithItsBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AnsweringEngine().put("user-board", "meet-7", "is_meet", true)
                .put("user-board", "hosted-8", "is_meet", true).put("user-board", "hosted-8", "is_owner", true).install();
        ChatClient.initialize(app);

        MeetRingManager.getInstance().startRing(meet("hosted-8"));
        assertNull(shadowOf(app).getNextStartedActivity());

        MeetRingManager.getInstance().startRing(meet("meet-7"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetRingActivity.class.getName(), started.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(started.getExtras());
        parcel.setDataPosition(0);
        Bundle extras = parcel.readBundle(getClass().getClassLoader());
        UserBinderVO vo = Parcels.unwrap(extras.getParcelable("UserBinderVO"));
        assertEquals("meet-7", vo.getItemId());
        assertEquals("user-board", vo.getObjectId());
        assertEquals(MeetRingManager.RingType.NORMAL, extras.getSerializable("ring_type"));
        parcel.recycle();
    }
}
