/*
 * Choosing a binder to put files in (SelectBinderFragment, stacked as UIDevice stacks it, over the
 * chat engine's binder list): the chooser opens on its own layout and lists the user's binders.
 */
package com.belrazo.binderchooser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.sdk.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectBinderFragmentTest {

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void theChooserOpensAndListsTheUsersBinders() throws Exception {
        AnsweringEngine engine = new AnsweringEngine().signedInAs("user-1").linked()
                .answer("RETRIEVE_TIMELINE_V1", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null,
                        new JsonResponseData(Collections.singletonMap("boards", Collections.singletonList(
                                new JsonResponseData(Collections.singletonMap("id", "b-1")))))))
                .put("user-1", "b-1", "access_type", 200)
                .put("user-1", "b-1", "board_id", "board-1");
        engine.install();
        ChatClient.initialize(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout stack = new FrameLayout(activity);
        stack.setId(R.id.layout_stack);
        activity.setContentView(stack);
        Bundle args = new Bundle();
        args.putBoolean("show_files", true);

        UIDevice.pushFragment(activity, SelectBinderFragment.class, args, false);
        shadowOf(Looper.getMainLooper()).idle();

        SelectBinderFragment chooser = (SelectBinderFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof SelectBinderFragment).findFirst().get();
        assertEquals(1, chooser.getListView().getAdapter().getCount());
    }
}
