/*
 * Shows the to-do list of MyTodoFragment inside its own layout with a title bar. It inflates that
 * layout, inflates the action bar from a stub, sets the title, and closes itself from the back
 * button by popping the fragment back stack.
 */
package com.belrazo.globalsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.todo5.MyTodoFragment;

public class EmbedTaskListFragment extends MyTodoFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is kept in the inherited mRootView field as well as being returned.
        mRootView = inflater.inflate(R.layout.fragment_embed_task_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundResource(R.color.middlegray);

        ViewStub stubActionbar = (ViewStub)view.findViewById(R.id.stub_actionbar);
        View actionBar = stubActionbar.inflate();

        View backBtn = actionBar.findViewById(R.id.btn_left_text);
        backBtn.setOnClickListener(this);
        TextView tv = (TextView)actionBar.findViewById(R.id.tv_title);
        tv.setText(R.string.My_To_Dos);
        // The superclass setup runs only after the action bar has been inflated and wired.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; clicks on any other view do nothing in this
        // override.
        if (v.getId() == R.id.btn_left_text) {
            closeFragment();
        }
    }

    private void closeFragment() {
        getFragmentManager().popBackStack();
    }
}
