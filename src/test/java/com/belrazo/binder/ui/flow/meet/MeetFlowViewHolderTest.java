/*
 * The meeting header's buttons (MeetFlowViewHolder.updateButtons): for the owner of a meeting that
 * is under way the edit button shows, disabled, next to Join; once the header shows a meeting the
 * owner can edit, the edit button is shown and can be pressed again.
 */
package com.belrazo.binder.ui.flow.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetFlowViewHolderTest {

    private final AnsweringEngine engine = new AnsweringEngine();

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    @Test
    public void ownerSeesEditDisabledWhileTheMeetRunsAndUsableOnceEditable() throws Exception {
        engine.put("user", "running", "is_owner", true).put("user", "running", "is_meet_started", true)
                .put("user", "plain", "is_owner", false)
                .put("user", "scheduled", "is_owner", true).install();
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout header = new LinearLayout(context);
        header.addView(withId(new RelativeLayout(context), R.id.layout_agenda_info));
        Button edit = (Button) withId(new Button(context), R.id.btn_edit_meet);
        header.addView(edit);
        header.addView(withId(new Button(context), R.id.btn_start_meet));
        header.addView(withId(new Button(context), R.id.btn_delete_meet));
        MeetFlowViewHolder holder = new MeetFlowViewHolder(context, header, null, null);

        holder.updateButtons(meet("plain"));
        assertEquals(View.GONE, edit.getVisibility());

        holder.updateButtons(meet("running"));
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertFalse(edit.isEnabled());

        holder.updateButtons(meet("scheduled"));
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertTrue(edit.isEnabled());
    }

    private static View withId(View view, int id) {
        view.setId(id);
        return view;
    }

    private static UserBinder meet(String id) {
        UserBinder meet = new UserBinder();
        meet.setObjectId("user");
        meet.setId(id);
        return meet;
    }
}
