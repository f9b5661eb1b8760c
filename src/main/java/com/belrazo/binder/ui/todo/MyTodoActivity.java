/*
 * Hosts a task list fragment in a stack activity, keeps a reference to it, and lets it handle back
 * presses before the default behaviour runs.
 */
package com.belrazo.binder.ui.todo;

import android.os.Bundle;

import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.todo5.MyTodoFragment;

/**
 * @brief A container activity for task fragments
 *
 */
public class MyTodoActivity extends MXStackActivity {
    private MyTodoFragment taskListFragment;

    @Override
    public void addPrimaryFragmentToStack(Bundle savedInstanceState) {
        // On recreation the framework restores the pushed fragment, so it is looked up by the same
        // tag instead of being pushed a second time.
        if (savedInstanceState == null) {
            taskListFragment = new MyTodoFragment();
            push(taskListFragment, "tag_task_list");
        } else {
            taskListFragment = (MyTodoFragment) findFragmentByTag("tag_task_list");
        }
    }

    @Override
    public void onBackPressed() {
        boolean ret = false;

        // Just handle the BackPressed in task list fragment
        if (taskListFragment != null) {
            ret = taskListFragment.onBack();
        }
        if (ret) {
            return;
        }
        super.onBackPressed();
    }

    /*
     * If it is MyTodoActivity, full-screen mode should be enabled all the time.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }
}
