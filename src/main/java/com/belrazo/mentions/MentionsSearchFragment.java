/*
 * Mentions version of MentionsFragment that adds an action bar titled Mentions with a left
 * text button for going back.
 */
package com.belrazo.mentions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;

public class MentionsSearchFragment extends MentionsFragment {

    /**
     * Pops the back stack of the fragment manager that holds this fragment. It is reached only from the left
     * button.
     */
    private void onBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Overrides the parent's click handling. Clicks on any id other than btn_left_text do nothing
     * here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_text) {
            onBack();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The stub is inflated and its button wired before super.onViewCreated runs.
        ViewStub stub = rootView.findViewById(R.id.stub_actionbar);
        View actionbarView = stub.inflate();
        actionbarView.findViewById(R.id.btn_left_text).setOnClickListener(this);
        TextView titleView = actionbarView.findViewById(R.id.tv_title);
        titleView.setText(R.string.Mentions);

        super.onViewCreated(rootView, savedInstanceState);
    }
}
