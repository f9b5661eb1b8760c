/*
 * Bookmarks version of BinderSearchFragment that adds a titled action bar whose left text button
 * is the way back.
 */
package com.belrazo.mentions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.search.BinderSearchFragment;

public class BookmarksSearchFragment extends BinderSearchFragment {

    /**
     * Pops the back stack of the fragment manager that holds this fragment. The left button is the only path
     * here.
     */
    private void onBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Replaces the parent's click handling. Only btn_left_text is acted on, and all other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_text) {
            onBack();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The action bar stub is inflated and wired before the view is handed to the superclass.
        ViewStub stub = rootView.findViewById(R.id.stub_actionbar);
        View actionbarView = stub.inflate();
        actionbarView.findViewById(R.id.btn_left_text).setOnClickListener(this);
        TextView titleView = actionbarView.findViewById(R.id.tv_title);
        titleView.setText(R.string.Bookmarks);

        super.onViewCreated(rootView, savedInstanceState);
    }
}
