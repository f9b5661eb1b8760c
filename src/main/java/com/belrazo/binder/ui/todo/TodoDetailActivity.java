/*
 * Shows task details in a fragment under an action bar whose only right-side control is a Close
 * text button. The fragment is added once, built from the intent extras, and reports back through
 * onClose, which finishes with RESULT_OK. The Close button finishes without setting a result.
 */
package com.belrazo.binder.ui.todo;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.chat.controller.TodoController;

/**
 * Task details activity
 */
public class TodoDetailActivity extends MXActivity implements View.OnClickListener, TodoController.TodoDetailActionListener {

    private ActionBarView actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todo_detail);

        actionBar = (ActionBarView) findViewById(R.id.action_bar);
        actionBar.hideLeftSwitcher();
        actionBar.showRightPanel();
        actionBar.showRightTextOnly(R.string.Close);
        // Clicks inside the action bar reach onClick, which reacts only to the right text button's
        // id.
        actionBar.setOnClickListener(this);

        TodoDetailFragment fragment = (TodoDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        // A fragment already in the content frame after recreation is reused as is, so the title
        // and action listener are set only on first creation.
        if (fragment == null) {
            Bundle bundle = getIntent().getExtras();
            // Without extras there is nothing to show, so the content frame stays empty and the
            // title is never set.
            if (bundle == null) {
                return;
            }
            actionBar.setTitle(R.string.ToDo_Info);

            fragment = new TodoDetailFragment();
            fragment.setActionListener(this);
            FragmentUtil.addFragmentById(getSupportFragmentManager(), fragment, bundle, R.id.content_frame);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            finish();
        }
    }

    @Override
    public void onClose() {
        setResult(RESULT_OK);
        finish();
    }
}
